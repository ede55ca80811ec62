/*
 * Owns a fixed pool of 10 input buffers and 2 output buffers. Callers take one input with
 * dequeueInputBuffer, fill it, and hand it back through queueInputBuffer. Queued inputs wait in a
 * priority queue until setPositionUs reaches their timestamp. dequeueOutputBuffer then passes them
 * to the subclass's decode and wraps its next subtitle in a free output buffer. Output buffers
 * return to the pool when the caller calls releaseBuffer. flush resets the position and returns
 * every pending or held input to the pool.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * Base subtitle decoder that holds queued input buffers until the playback position reaches their
 * timestamps and then decodes them into output buffers.
 */
public abstract class TimedBufferQueue implements SubtitleDecoderInterface {

    /**
     * Inputs that are neither held by the caller nor pending; together with the pending queue and
     * currentInputBuffer they account for all 10.
     */
    public final ArrayDeque<InputBuffer> freeInputBuffers;
    public final ArrayDeque<DecoderOutputBuffer> freeOutputBuffers;
    /**
     * Ordered by InputBuffer.compareTo, so poll yields the earliest timestamp and end-of-stream
     * comes last.
     */
    public final PriorityQueue<InputBuffer> pendingInputBuffers;

    public long positionUs;
    /**
     * Breaks ties between equal timestamps so that inputs with the same time leave in the order
     * they were queued.
     */
    public long nextSequenceNumber;
    /**
     * The input most recently handed out; at most one is outstanding at a time.
     */
    public InputBuffer currentInputBuffer;

    public TimedBufferQueue() {
        freeInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            freeInputBuffers.add(new InputBuffer());
        }
        freeOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            freeOutputBuffers.add(new OutputBuffer());
        }
        pendingInputBuffers = new PriorityQueue<>();
    }

    // SubtitleDecoderInterface implementation.

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public Object dequeueInputBuffer() throws Exception {
        // Fails if the previous input was not queued yet; returns null when all 10 inputs are
        // pending.
        Assertions.checkState(currentInputBuffer == null);
        return freeInputBuffers.isEmpty() ? null : (currentInputBuffer = freeInputBuffers.pollFirst());
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) throws Exception {
        InputBufferImpl buffer = (InputBufferImpl) inputBuffer;
        // Only the buffer handed out by the last dequeueInputBuffer may be queued.
        Assertions.checkArgument(buffer == currentInputBuffer);
        // Decode-only inputs go straight back to the pool and are never decoded.
        if (buffer.isDecodeOnly()) {
            recycleInputBuffer(currentInputBuffer);
        } else {
            InputBuffer inputBufferImpl = currentInputBuffer;
            inputBufferImpl.sequenceNumber = nextSequenceNumber++;
            pendingInputBuffers.add(inputBufferImpl);
        }
        currentInputBuffer = null;
    }

    @Override
    public Object dequeueOutputBuffer() throws Exception {
        // With both output buffers held by the caller, pending inputs keep waiting, even if their
        // time has passed.
        if (freeOutputBuffers.isEmpty()) {
            return null;
        }
        // Decode queued inputs whose timestamps have been reached; at most one output per call.
        while (!pendingInputBuffers.isEmpty() && pendingInputBuffers.peek().timeUs <= positionUs) {
            InputBuffer inputBuffer = pendingInputBuffers.poll();
            // End-of-stream returns immediately without calling decode.
            if (inputBuffer.isEndOfStream()) {
                DecoderOutputBuffer outputBuffer = freeOutputBuffers.pollFirst();
                outputBuffer.addFlag(4);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            // Example: position 5000 with pending times 1000, 3000 and 8000 decodes 1000 first and
            // returns if it yields output, otherwise moves on to 3000; 8000 stays queued.
            decode((InputBufferImpl) inputBuffer);
            if (hasOutputAvailable()) {
                Subtitle subtitle = getNextOutput();
                // A decode-only input still has its output taken by getNextOutput, but that output
                // is dropped instead of returned.
                if (!inputBuffer.isDecodeOnly()) {
                    DecoderOutputBuffer outputBuffer = freeOutputBuffers.pollFirst();
                    outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                    recycleInputBuffer(inputBuffer);
                    return outputBuffer;
                }
            }
            // Inputs that produce no returned output go back to the pool and the loop continues
            // with the next due input.
            recycleInputBuffer(inputBuffer);
        }
        return null;
    }

    @Override
    public void flush() {
        // Output buffers held by the caller are not reclaimed here; they return only through
        // releaseBuffer.
        positionUs = 0;
        nextSequenceNumber = 0;
        while (!pendingInputBuffers.isEmpty()) {
            recycleInputBuffer(pendingInputBuffers.poll());
        }
        if (currentInputBuffer != null) {
            recycleInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    // To be implemented by subclasses.

    /** Returns whether there is an output available to dequeue. */
    public abstract boolean hasOutputAvailable();

    /** Decodes the given {@code input}. */
    public abstract void decode(InputBufferImpl input);

    /** Returns the next output's {@link Subtitle}. */
    public abstract Subtitle getNextOutput();

    // Internal methods.

    public final void recycleInputBuffer(InputBuffer inputBuffer) {
        // Cleared before re-pooling so the next caller starts with an empty buffer.
        inputBuffer.clear();
        freeInputBuffers.add(inputBuffer);
    }

    public void recycleOutputBuffer(DecoderOutputBuffer outputBuffer) {
        // Resets the flags and drops the subtitle reference before the buffer can be handed out
        // again.
        outputBuffer.flags = 0;
        outputBuffer.subtitle = null;
        freeOutputBuffers.add(outputBuffer);
    }

    public static final class InputBuffer extends InputBufferImpl implements Comparable {

        public long sequenceNumber;

        @Override
        public int compareTo(Object o) {
            InputBuffer other = (InputBuffer) o;
            // End-of-stream sorts after every other input, whatever its timestamp.
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long diff = timeUs - other.timeUs;
            if (diff == 0) {
                diff = sequenceNumber - other.sequenceNumber;
                if (diff == 0) {
                    return 0;
                }
            }
            // Example: equal times of 2000 with sequence numbers 3 and 5 give a diff of -2, so
            // this returns -1 and the earlier-queued buffer comes first.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Non-static so that releaseBuffer can return the buffer to the pool of the decoder that
     * created it.
     */
    public final class OutputBuffer extends DecoderOutputBuffer {
        @Override
        public final void releaseBuffer() {
            recycleOutputBuffer(this);
        }
    }
}
