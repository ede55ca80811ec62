package unnamed;

import io.grpc.internal.ClientStream;

/**
 * The forwarding stream that ForwardingSink's calls are made on: it holds the stream they go to.
 */
public abstract class StreamTransports$Tracing$Forwarded extends ForwardingSink {
    public ClientStream val$a;
}
