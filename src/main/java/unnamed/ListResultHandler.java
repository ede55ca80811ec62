package unnamed;

import java.util.List;

/**
 * A repository callback that takes a whole loaded list (ListLoadCallback hands it on).
 */
public interface ListResultHandler<T> {
    void onListLoaded(List<T> list);
}
