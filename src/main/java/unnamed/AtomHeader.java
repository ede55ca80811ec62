package unnamed;

import java.io.IOException;

public final class AtomHeader {
    public final int type;
    public final long size;

    public AtomHeader(int type, long size) {
        this.type = type;
        this.size = size;
    }

    /**
     * Type is taken before size; both come from the same 8-byte read at offset 0 of scratch.
     */
    public static AtomHeader readHeader(ExtractorInput input, ParsableByteArray scratch) throws IOException, InterruptedException {
        input.a(scratch.a, 0, 8, false);
        scratch.e(0);
        int atomType = scratch.b();
        long atomSize = scratch.e();
        return new AtomHeader(atomType, atomSize);
    }
}
