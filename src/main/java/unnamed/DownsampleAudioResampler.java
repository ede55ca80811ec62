/*
 * Downsamples 16-bit PCM audio with one or two channels from inBuffer into outBuffer by copying
 * some whole frames and skipping others, spreading the skipped frames evenly. The sample rates and
 * channel count come from the formats through AudioResamplerDefaults. It rejects a lower input
 * rate and any other channel count.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * This resamples by dropping, as evenly as possible, samples
 */
public class DownsampleAudioResampler implements AudioResampler {

    private static final int BYTES_PER_SAMPLE = 2;

    @Override
    public void resample(ByteBuffer inBuffer, ByteBuffer outBuffer, MediaFormat inFormat, MediaFormat outFormat) {
        int inSampleRate = getSampleRate(inFormat);
        int outSampleRate = getSampleRate(outFormat);
        int channels = getChannelCount(outFormat);
        if (inSampleRate < outSampleRate) {
            throw new IllegalArgumentException("Illegal use of DownsampleAudioResampler");
        }
        switch (channels) {
            case 1:
            case 2:
                // allowed
                break;
            default:
                throw new IllegalArgumentException("Illegal use of DownsampleAudioResampler. Channels:" + channels);
        }
        // One frame is one 16-bit sample per channel. Mono and stereo are the only channel counts
        // accepted.
        int inSizeFrames = inBuffer.remaining() / (channels * BYTES_PER_SAMPLE);
        // Rounding up means the output never falls short of the exact ratio. Example: 480 frames
        // going from 48000 to 44100 Hz give ceil(0.91875 × 480) = 441 output frames and 39
        // dropped.
        int outSizeFrames = (int) Math.ceil(outSampleRate / (double) inSampleRate * inSizeFrames);
        int dropFrames = inSizeFrames - outSizeFrames;
        // bresenham setup
        float outRatio = ratio(outSizeFrames, outSizeFrames);
        // Avoids 0/0, whose NaN would make the comparison below false, so every step would take
        // the drop branch.
        float dropRatio = dropFrames == 0 ? 0 : ratio(dropFrames, dropFrames);
        int outRemaining = outSizeFrames;
        int dropRemaining = dropFrames;
        // outBuffer needs room for outSizeFrames whole frames, or put throws
        // BufferOverflowException; any bytes past the last whole frame stay unread in inBuffer.
        while (outRemaining > 0 || dropRemaining > 0) {
            // bresenham algorithm
            if (outRatio >= dropRatio) {
                for (int channel = 0; channel < channels * BYTES_PER_SAMPLE; channel++) {
                    outBuffer.put(inBuffer.get());
                }
                outRemaining--;
                outRatio = ratio(outRemaining, outSizeFrames);
            } else {
                // Skips one frame by moving past the bytes of each channel's sample, without copying.
                for (int channel = 0; channel < channels * BYTES_PER_SAMPLE; channel++) {
                    ((Buffer) inBuffer).position(inBuffer.position() + 1);
                }
                dropRemaining--;
                dropRatio = ratio(dropRemaining, dropFrames);
            }
        }
    }

    /**
     * Uses float division so that the remaining share keeps its fraction instead of truncating to
     * 0.
     */
    public final float ratio(int numerator, int denominator) {
        return numerator / (float) denominator;
    }

    @Override
    public int getSampleRate(MediaFormat format) {
        return AudioResamplerDefaults.getSampleRate(this, format);
    }

    @Override
    public int getChannelCount(MediaFormat format) {
        return AudioResamplerDefaults.getChannelCount(this, format);
    }
}
