/*
 * Base for ExoPlayer chunk requests that pass their source, spec, format and time range through to
 * Chunk and also carry a timeout in milliseconds.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class BaseRequest extends Chunk {

    //<editor-fold desc="Fields">
    public final long timeoutMillis;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public BaseRequest(DataSource source, DataSpec spec, Format format, int mode, Object tag, long start, long end, long timeoutMillis) {
        // The data type is fixed at 1 for every subclass, and the null-format check runs only
        // after Chunk's constructor has returned.
        super(source, spec, 1, format, mode, tag, start, end);
        if (format == null) {
            throw new NullPointerException();
        }
        this.timeoutMillis = timeoutMillis;
    }
    //</editor-fold>
}
