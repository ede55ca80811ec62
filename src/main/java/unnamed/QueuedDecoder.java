/*
 * Runs decoding on its own background thread, fed through fixed pools of input and output buffers.
 * The caller takes an input with dequeueInputBuffer, fills it and hands it back with
 * queueInputBuffer. The thread pairs each queued input with a free output, calls decode, and
 * queues the output for dequeueOutputBuffer, after which the caller returns it through
 * releaseOutputBuffer. The queues, pool counts and flags are shared by both threads and guarded by
 * lock. flush drops pending work, and release stops the thread and waits for it to end.
 */
package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;

public abstract class QueuedDecoder<InputT extends InputBuffer, OutputT extends TimedTask, ExceptionT extends Exception> implements Decoder<InputT, OutputT, ExceptionT> {

    public final Object lock = new Object();

    public final ArrayDeque<InputT> queuedInputs;

    public final ArrayDeque<OutputT> queuedOutputs;

    /**
     * Free inputs form a stack: the first freeInputCount slots hold available buffers, and the
     * array length is the total, so returning each buffer once never overflows it.
     */
    public final InputT[] freeInputs;

    public final OutputT[] freeOutputs;

    public int freeInputCount;

    public int freeOutputCount;

    /**
     * The one input currently held by the caller, or null; only one may be out at a time.
     */
    public InputT dequeuedInput;

    /**
     * Set by the decode thread when decode fails; later dequeue and queue calls rethrow it through
     * throwIfFailed.
     */
    public ExceptionT error;

    /**
     * Set by flush and cleared when the decode thread takes its next input, so decode learns that
     * a flush happened in between.
     */
    public boolean flushed;

    public boolean released;

    /**
     * Counts decode-only outputs dropped since the last queued output.
     */
    public int skippedOutputCount;

    public final Thread decodeThread;

    public QueuedDecoder(InputT[] inputs, OutputT[] outputs) {
        this.queuedInputs = new ArrayDeque<>();
        this.queuedOutputs = new ArrayDeque<>();
        this.freeInputs = inputs;
        this.freeInputCount = inputs.length;
        for (int i = 0; i < this.freeInputCount; i++) {
            // Every slot of the passed arrays is overwritten with a fresh buffer, so the arrays
            // only supply the pool sizes.
            this.freeInputs[i] = (InputT) new InputBufferImpl();
        }
        this.freeOutputs = outputs;
        this.freeOutputCount = outputs.length;
        for (int i = 0; i < this.freeOutputCount; i++) {
            // Each output buffer is built with this decoder passed in.
            this.freeOutputs[i] = (OutputT) new OutputBufferImpl((AbstractSubtitleDecoder) this);
        }
        Thread thread = new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                QueuedDecoder.this.runDecodeLoop();
            }
        };
        this.decodeThread = thread;
        // The decode thread starts here, before any subclass constructor body runs. It blocks in
        // decodeStep until input arrives or release is called.
        thread.start();
    }

    /**
     * Caller must hold lock. The decode thread is woken only when it can make progress, meaning
     * there is at least one queued input and one free output.
     */
    public final void notifyIfReady() {
        if (!this.queuedInputs.isEmpty() && this.freeOutputCount > 0) {
            this.lock.notify();
        }
    }

    public final void throwIfFailed() throws ExceptionT {
        ExceptionT exception = this.error;
        if (exception != null) {
            throw exception;
        }
    }

    public final boolean decodeStep() throws InterruptedException {
        InputT input;
        OutputT output;
        boolean wasFlushed;
        synchronized (this.lock) {
            // Waits until released, or until an input and a free output are both available; the
            // condition is checked again after each wake-up.
            while (!this.released && !(!this.queuedInputs.isEmpty() && this.freeOutputCount > 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            input = this.queuedInputs.removeFirst();
            output = this.freeOutputs[--this.freeOutputCount];
            // The flush state is read and cleared together under the lock, so a flush that arrives
            // later is caught by the check after decoding.
            wasFlushed = this.flushed;
            this.flushed = false;
        }
        if (input.isEndOfStream()) {
            // End-of-stream inputs are not decoded; the output only carries flag 4.
            output.addFlag(4);
        } else {
            if (input.isDecodeOnly()) {
                output.addFlag(Integer.MIN_VALUE);
            }
            try {
                // decode reports failure by returning an exception rather than throwing it;
                // unexpected runtime errors and out-of-memory errors are wrapped the same way.
                this.error = decode(input, output, wasFlushed);
            } catch (RuntimeException e) {
                this.error = (ExceptionT) new SubtitleDecoderException("Unexpected decode error", e);
            } catch (OutOfMemoryError e) {
                this.error = (ExceptionT) new SubtitleDecoderException("Unexpected decode error", e);
            }
            if (this.error != null) {
                // Memory barrier so that the error is visible to other threads.
                synchronized (this.lock) {
                }
                // Returning false ends runDecodeLoop, so the thread stops after the first error.
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush during decoding makes this output stale, so it goes to perform() instead of
            // being queued.
            if (this.flushed) {
                output.perform();
            } else if (output.isDecodeOnly()) {
                this.skippedOutputCount++;
                output.perform();
            } else {
                // A normal output records how many decode-only outputs came before it. For
                // example, two skipped outputs followed by a normal one give retryCount 2 and
                // reset the count to 0.
                output.retryCount = this.skippedOutputCount;
                this.skippedOutputCount = 0;
                this.queuedOutputs.addLast(output);
            }
            // The input returns to the free pool in every branch here.
            releaseInputBuffer(input);
        }
        return true;
    }

    /**
     * Returns null on success, or the error to store. wasFlushed is true when flush ran since the
     * previous input was taken.
     */
    public abstract ExceptionT decode(InputT input, OutputT output, boolean wasFlushed);

    public void releaseOutputBuffer(OutputT output) {
        synchronized (this.lock) {
            // Reset the buffer before it goes back to the free pool.
            DecoderOutputBuffer subtitleOutput = (DecoderOutputBuffer) output;
            subtitleOutput.flags = 0;
            subtitleOutput.subtitle = null;
            // Putting the output back may unblock the decode thread if inputs are waiting.
            this.freeOutputs[this.freeOutputCount++] = output;
            notifyIfReady();
        }
    }

    @Override // unnamed.Decoder
    public final void flush() {
        synchronized (this.lock) {
            // The decode thread may be in the middle of decoding; this flag makes it drop that
            // output once it finishes.
            this.flushed = true;
            this.skippedOutputCount = 0;
            if (this.dequeuedInput != null) {
                releaseInputBuffer(this.dequeuedInput);
                this.dequeuedInput = null;
            }
            while (!this.queuedInputs.isEmpty()) {
                releaseInputBuffer(this.queuedInputs.removeFirst());
            }
            while (!this.queuedOutputs.isEmpty()) {
                // Queued outputs the caller has not collected yet are passed to perform() instead.
                this.queuedOutputs.removeFirst().perform();
            }
        }
    }

    /**
     * Caller must hold lock; the buffer is cleared before it is pushed onto the free stack.
     */
    public final void releaseInputBuffer(InputT input) {
        input.clear();
        this.freeInputs[this.freeInputCount++] = input;
    }

    public final void runDecodeLoop() {
        try {
            while (decodeStep()) {
            }
        } catch (InterruptedException e) {
            // An interruption while waiting becomes an unchecked error on the decode thread.
            throw new IllegalStateException(e);
        }
    }

    @Override // unnamed.Decoder
    public final InputT dequeueInputBuffer() throws ExceptionT {
        synchronized (this.lock) {
            throwIfFailed();
            // Only one input may be out, so calling again before queueInputBuffer fails this
            // check.
            Checks.checkState(this.dequeuedInput == null);
            // Returns null when every input buffer is queued or being decoded.
            this.dequeuedInput = this.freeInputCount == 0 ? null : this.freeInputs[--this.freeInputCount];
            return this.dequeuedInput;
        }
    }

    @Override // unnamed.Decoder
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            // Wakes the decode thread so its wait loop sees released and returns false.
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException unused) {
            // If the calling thread is interrupted while joining, the interrupt flag is set again
            // and release returns without waiting further.
            Thread.currentThread().interrupt();
        }
    }

    @Override // unnamed.Decoder
    public final void queueInputBuffer(InputT input) throws ExceptionT {
        synchronized (this.lock) {
            throwIfFailed();
            // The buffer must be the one returned by the last dequeueInputBuffer.
            Checks.checkArgument(input == this.dequeuedInput);
            this.queuedInputs.addLast(input);
            notifyIfReady();
            this.dequeuedInput = null;
        }
    }

    @Override // unnamed.Decoder
    public final OutputT dequeueOutputBuffer() throws ExceptionT {
        synchronized (this.lock) {
            throwIfFailed();
            if (this.queuedOutputs.isEmpty()) {
                // Null means no decoded output is ready yet.
                return null;
            }
            return this.queuedOutputs.removeFirst();
        }
    }
}
