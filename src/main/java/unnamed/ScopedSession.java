/*
 * RetryingStream whose retry settings come from a StreamProvider's outer controller and from the
 * call options. The outer controller supplies the buffer meter, the per-stream and total buffer
 * limits and the transport factory's scheduler. The options select the executor, through
 * ChannelController.executorFor, and the retry and hedging policies. The holder, method, options
 * and context are also kept on the instance.
 */
package unnamed;

public final class ScopedSession extends RetryingStream {
    public final ChannelController.StreamProvider holder;
    public final MethodSpec transport;
    public final CallOptionSet options;
    public final CallContext context;

    public ScopedSession(
            ChannelController.StreamProvider holder,
            MethodSpec transport,
            HeaderSet headers,
            CallOptionSet options,
            RetryingStream.Throttle throttle,
            CallContext context) {
        super(
            transport,
            headers,
            holder.outer.bufferMeter,
            holder.outer.perStreamBufferLimit,
            holder.outer.totalBufferLimit,
            ChannelController.executorFor(holder.outer, options),
            holder.outer.transportFactory.getScheduler(),
            options.getOption(RetryKeys.RETRY_POLICY),
            options.getOption(RetryKeys.HEDGING_POLICY),
            throttle);
        // The headers and throttle go only to the superclass and are not stored here.
        this.holder = holder;
        this.transport = transport;
        this.options = options;
        this.context = context;
    }
}
