package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Supplies the list of names for a given operator.
 */
public interface StringListProvider {
    @NonNull
    List<String> getNames(@NonNull Operator operator);
}
