/*
 * Delivers the owner's current item list to each of its registered listeners when run.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class OwnerRunnable implements Runnable {
    public final ListNotifier owner;

    public OwnerRunnable(ListNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The items are fetched once, so every listener receives the same list instance.
        List items = this.owner.source.getItems();
        Iterator it = this.owner.listeners.iterator();
        while (it.hasNext()) {
            ((ListListener) it.next()).onListChanged(items);
        }
    }
}
