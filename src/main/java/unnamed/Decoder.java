package unnamed;

/**
 * A decoder that takes input buffers and gives output buffers: the caller dequeues an empty input
 * buffer, fills and queues it, and dequeues the decoded output.
 *
 * @param <I> The input buffer type.
 * @param <O> The output buffer type.
 * @param <E> The exception a decoding failure is reported with.
 */
public interface Decoder<I, O, E extends Exception> {
    /** Returns an empty input buffer, or null if none is free. */
    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    /** Returns the next decoded output buffer, or null if none is ready. */
    O dequeueOutputBuffer() throws E;

    /** Drops queued input and output. */
    void flush();

    void release();
}
