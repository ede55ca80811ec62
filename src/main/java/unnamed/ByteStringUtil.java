package unnamed;

import com.google.protobuf.ByteString;

/**
 * Byte string helpers.
 */
public final class ByteStringUtil {
    private ByteStringUtil() {}

    /** Compares two byte strings byte by byte as unsigned values; a prefix sorts first. */
    public static int compare(ByteString left, ByteString right) {
        int size = Math.min(left.size(), right.size());
        for (int i = 0; i < size; i++) {
            int leftByte = left.byteAt(i) & 0xff;
            int rightByte = right.byteAt(i) & 0xff;
            if (leftByte != rightByte) {
                return leftByte < rightByte ? -1 : 1;
            }
        }
        return Integer.compare(left.size(), right.size());
    }

    /** Returns the bytes as lower-case hexadecimal digits. */
    public static String toDebugString(ByteString bytes) {
        StringBuilder result = new StringBuilder(bytes.size() * 2);
        for (int i = 0; i < bytes.size(); i++) {
            int value = bytes.byteAt(i) & 0xff;
            result.append(Character.forDigit(value >>> 4, 16)).append(Character.forDigit(value & 0xf, 16));
        }
        return result.toString();
    }
}
