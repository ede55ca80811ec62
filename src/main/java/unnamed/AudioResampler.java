package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Changes the sample rate of decoded audio, from the input format's rate to the output format's.
 */
public interface AudioResampler {
    /** Reads the input buffer's remaining samples and writes the resampled ones to the output. */
    void resample(ByteBuffer inBuffer, ByteBuffer outBuffer, MediaFormat inFormat, MediaFormat outFormat);

    int getSampleRate(MediaFormat format);

    int getChannelCount(MediaFormat format);
}
