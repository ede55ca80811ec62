/*
 * Abstract base for a gRPC client transport that passes start, shutdown, shutdownNow, newStream,
 * ping and getLogId to whatever delegate() returns and hands back the delegate's result unchanged.
 * A subclass supplies delegate() and may override single methods. toString is not forwarded; it
 * describes this object instead.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import io.grpc.CallOptions;
import io.grpc.InternalLogId;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.internal.ClientStream;
import io.grpc.internal.ClientTransport;
import io.grpc.internal.ManagedClientTransport;

import java.util.concurrent.Executor;

/**
 * Forwards all its operations to an underlying delegate.
 */
public abstract class DelegatingManagedChannel implements ManagedClientTransport {

  /**
   * Returns the underlying delegate.
   */
  public abstract ManagedClientTransport delegate();

  @Override
  public Runnable start(ManagedClientTransport.Listener listener) {
    // Each operation calls delegate() anew instead of storing it, so a subclass may return a
    // different transport over time.
    return delegate().start(listener);
  }

  @Override
  public void shutdownNow(Status listener) {
    delegate().shutdownNow(listener);
  }

  @Override
  public String toString() {
    // The output names this object and lists the delegate under the key delegate.
    MoreObjects.ToStringHelper toStringHelper = Preconditions.toStringHelper(this);
    toStringHelper.add("delegate", delegate());
    return toStringHelper.toString();
  }

  @Override 
    public void shutdown(Status listener) {
        delegate().shutdown(listener);
    }

  @Override 
    public ClientStream newStream(MethodDescriptor<?, ?> methodDescriptor, Metadata headers, CallOptions callOptions) {
        return delegate().newStream(methodDescriptor, headers, callOptions);
    }

  @Override 
    public void ping(ClientTransport.PingCallback callback, Executor executor) {
        delegate().ping(callback, executor);
    }

  @Override
  public InternalLogId getLogId() {
    return delegate().getLogId();
  }
}
