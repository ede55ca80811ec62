package unnamed;

/**
 * A channel to a remote service: it starts calls for methods, reports and watches its connectivity
 * state, and shuts down.
 */
public abstract class BaseChannel {
    public abstract <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(
            MethodDescriptor<RequestT, ResponseT> methodDescriptor, SecondBuilderArg callOptions);

    /** The authority (host and port) that calls on this channel address. */
    public abstract String getAuthority();

    /** Stops new calls; calls already started go on to completion. */
    public abstract void shutdown();

    /** Stops new calls and cancels the ones in progress. */
    public abstract void shutdownNow();

    /** The channel that does the work, below any wrappers. */
    public abstract BaseChannel getDelegate();

    /** The current state; with requestConnection an idle channel starts connecting. */
    public abstract ConnectivityState getState(boolean requestConnection);

    /** Runs the callback once the state is no longer {@code source}. */
    public abstract void notifyWhenStateChanged(ConnectivityState source, Runnable callback);
}
