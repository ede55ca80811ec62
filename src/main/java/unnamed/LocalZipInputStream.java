/*
 * Reads a ZIP archive's local file entries in order from a plain stream. nextEntry parses the next
 * local header into buffer through headerReader and sets remainingEntryBytes to the entry size.
 * read then serves at most that many bytes, so callers call nextEntry, read the body, and call
 * nextEntry again; any unread body bytes are skipped first. reachedCentralDirectory is set once
 * the reader reports no more entries, and reachedEnd is set when the stream runs short.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class LocalZipInputStream extends FilterInputStream {
    public byte[] buffer = new byte[4096];
    public final ZipHeaderReader headerReader = new ZipHeaderReader();
    public boolean reachedCentralDirectory = false;
    public boolean reachedEnd = false;
    public long remainingEntryBytes;

    public final LocalZipEntry nextEntry() throws IOException {
        // Skip whatever is left of the current entry.
        if (remainingEntryBytes > 0) {
            // read caps each request at remainingEntryBytes, so draining stops at the next header
            // instead of consuming it.
            do {
            } while (read(buffer) != -1);
        }
        if (reachedEnd || reachedCentralDirectory) {
            // Once either flag is set, every call returns this placeholder built from null and -1
            // values.
            return new LocalZipEntry(null, -1L, -1, false, false, null);
        }
        // Read the fixed-size part of the next header.
        if (!fillBuffer(ZipHeaderReader.FIXED_LENGTH)) {
            // Only part of the header arrived; the entry parsed from those bytes is returned, and
            // later calls get the placeholder.
            reachedEnd = true;
            return headerReader.readEntry();
        }
        LocalZipEntry entry = headerReader.readEntry();
        if (entry.endOfEntries) {
            reachedCentralDirectory = true;
            return entry;
        } else if (entry.size == 4294967295L) {
            throw new CodedRuntimeException("Files bigger than 4GiB are not supported.");
        } else {
            int remainingHeaderLength = headerReader.headerLength - ZipHeaderReader.FIXED_LENGTH;
            // The buffer doubles until the rest of the header fits; 10000 remaining bytes take it
            // from 4096 to 8192 to 16384.
            if (remainingHeaderLength > buffer.length) {
                int length = buffer.length;
                do {
                    length += length;
                } while (length < remainingHeaderLength);
                buffer = Arrays.copyOf(buffer, length);
            }
            if (!fillBuffer(remainingHeaderLength)) {
                reachedEnd = true;
                return headerReader.readEntry();
            }
            LocalZipEntry fullEntry = headerReader.readEntry();
            // The body limit is set only after the complete header has been parsed.
            remainingEntryBytes = fullEntry.size;
            return fullEntry;
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        if (remainingEntryBytes <= 0 || reachedEnd) {
            return -1;
        }
        // The cast is in range because the minimum never exceeds length; an underlying -1 becomes
        // 0.
        int max = Math.max(0, super.read(bytes, offset, (int) Math.min(remainingEntryBytes, length)));
        remainingEntryBytes -= max;
        // A zero-byte read counts as end of data: this call returns 0 and every later call returns
        // -1.
        if (max == 0) {
            reachedEnd = true;
            return 0;
        }
        return max;
    }

    public LocalZipInputStream(InputStream stream) {
        super(stream);
    }

    public final boolean fillBuffer(int count) throws IOException {
        // Makes two read attempts. For count 30, a first read of 20 bytes needs the second to
        // deliver the other 10, or the partial bytes are parsed and false is returned.
        int readCount = readUpTo(buffer, 0, count);
        if (readCount != count) {
            int missing = count - readCount;
            if (readUpTo(buffer, readCount, missing) != missing) {
                headerReader.parse(buffer, 0, readCount);
                return false;
            }
        }
        headerReader.parse(buffer, 0, count);
        return true;
    }

    public final int readUpTo(byte[] bytes, int offset, int length) throws IOException {
        // Maps end of stream (-1) to 0 so callers can sum counts.
        return Math.max(0, super.read(bytes, offset, length));
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }
}
