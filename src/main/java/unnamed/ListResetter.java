package unnamed;

import java.util.List;

/**
 * Empties a list as it goes back into its pool.
 */
public final class ListResetter<T> implements PoolFactory.Resetter<List<T>> {
    @Override
    public void reset(List<T> list) {
        list.clear();
    }
}
