/*
 * Keeps per-stream reading state: a timestamp adjuster starting at zero, an empty byte buffer,
 * flags, and three time values that start unset. readHeader empties the buffer, marks reading as
 * started, moves the input back to position 0 and returns 0.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

public final class StreamDurationReader {
    public boolean hasStarted;
    public boolean outputSeekMap;
    public boolean seekRequired;
    public final TimestampAdjuster timestampReader;
    public final ByteSource buffer;
    public long lastTimeUs;

    public long durationUs;
    public StreamDurationReader() {
        timestampReader = new TimestampAdjuster(0L);
        timeUs = C.TIME_UNSET;
        durationUs = C.TIME_UNSET;
        lastTimeUs = C.TIME_UNSET;
        buffer = new ByteSource();
    }

    public long timeUs;

    public final int readHeader(ExtractorInput input) {
        buffer.reset(Util.EMPTY_BYTE_ARRAY);
        hasStarted = true;
        input.position = 0;
        return 0;
    }
}
