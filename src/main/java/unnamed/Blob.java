/*
 * Immutable wrapper around a protobuf ByteString whose equality, hash code and ordering all come
 * from the wrapped bytes. Two Blobs with equal content are therefore interchangeable as keys.
 */
package unnamed;

import com.google.protobuf.ByteString;

public class Blob implements Comparable {

    //<editor-fold desc="Fields">
    public final ByteString bytes;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public Blob(ByteString bytes) {
        this.bytes = bytes;
    }
    //</editor-fold>

    //<editor-fold desc="Methods">
    public static Blob of(ByteString bytes) {
        // Only this factory checks for null; the public constructor stores whatever it is given.
        Preconditions.checkNotNull(bytes, "Provided ByteString must not be null.");
        return new Blob(bytes);
    }

    @Override
    public int compareTo(Object other) {
        // A non-Blob argument fails this cast with ClassCastException.
        Blob blob = (Blob) other;
        return ByteStringUtil.compare(this.bytes, blob.bytes);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Blob)) {
            return false;
        }

        Blob blob = (Blob) other;
        return this.bytes.equals(blob.bytes);
    }

    @Override
    public int hashCode() {
        return this.bytes.hashCode();
    }

    @Override
    public String toString() {
        return "Blob { bytes=" + ByteStringUtil.toDebugString(this.bytes) + " }";
    }
    //</editor-fold>
}
