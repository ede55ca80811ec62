/*
 * A list of strings built on ArrayList that can also give a read-only view of itself.
 */
package unnamed;

import java.util.ArrayList;

/** Modifiable LazyTextList backed by an ArrayList. */
public class LazyTextArrayList extends ArrayList<String> implements LazyTextList {

    public LazyTextArrayList(int capacity) {
        super(capacity);
    }

    @Override
    public LazyTextList getUnmodifiableView() {
        // Each call wraps this same list in a new ReadOnlyLazyTextList.
        return new ReadOnlyLazyTextList(this);
    }
}
