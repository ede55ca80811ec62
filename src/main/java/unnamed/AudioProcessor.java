package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A stage that audio passes through on its way to the output: it is configured with the input's
 * sample rate, channel count and PCM encoding, takes input buffers and gives output buffers.
 */
public interface AudioProcessor {
    /** An empty, direct buffer in native byte order. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /**
     * Configures the processor for input of this format. Returns whether the configuration
     * changed, so that the processor needs a flush before it is used again.
     */
    boolean configure(int sampleRateHz, int channelCount, int encoding)
            throws UnhandledFormatException;

    /** Whether the processor changes its input; an inactive one is skipped. */
    boolean isActive();

    int getOutputChannelCount();

    int getOutputEncoding();

    int getOutputSampleRateHz();

    /** Takes the bytes of the buffer from its position to its limit. */
    void queueInput(ByteBuffer buffer);

    /** Tells the processor no more input comes, so that it gives out what it still holds. */
    void queueEndOfStream();

    /** Returns the output produced since the last call, in a buffer that is read before the next. */
    ByteBuffer getOutput();

    /** Whether the end of the stream was queued and all output has been given out. */
    boolean isEnded();

    /** Drops pending input and output, ready for new input of the same format. */
    void flush();

    /** Goes back to the unconfigured state. */
    void reset();

    /** Thrown when a processor can't take input of a format. */
    final class UnhandledFormatException extends Exception {
        public UnhandledFormatException(int sampleRateHz, int channelCount, int encoding) {
            super("Unhandled format: " + sampleRateHz + " Hz, " + channelCount + " channels in encoding "
                    + encoding);
        }
    }
}
