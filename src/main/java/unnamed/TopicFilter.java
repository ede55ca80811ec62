package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads the packed integers of an image's metadata block (ExifOrientationReader). */
public final class TopicFilter {
    private TopicFilter() {
    }

    /**
     * Reads numBytes bytes and packs them into an int, the first byte lowest when littleEndian.
     * Throws IOException when the stream ends first.
     */
    public static int readBytes(InputStream stream, int numBytes, boolean littleEndian)
            throws IOException {
        int value = 0;
        for (int i = 0; i < numBytes; i++) {
            int b = stream.read();
            if (b == -1) {
                throw new IOException("no more bytes");
            }
            if (littleEndian) {
                value |= (b & 0xFF) << (i * 8);
            } else {
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }
}
