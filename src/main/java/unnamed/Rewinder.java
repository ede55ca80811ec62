package unnamed;

import java.io.IOException;

/**
 * Puts data back at its start so that it can be read again, by another decoder that tries it.
 *
 * @param <T> The type of the data.
 */
public interface Rewinder<T> {
    /** Rewinds the data and returns it. */
    T rewind() throws IOException;

    /** Releases what the rewinder holds; the data is not rewound again after this. */
    void cleanup();

    /** Makes the rewinder of a piece of data. */
    interface Factory {
        Rewinder build(Object data);

        /** The class of data the rewinders of this factory take. */
        Class<?> getDataClass();
    }
}
