/*
 * Read-only view over a ListWithItems. Reads such as get, getItemAt, size and getItemsView go
 * straight to the delegate, so changes made to the delegate show through. addItem and the
 * iterators' add, set and remove throw UnsupportedOperationException, and AbstractList's own
 * mutators throw by default. copy hands back this same view.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class UnmodifiableStringList extends AbstractList<String> implements ListWithItems, RandomAccess {
    public final ListWithItems delegate;

    public UnmodifiableStringList(ListWithItems list) {
        delegate = list;
    }

    @Override
    public void addItem(ByteString bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getItemAt(int index) {
        return delegate.getItemAt(index);
    }

    @Override
    public String get(int index) {
        return delegate.get(index);
    }

    @Override
    public Iterator<String> iterator() {
        // Wraps the delegate's iterator so elements can be read but not removed through it.
        return new Iterator<String>() {
            public Iterator<String> delegateIterator = delegate.iterator();

            @Override
            public boolean hasNext() {
                return delegateIterator.hasNext();
            }

            @Override
            public String next() {
                return delegateIterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public ListIterator<String> listIterator(int index) {
        return new ListIterator<String>() {
            // Starts at index in the delegate, so the delegate's own bounds checks apply to index.
            public ListIterator<String> delegateIterator = delegate.listIterator(index);

            @Override
            public void add(String s) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return delegateIterator.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return delegateIterator.hasPrevious();
            }

            @Override
            public String next() {
                return delegateIterator.next();
            }

            @Override
            public int nextIndex() {
                return delegateIterator.nextIndex();
            }

            @Override
            public String previous() {
                return delegateIterator.previous();
            }

            @Override
            public int previousIndex() {
                return delegateIterator.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(String s) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<?> getItemsView() {
        // Returns the delegate's items view as it is, without wrapping it.
        return delegate.getItemsView();
    }

    @Override
    public ListWithItems copy() {
        // Gives back this same instance rather than a snapshot, so later changes to the delegate
        // still appear in the copy.
        return this;
    }
}
