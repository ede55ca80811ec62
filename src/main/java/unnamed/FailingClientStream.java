/*
 * Stands in for a client stream whose call has already failed. Construction requires a non-OK
 * status, and start then reports that status to the given listener as closed, with the stored
 * progress value and empty trailers. The started flag makes start a one-shot call.
 */
package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.InsightBuilder;
import io.grpc.internal.NoopClientStream;

/**
 * A {@link NoopClientStream} that does nothing but fail. The failure is given to the listener on
 * {@link #start(ClientStreamListener)}.
 */
public final class FailingClientStream extends NoopClientStream {
    public final Status error;
    public final ClientStreamListener.RpcProgress listener;

    public boolean started;

    public FailingClientStream(Status error, ClientStreamListener.RpcProgress listener) {
        Preconditions.checkArgument(!error.isOk(), "error must not be OK");
        this.error = error;
        this.listener = listener;
    }

    @Override
    public void start(ClientStreamListener listener) {
        // A second start fails this state check, so the listener hears the failure once.
        Preconditions.checkState(!started, "already started");
        started = true;
        listener.closed(error, this.listener, new Metadata());
    }

    @Override
    public void appendTimeoutInsight(InsightBuilder toStringHelper) {
        // The timeout insight shows both the failure and the stored progress value.
        toStringHelper.appendKeyValue("error", error);
        toStringHelper.appendKeyValue("progress", listener);
    }
}
