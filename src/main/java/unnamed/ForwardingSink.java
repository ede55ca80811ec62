/*
 * Implements each ClientStream call shown by casting this to StreamTransports$Tracing$Forwarded
 * and passing the same arguments to its val$a stream. It holds no state of its own, so call order
 * and any rules on it are the delegate's. An instance of any other subclass fails every call with
 * a ClassCastException.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import io.grpc.Compressor;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.Status;
import io.grpc.internal.ClientStream;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.InsightBuilder;

import java.io.InputStream;

/**
 * A {@link ClientStream} which forwards all calls to a delegate stream.
 * The delegate is the stream captured by the only subclass.
 */
public abstract class ForwardingSink implements ClientStream {

    /**
     * The count goes through unchecked, so zero or negative values meet whatever rules the
     * delegate applies.
     */
    @Override
    public void request(int count) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.request(count);
    }

    @Override
    public void setMaxInboundMessageSize(int size) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setMaxInboundMessageSize(size);
    }

    @Override
    public void setMaxOutboundMessageSize(int size) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setMaxOutboundMessageSize(size);
    }

    @Override
    public void flush() {
        ((StreamTransports$Tracing$Forwarded) this).val$a.flush();
    }

    /**
     * Only the delegate is reported, so a log line shows which underlying stream this wrapper
     * stands for.
     */
    @Override
    public String toString() {
        MoreObjects.ToStringHelper formatter = MoreObjects.toStringHelper(this);
        formatter.add("delegate", ((StreamTransports$Tracing$Forwarded) this).val$a);
        return formatter.toString();
    }

    @Override
    public void writeMessage(InputStream stream) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.writeMessage(stream);
    }

    @Override
    public void setCompressor(Compressor compressor) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setCompressor(compressor);
    }

    /**
     * No local state needs clearing, so after this call the wrapper is cancelled exactly as far as
     * its delegate is.
     */
    @Override
    public void cancel(Status status) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.cancel(status);
    }

    @Override
    public void halfClose() {
        ((StreamTransports$Tracing$Forwarded) this).val$a.halfClose();
    }

    @Override
    public void setAuthority(String target) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setAuthority(target);
    }

    @Override
    public void setFullStreamDecompression(boolean enabled) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setFullStreamDecompression(enabled);
    }

    @Override
    public void setDecompressorRegistry(DecompressorRegistry decompressors) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setDecompressorRegistry(decompressors);
    }

    /**
     * The listener is passed on as is, so the delegate's events reach it directly and not through
     * this wrapper.
     */
    @Override
    public void start(ClientStreamListener listener) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.start(listener);
    }

    @Override
    public void setDeadline(Deadline deadline) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setDeadline(deadline);
    }

    /**
     * Timeout diagnostics come entirely from the delegate; this wrapper adds nothing of its own to
     * the builder.
     */
    @Override
    public void appendTimeoutInsight(InsightBuilder diagnostics) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.appendTimeoutInsight(diagnostics);
    }
}
