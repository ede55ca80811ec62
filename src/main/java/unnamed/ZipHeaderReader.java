package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Parses the local file headers of a zip file, read in two parts: the fixed 30 bytes, then the
 * file name and extra field whose lengths the fixed part gives (headerLength is the whole header).
 */
public final class ZipHeaderReader {
    public static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;
    public static final int FIXED_LENGTH = 30;

    public final byte[] fixedPart = new byte[FIXED_LENGTH];
    public int fixedLength;
    public byte[] variablePart;
    public boolean awaitingVariablePart;
    public int headerLength = FIXED_LENGTH;

    public void parse(byte[] bytes, int offset, int length) {
        if (!awaitingVariablePart) {
            fixedLength = Math.min(length, FIXED_LENGTH);
            System.arraycopy(bytes, offset, fixedPart, 0, fixedLength);
            variablePart = null;
            headerLength = fixedLength < FIXED_LENGTH
                    ? FIXED_LENGTH
                    : FIXED_LENGTH + readShort(26) + readShort(28);
            awaitingVariablePart = fixedLength == FIXED_LENGTH && readInt(0) == LOCAL_HEADER_SIGNATURE;
        } else {
            variablePart = Arrays.copyOfRange(bytes, offset, offset + length);
            awaitingVariablePart = false;
        }
    }

    /** The entry parsed so far; its name is set once the header's second part has been parsed. */
    public LocalZipEntry readEntry() {
        if (fixedLength < 4) {
            return new LocalZipEntry(null, -1L, -1, false, false, null);
        }
        if (readInt(0) != LOCAL_HEADER_SIGNATURE) {
            return new LocalZipEntry(null, -1L, -1, false, true, null);
        }
        if (fixedLength < FIXED_LENGTH) {
            return new LocalZipEntry(null, -1L, -1, false, false, null);
        }
        boolean dataDescriptor = (readShort(6) & 8) != 0;
        int method = readShort(8);
        long size = readInt(18) & 0xFFFFFFFFL;
        String name = null;
        byte[] extra = null;
        int nameLength = readShort(26);
        if (variablePart != null && variablePart.length >= nameLength) {
            name = new String(variablePart, 0, nameLength, StandardCharsets.UTF_8);
            extra = Arrays.copyOfRange(variablePart, nameLength, variablePart.length);
        }
        return new LocalZipEntry(name, size, method, dataDescriptor, false, extra);
    }

    public int readShort(int position) {
        return (fixedPart[position] & 0xFF) | (fixedPart[position + 1] & 0xFF) << 8;
    }

    public int readInt(int position) {
        return readShort(position) | readShort(position + 2) << 16;
    }
}
