/*
 * Holds one media track's settings: source info, format, buffer, render and sync specs, the
 * platform MediaFormat, and the frame width and height. Every field is final and set once in the
 * constructor; getters cover the format spec, render spec and height.
 */
package unnamed;

import android.media.MediaFormat;

public class MediaTrackConfig {

    public final SourceInfo sourceInfo;
    public final FormatSpec formatSpec;
    public final BufferSpec bufferSpec;
    public final RenderSpec renderSpec;
    public final SyncSpec syncSpec;
    public final MediaFormat format;
    public final int width;
    public final int height;

    /**
     * Stores each argument as given, without checks.
     */
    public MediaTrackConfig(SourceInfo sourceInfo, FormatSpec formatSpec, BufferSpec bufferSpec, RenderSpec renderSpec, SyncSpec syncSpec, MediaFormat format, int width, int height, MediaTrackBuilder builder) {
        this.sourceInfo = sourceInfo;
        this.formatSpec = formatSpec;
        this.bufferSpec = bufferSpec;
        this.renderSpec = renderSpec;
        this.syncSpec = syncSpec;
        this.format = format;
        this.width = width;
        this.height = height;

    }

    public FormatSpec getFormatSpec() {
        return formatSpec;
    }

    public RenderSpec getRenderSpec() {
        return renderSpec;
    }

    public int getHeight() {
        return height;
    }
}
