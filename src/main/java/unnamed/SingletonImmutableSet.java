/*
 * Immutable set holding exactly one element; size is 1, contains delegates to the element's
 * equals, and iteration, array copy and list view all expose that element.
 */
package unnamed;

public final class SingletonImmutableSet<E> extends ImmutableCollection<E> {

    @Override
    public UnmodifiableIterator<E> iterator() {
        return new SingletonIterator(element);
    }

    public final transient E element;

    // Lazily computed hash code of the element; 0 means not computed yet.
    public transient int cachedHashCode;

    public SingletonImmutableSet(E element) {
        if (element == null) {
            throw new NullPointerException();
        }
        this.element = element;
    }

    /**
     * Skips the null check and takes a precomputed hash; passing 0 leaves it to be computed later.
     */
    public SingletonImmutableSet(E element, int hashCode) {
        this.element = element;
        this.cachedHashCode = hashCode;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        // Writes at offset and returns the next free index: offset 3 fills dst[3] and returns 4.
        dst[offset] = element;
        return offset + 1;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public ImmutableList<E> asList() {
        return ImmutableList.of(element);
    }

    @Override
    public final int hashCode() {
        int code = cachedHashCode;
        // Because 0 marks "not computed", an element whose hash is 0 is rehashed on every call.
        return (code == 0) ? (cachedHashCode = element.hashCode()) : code;
    }

    @Override
    public boolean isHashCodeCached() {
        return cachedHashCode != 0;
    }

    @Override
    public String toString() {
        String elementToString = element.toString();
        // Capacity is the text length plus 2 for the brackets, e.g. "a" gives "[a]".
        return new StringBuilder(elementToString.length() + 2).append('[').append(elementToString).append(']').toString();
    }
}
