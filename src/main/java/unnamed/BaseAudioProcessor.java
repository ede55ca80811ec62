package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The bookkeeping of an {@link AudioProcessor}: the input format, the output buffer and the end of
 * stream. Subclasses configure themselves and fill output buffers from {@link #replaceOutputBuffer}.
 */
public abstract class BaseAudioProcessor implements AudioProcessor {
    /** The value of the format fields while the processor is not configured. */
    public static final int NO_VALUE = -1;

    public int sampleRateHz = NO_VALUE;
    public int channelCount = NO_VALUE;
    public int encoding = NO_VALUE;
    public ByteBuffer buffer = EMPTY_BUFFER;
    public ByteBuffer outputBuffer = EMPTY_BUFFER;
    public boolean inputEnded;

    /** Records the input format; returns whether it differs from the one before. */
    public final boolean setInputFormat(int sampleRateHz, int channelCount, int encoding) {
        if (sampleRateHz == this.sampleRateHz && channelCount == this.channelCount
                && encoding == this.encoding) {
            return false;
        }
        this.sampleRateHz = sampleRateHz;
        this.channelCount = channelCount;
        this.encoding = encoding;
        return true;
    }

    @Override
    public boolean isActive() {
        return sampleRateHz != NO_VALUE;
    }

    @Override
    public int getOutputChannelCount() {
        return channelCount;
    }

    @Override
    public int getOutputEncoding() {
        return encoding;
    }

    @Override
    public int getOutputSampleRateHz() {
        return sampleRateHz;
    }

    @Override
    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    @Override
    public boolean isEnded() {
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public final void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        onFlush();
    }

    @Override
    public final void reset() {
        flush();
        buffer = EMPTY_BUFFER;
        sampleRateHz = NO_VALUE;
        channelCount = NO_VALUE;
        encoding = NO_VALUE;
        onReset();
    }

    /**
     * Returns a buffer of at least the given size, cleared, to write output into; it becomes the
     * output that {@link #getOutput} gives next.
     */
    public final ByteBuffer replaceOutputBuffer(int count) {
        if (buffer.capacity() < count) {
            buffer = ByteBuffer.allocateDirect(count).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }

    /** Whether output is waiting to be read. */
    public final boolean hasPendingOutput() {
        return outputBuffer.hasRemaining();
    }

    /** Called when the end of the stream is queued. */
    public void onQueueEndOfStream() {
    }

    /** Called when the processor is flushed. */
    public void onFlush() {
    }

    /** Called when the processor is reset. */
    public void onReset() {
    }
}
