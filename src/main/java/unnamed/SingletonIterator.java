/*
 * Yields its one element a single time and then reports that there are no more.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterates over one element.
 */
public final class SingletonIterator<E> extends UnmodifiableIterator<E> {
    public final E element;
    public boolean done;

    public SingletonIterator(E element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public E next() {
        // A second call to next throws NoSuchElementException instead of returning the element
        // again; a null element is returned like any other.
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return element;
    }
}
