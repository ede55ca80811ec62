package unnamed;

import com.google.android.exoplayer2.util.NalUnitUtil;

/**
 * The start code that precedes each NAL unit.
 */
public final class NalStartCode {
    public static final byte[] startCode = NalUnitUtil.NAL_START_CODE;

    private NalStartCode() {}
}
