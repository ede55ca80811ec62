package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** An unchanging list of items, read by iterating (SegmentStore's segment batches). */
public class ItemList<T> implements Iterable<T> {
    public final List<T> items;

    public ItemList(Collection<T> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
