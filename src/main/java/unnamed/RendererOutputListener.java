package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/** Told of a video renderer's events: its decoder, input format, dropped frames and output size. */
public interface RendererOutputListener {

    void onVideoEnabled(DecoderCounters counters);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoInputFormatChanged(Format format);

    /** count frames were dropped over elapsedMs. */
    void onDroppedFrames(int count, long elapsedMs);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame(Surface surface);

    void onVideoDisabled(DecoderCounters counters);
}
