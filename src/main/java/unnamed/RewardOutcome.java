package unnamed;

import java.io.IOException;

/**
 * Receives the samples of one track from an extractor: the track's format, the sample bytes, then
 * the metadata that closes each sample.
 */
public interface RewardOutcome {
    void setFormat(Format format);

    /** Writes up to length bytes from the input; returns how many, or -1 at the end of input. */
    int writeData(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    /** Writes length bytes from the buffer. */
    void writeData(ByteSource buffer, int length);

    /**
     * Closes a sample made of the last size bytes written, less offset, at the given time.
     */
    void writeMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /** How the bytes of an encrypted sample are encrypted. */
    final class CryptoData {
    }
}
