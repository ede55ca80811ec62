package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the empty lists that a list pool hands out when it has none to reuse.
 */
public final class ListFactory<T> implements PoolFactory.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
