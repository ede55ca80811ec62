package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/** Told of an audio renderer's events: its decoder, input format and output underruns. */
public interface AudioRendererEventListener {

    void onAudioEnabled(DecoderCounters counters);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioInputFormatChanged(Format format);

    /** The audio output ran dry: bufferSize bytes (bufferSizeMs long), elapsedSinceLastFeedMs after the last feed. */
    void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onAudioDisabled(DecoderCounters counters);
}
