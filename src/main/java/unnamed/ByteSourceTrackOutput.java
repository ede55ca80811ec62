/*
 * Discards sample data instead of storing it. The format and metadata calls do nothing. Both
 * writeData methods only move past the given bytes: one skips or reads them from an extractor
 * input, and the other advances a byte source's position.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class ByteSourceTrackOutput implements RewardOutcome {
    @Override // unnamed.RewardOutcome
    public void setFormat(Format format) {
    }

    @Override // unnamed.RewardOutcome
    public void writeMetadata(long timeUs, int flags, int size, int offset, RewardOutcome.CryptoData sampleData) {
    }

    public ByteSourceTrackOutput() {
    }

    @Override // unnamed.RewardOutcome
    public int writeData(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        // Bytes already in the peek buffer are skipped first. Only when none were skipped does it
        // read from the data source into the scratch buffer, at most the smaller of length and the
        // buffer size, and those bytes are then ignored.
        int result = input.skipFromPeekBuffer(length);
        if (result == 0) {
            byte[] buffer = input.scratchSpace;
            result = input.readFromDataSource(buffer, 0, Math.min(length, buffer.length), 0, true);
        }
        input.commitBytesRead(result);
        // A result of -1 means end of input. It returns -1 when allowEndOfInput is true and otherwise throws
        // EOFException.
        if (result != -1) {
            return result;
        }
        if (allowEndOfInput) {
            return -1;
        }
        throw new EOFException();
    }

    @Override // unnamed.RewardOutcome
    public void writeData(ByteSource data, int length) {
        // Moves the position forward by length without reading anything; nothing here checks that
        // the new position stays within the data.
        data.setPosition(data.position + length);
    }
}
