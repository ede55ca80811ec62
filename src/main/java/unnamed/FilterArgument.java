package unnamed;

import java.util.List;

/**
 * The value a field filter compares with; for an operator over several values (such as
 * NOT_IN) the list of those values.
 */
public final class FilterArgument {
    public final List<?> values;

    public FilterArgument(List<?> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return String.valueOf(values);
    }
}
