package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class AtomHeader {
    public final int type;
    public final long size;

    public AtomHeader(int type, long size) {
        this.type = type;
        this.size = size;
    }

    /**
     * Size is taken before type, as an atom header holds them; both come from the same 8-byte read
     * at offset 0 of scratch.
     */
    public static AtomHeader readHeader(ExtractorInput input, ParsableByteArray scratch) throws IOException, InterruptedException {
        input.readFully(scratch.getData(), 0, 8, false);
        scratch.setPosition(0);
        long atomSize = scratch.readUnsignedInt();
        int atomType = scratch.readInt();
        return new AtomHeader(atomType, atomSize);
    }
}
