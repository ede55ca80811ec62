/*
 * Static helpers and small interfaces for protobuf lite messages: null checks, UTF-8 decoding,
 * hashing for booleans, longs and byte arrays, and merging one message into a copy of another. The
 * list interfaces are typed random-access lists that can copy themselves with a given capacity.
 */
package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final byte[] EMPTY_BYTES;

    // The results are discarded; the calls only run their initialization.
    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInputStream.newInstance(EMPTY_BYTES);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static String toStringUtf8(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public interface IntList extends ProtobufList<Integer> {
    }

    public interface LongList extends ProtobufList<Long> {
    }

    public interface FloatList extends ProtobufList<Float> {
    }

    public interface DoubleList extends ProtobufList<Double> {
    }

    public interface BooleanList extends ProtobufList<Boolean> {
    }

    public interface ProtobufList<E> extends List<E>, RandomAccess {
        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }

    public interface EnumFinder<T extends Numbered> {
        T findValueByNumber(int number);
    }

    public static int hashBoolean(boolean b) {
        // Same values as Boolean.hashCode.
        return b ? 1231 : 1237;
    }

    public static int hashBytes(byte[] in) {
        // The hash is seeded with the array length, then folded in with 31. For example, {1, 2}:
        // 2, then 2*31+1=63, then 63*31+2=1955. An empty array gives 0, which is mapped to 1.
        int h = in.length;
        h = updateHash(h, in, 0, in.length);
        return (h == 0) ? 1 : h;
    }

    public static int updateHash(int h, byte[] in, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            // Bytes are signed, so 0xFF adds -1; int overflow simply wraps.
            h = h * 31 + in[i];
        }
        return h;
    }

    public static int hashLong(long n) {
        // Same as Long.hashCode. For example, 1L<<32 XOR its upper half is (1<<32)|1, which
        // truncates to 1.
        return (int) (n ^ (n >>> 32));
    }

    public static Object mergeFromBuilder(Object instance, Object other) {
        MessageLite x = ((MessageLite) instance);
        // The instance is copied into a builder and other is merged onto the copy, so neither
        // input is changed.
        MessageLite.Builder l = x.toBuilder();
        GeneratedMessageLite.Builder result =
                ((GeneratedMessageLite.Builder) ((AbstractMessageLite.Builder) l).mergeFrom((MessageLite) other));
        // buildPartial returns the merged message without checking required fields.
        return result.buildPartial();

    }

    public interface Numbered {
        public int getNumber();
    }

    public interface IntPredicate {
        boolean isInRange(int x);
    }
}
