package unnamed;

/**
 * Describes the arrays of one primitive type to a pool of arrays: how to make one, how long one
 * is and how many bytes an element takes.
 *
 * @param <T> The array type.
 */
public interface ArrayPoolAdapter<T> {
    /** The tag the pool logs under. */
    String getTag();

    int getArrayLength(T array);

    T newArray(int length);

    int getElementSizeInBytes();
}
