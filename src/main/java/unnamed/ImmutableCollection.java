package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A collection whose elements never change: every method that would change it throws
 * UnsupportedOperationException.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {

    public UnmodifiableIterator<E> unmodifiableIterator() {
        return (UnmodifiableIterator<E>) iterator();
    }

    /**
     * Copies the elements into dst from offset on and returns the index after the last one copied.
     */
    public int copyIntoArray(Object[] dst, int offset) {
        for (Iterator<E> iterator = iterator(); iterator.hasNext(); ) {
            dst[offset++] = iterator.next();
        }
        return offset;
    }

    /** The array the elements are kept in, or null when they are not kept in one. */
    public Object[] internalArray() {
        return null;
    }

    /** Where the elements start in internalArray(). */
    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    /** Where the elements end in internalArray(). */
    public int getEndOffset() {
        throw new UnsupportedOperationException();
    }

    /** True when this is a view of part of a bigger collection. */
    public boolean isPartialView() {
        return false;
    }

    public ImmutableList<E> asList() {
        return ImmutableList.asImmutableList(toArray());
    }

    public boolean isHashCodeCached() {
        return false;
    }

    /** Serialized as a list of the elements. */
    public Object writeReplace() {
        return new ImmutableList.SerializedForm(toArray());
    }

    @Override
    @Deprecated
    public final boolean add(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
