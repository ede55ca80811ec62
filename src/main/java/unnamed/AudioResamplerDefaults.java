package unnamed;

import android.media.MediaFormat;

/**
 * What an {@link AudioResampler} reads from a media format unless it reads it otherwise.
 */
public final class AudioResamplerDefaults {
    private AudioResamplerDefaults() {}

    public static int getSampleRate(AudioResampler resampler, MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    public static int getChannelCount(AudioResampler resampler, MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }
}
