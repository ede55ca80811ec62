package unnamed;

import java.util.List;

/**
 * Told each time the items of a {@link ListNotifier}'s source change.
 */
public interface ListListener {
    void onListChanged(List items);
}
