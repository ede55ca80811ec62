/*
 * Reads one variable-length integer whose first byte says how many more bytes follow: each zero
 * bit before the first set bit means one extra byte. That marker bit is cleared, and each extra
 * byte is shifted in below the first byte's remaining bits. bytesRead keeps a running total across
 * calls.
 */
package unnamed;

import java.io.IOException;

public final class VarintReader
{
    public final ByteSource scratch;
    public int bytesRead;
    
    public VarintReader() {
        // Eight bytes fit the first byte plus up to seven more, the most a nonzero first byte can
        // announce.
        this.scratch = new ByteSource(8);
    }
    
    public final long readVarint(final ExtractorInput extractorInput) throws IOException, InterruptedException {
        extractorInput.readFully(this.scratch.data, 0, 1, false);
        final int n = this.scratch.data[0] & 0xFF;
        // An all-zero byte has no marker bit, so only that byte is read, bytesRead is left as it
        // was, and Long.MIN_VALUE is returned.
        if (n == 0) {
            return Long.MIN_VALUE;
        }
        int i = 0;
        int n2 = 128;
        // Worked example: 0x41 stops with n2 = 64 and i = 1, so n3 = 1; a next byte of 0x02 gives
        // 2 + (1 << 8) = 258 and adds 2 to bytesRead.
        while ((n & n2) == 0x0) {
            n2 >>= 1;
            ++i;
        }
        long n3 = n & ~n2;
        extractorInput.readFully(this.scratch.data, 1, i, false);
        for (int j = 0; j < i; ++j) {
            n3 = (this.scratch.data[j + 1] & 0xFF) + (n3 << 8);
        }
        this.bytesRead += i + 1;
        return n3;
    }
}
