package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners the items of its source, each time {@link OwnerRunnable} runs.
 */
public final class ListNotifier {
    public final Source source;
    public final List<ListListener> listeners = new CopyOnWriteArrayList<>();

    /** Where the items come from. */
    public interface Source {
        List getItems();
    }

    public ListNotifier(Source source) {
        this.source = source;
    }
}
