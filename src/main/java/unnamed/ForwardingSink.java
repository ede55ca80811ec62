package unnamed;

import java.io.InputStream;

/**
 * A {@link MessageStream} which forwards all calls to a delegate stream.
 * The delegate is the stream captured by the only subclass.
 */
public abstract class ForwardingSink implements MessageStream {

    /**
     * Every call casts this to the forwarding subclass, so any other subclass would fail with a
     * ClassCastException on first use.
     */
    @Override
    public void request(int count) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.request(count);
    }

    @Override
    public void setInboundSize(int size) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setInboundSize(size);
    }

    @Override
    public void setOutboundSize(int size) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setOutboundSize(size);
    }

    @Override
    public void flush() {
        ((StreamTransports$Tracing$Forwarded) this).val$a.flush();
    }

    /**
     * Describes this object with its delegate, so nested forwarding shows as a chain.
     */
    @Override
    public String toString() {
        FieldListFormatter formatter = ObjectHelpers.describe(this);
        formatter.add("delegate", ((StreamTransports$Tracing$Forwarded) this).val$a);
        return formatter.toString();
    }

    /**
     * Ownership of the stream passes to the delegate; nothing is read or closed here.
     */
    @Override
    public void write(InputStream stream) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.write(stream);
    }

    @Override
    public void setCompressor(MessageCompressor compressor) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setCompressor(compressor);
    }

    /**
     * Cancel, close and start go straight through, so ordering rules are those of the delegate
     * stream.
     */
    @Override
    public void cancel(StreamStatus status) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.cancel(status);
    }

    @Override
    public void closeOutbound() {
        ((StreamTransports$Tracing$Forwarded) this).val$a.closeOutbound();
    }

    @Override
    public void setTarget(String target) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setTarget(target);
    }

    @Override
    public void setDecompressionEnabled(boolean enabled) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setDecompressionEnabled(enabled);
    }

    @Override
    public void setDecompressors(DecompressorSet decompressors) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setDecompressors(decompressors);
    }

    @Override
    public void start(StreamListener listener) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.start(listener);
    }

    @Override
    public void setDeadline(CallDeadline deadline) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.setDeadline(deadline);
    }

    @Override
    public void appendDiagnostics(DiagnosticsBuilder diagnostics) {
        ((StreamTransports$Tracing$Forwarded) this).val$a.appendDiagnostics(diagnostics);
    }
}
