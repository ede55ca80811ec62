/*
 * Base class for media renderers: tracks a numeric lifecycle state, the current sample stream with
 * its formats and time offset, and how far the stream has been read. A stream is attached through
 * replaceStream, and readSource then pulls buffers or formats from it, shifting their times by the
 * stream offset. Subclasses react through the on... hooks, which the final methods call only after
 * they have checked and updated the shared state. It also has a static check of whether a DRM
 * session manager can play given encryption data.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

public abstract class BaseRenderer implements RendererComponent {

    public final int trackType;

    public IntValue configuration;
    public int index;
    public int state;
    public SampleStream stream;
    public Format[] streamFormats;
    /**
     * Added to every buffer time and every set subsample offset that readSource returns.
     */
    public long streamOffsetUs;
    /**
     * Latest buffer time read, after the offset shift. Long.MIN_VALUE means the end of the stream
     * has been read, so hasReadStreamToEnd is true until a stream is attached.
     */
    public long readingPositionUs;
    /**
     * Decides whether end of stream is reported as a buffer read (-4) or as nothing read (-3).
     */
    public boolean streamIsFinal;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        readingPositionUs = Long.MIN_VALUE;
    }

    @Override
    public MediaClock getStream() {
        // Returns null, so this renderer supplies no media clock unless a subclass overrides it.
        return null;
    }

    public final BaseRenderer getSelf() {
        return this;
    }

    /**
     * Cannot be called once the stream is marked final. It moves readingPositionUs to offsetUs,
     * which clears the end-of-stream marker, before onStreamChanged runs.
     */
    public final void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException {
        Preconditions.checkState(!streamIsFinal);
        this.stream = stream;
        readingPositionUs = offsetUs;
        streamFormats = formats;
        streamOffsetUs = offsetUs;
        onStreamChanged(formats, offsetUs);
    }

    public final boolean hasReadStreamToEnd() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    public final void enable() {
        // Allowed only in state 0, and moves the renderer to state 1.
        Preconditions.checkState(state == 0);
        state = 1;
        onEnableStream();
    }

    public void onEnableStream() {
        /* no-op */
    }

    /**
     * Allowed only after enable (state 1), and moves the renderer to state 2.
     */
    public final void start() throws ExoPlaybackException {
        Preconditions.checkState(state == 1);
        state = 2;
        onStarted();
    }

    public void onStarted() throws ExoPlaybackException {
        /* no-op */
    }

    public void onStopped() throws ExoPlaybackException {
        /* no-op */
    }

    @Override
    public void setVolume(float volume) throws ExoPlaybackException {
        // Delegates to the shared default handling rather than applying the volume here.
        RendererDefaults.setVolume(this, volume);
    }

    @Override
    public void handleMessage2(int messageType, Object message) throws ExoPlaybackException {
        // Do nothing.
    }

    public abstract void onDisabled();

    public abstract int supportsFormat(Format format) throws ExoPlaybackException;

    public int getCapabilities() throws ExoPlaybackException {
        return 0;
    }

    public void onEnabled(boolean joining) throws ExoPlaybackException {
        /* no-op */
    }

    public void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
        /* no-op */
    }

    public abstract void onPositionReset(long positionUs, boolean joining)
            throws ExoPlaybackException;

    /**
     * Whether the given DRM session manager can handle content with the given DRM init data.
     */
    public static boolean supportsFormatDrm(
            DrmSessionManager<?> drmSessionManager, DrmInitData drmInitData) {
        // Not encrypted is always supported, and encrypted content with no manager never is.
        if (drmInitData == null) {
            // Content is not encrypted.
            return true;
        } else if (drmSessionManager == null) {
            // Content is encrypted, but no drm manager is provided.
            return false;
        }

        // Assumes the manager is a DefaultDrmSessionManager; any other type throws
        // ClassCastException.
        DefaultDrmSessionManager<?> defaultDrmSessionManager = (DefaultDrmSessionManager<?>) drmSessionManager;
        // A non-null j field gives support without looking at the init data.
        if (defaultDrmSessionManager.j != null) {
            return true;
        }
        // If the returned list is empty, support is assumed only when the init data holds exactly
        // one scheme data matching the common PSSH UUID.
        if (DefaultDrmSessionManager.a(drmInitData, defaultDrmSessionManager.a, true).isEmpty()) {
            if (drmInitData.schemeDataCount != 1 || !drmInitData.schemeDatas[0].matches(C.COMMON_PSSH_UUID)) {
                return false;
            }
            PlayerLog.log("DefaultDrmSessionMgr",
                    StringUtil.startBuilder("DrmInitData only contains common PSSH SchemeData. Assuming support for: ")
                    .append(defaultDrmSessionManager.a).toString());
        }
        String schemeType = drmInitData.schemeType;
        // Null, "cenc" or any type other than cbc1, cbcs and cens passes; those three need SDK 25
        // or later, so "cbcs" on SDK 24 gives false.
        return schemeType == null || "cenc".equals(schemeType) || (!"cbc1".equals(schemeType) && !"cbcs".equals(schemeType) && !"cens".equals(schemeType)) || Util.SDK_INT >= 25;
    }

    /**
     * Reads from the stream, shifting buffer times and subsample offsets by the stream offset.
     * Result codes: -4 buffer read, -5 format read, -3 nothing read.
     */
    public final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        int result = stream.readData(formatHolder, buffer, formatRequired);
        if (result == -4) {
            // End of stream sets the end marker, and is passed on as -4 only for a final stream;
            // otherwise the caller sees -3 and waits for the next stream.
            if (buffer.isEndOfStream()) {
                readingPositionUs = Long.MIN_VALUE;
                return streamIsFinal ? -4 : -3;
            }

            // With an offset of 1_000_000 us, a buffer at 500 us becomes 1_000_500 us, and the
            // reading position only moves forward.
            buffer.timeUs += streamOffsetUs;
            readingPositionUs = Math.max(readingPositionUs, buffer.timeUs);

        } else if (result == -5) {
            Format format = formatHolder.format;
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // Long.MAX_VALUE marks an unset offset, which is left unshifted.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                // Shift a set subsample offset by the stream offset.
                formatHolder.format = format.withSubsampleOffsetUs(subsampleOffsetUs + streamOffsetUs);
            }
        }

        return result;
    }
}
