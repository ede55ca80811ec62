/*
 * Holds a single mutable int that can be serialized and that prints as its decimal value.
 */
package unnamed;

import java.io.Serializable;

// Mutable int holder.
public final class IntWrapper implements Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
