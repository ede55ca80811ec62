package unnamed;

/**
 * A {@link BaseStream} that does nothing but fail. The failure is given to the listener on
 * {@link #start(StreamSink)}.
 */
public final class FailingClientStream extends BaseStream {
    public final ErrorStatus error;
    public final StreamSink.Progress listener;

    public boolean started;

    public FailingClientStream(ErrorStatus error, StreamSink.Progress listener) {
        // An OK status fails this check at construction, so the stream always carries a real
        // error.
        Preconditions2.checkArgument(!error.isOk(), "error must not be OK");
        this.error = error;
        this.listener = listener;
    }

    @Override
    public void start(StreamSink listener) {
        // start may run only once; a second call fails the state check.
        Preconditions2.checkState(!started, "already started");
        started = true;
        // The failure reaches the sink synchronously inside start, with a fresh Metadata.
        listener.closed(error, this.listener, new Metadata());
    }

    @Override
    public void appendTo(ToStringHelper toStringHelper) {
        toStringHelper.add("error", error);
        toStringHelper.add("progress", listener);
    }
}
