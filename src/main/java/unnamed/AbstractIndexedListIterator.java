/*
 * Walks indexes 0 to size - 1 in both directions with one cursor, position, that sits between
 * elements. next reads get(position) and then moves right, while previous moves left and then
 * reads, so a next followed by a previous returns the same element. Subclasses supply only get;
 * set and add always throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A list iterator over the positions 0 to size - 1 that reads each element through get(index).
 */
public abstract class AbstractIndexedListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
    public final int size;
    public int position;

    public AbstractIndexedListIterator(int size, int position) {
        Preconditions.checkPositionIndexes(position, size, size);
        this.size = size;
        this.position = position;
    }

    /** The element at index. */
    public abstract E get(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Example with size 3 and position 2: returns get(2), position becomes 3 and hasNext turns
        // false.
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    @Override
    @Deprecated
    public final void set(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(E element) {
        throw new UnsupportedOperationException();
    }
}
