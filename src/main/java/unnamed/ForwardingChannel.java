/*
 * Base class for channels that wrap another BaseChannel. Each operation shown (new calls,
 * authority, shutdown, state queries and state-change notification) goes straight to the wrapped
 * channel, so subclasses override only what they change.
 */
package unnamed;

import com.google.common.base.MoreObjects.ToStringHelper;

public abstract class ForwardingChannel extends BaseChannel {
    public final BaseChannel channel;

    public ForwardingChannel(BaseChannel channel) {
        this.channel = channel;
    }

    @Override
    public <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> methodDescriptor, SecondBuilderArg secondBuilderArg) {
        return this.channel.newCall(methodDescriptor, secondBuilderArg);
    }

    @Override
    public String getAuthority() {
        return this.channel.getAuthority();
    }

    @Override
    public void shutdown() {
        this.channel.shutdown();
    }

    @Override
    public void shutdownNow() {
        this.channel.shutdownNow();
    }

    @Override
    public BaseChannel getDelegate() {
        // Returns the wrapped channel's own getDelegate result, not the wrapped channel itself, so
        // a chain of forwarders passes the question down.
        return this.channel.getDelegate();
    }

    @Override
    public String toString() {
        // Describes this object with the wrapped channel listed under "delegate", using a Guava
        // ToStringHelper.
        ToStringHelper stringHelper = Preconditions.toStringHelper(this);
        stringHelper.add("delegate", this.channel);
        return stringHelper.toString();
    }

    @Override
    public ConnectivityState getState(boolean requestConnection) {
        return this.channel.getState(requestConnection);
    }

    @Override
    public void notifyWhenStateChanged(ConnectivityState source, Runnable callback) {
        this.channel.notifyWhenStateChanged(source, callback);
    }
}
