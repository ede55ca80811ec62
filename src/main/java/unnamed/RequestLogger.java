/*
 * Records the timing and identity of one tracked request into a shared RequestTimings object,
 * reading times from the injected TimeSource. logStart sets the start time, while logMessage,
 * logSuccess and logFailure each overwrite the end time, so the last of them to run decides it.
 */
package unnamed;

public class RequestLogger extends RequestListenerBase
{
    public final TimeSource clock;
    public final RequestTimings metrics;

    public RequestLogger(TimeSource clock, RequestTimings metrics)
    {
        this.clock = clock;
        this.metrics = metrics;
    }

    @Override
    public void logStart(TrackedRequest provider, Object hint, String role, boolean actualTimestamps)
    {
        this.metrics.startTime = clock.now();
        this.metrics.provider = provider;
        this.metrics.hint = hint;
        this.metrics.role = role;
        this.metrics.actualTimestamps = actualTimestamps;
    }

    @Override
    public void logMessage(String message)
    {
        this.metrics.endTime = clock.now();
        this.metrics.role = message;
    }

    @Override
    public void logSuccess(TrackedRequest provider, String role, boolean actualTimestamps)
    {
        this.metrics.endTime = clock.now();
        this.metrics.provider = provider;
        this.metrics.role = role;
        this.metrics.actualTimestamps = actualTimestamps;
    }

    @Override
    public void logFailure(TrackedRequest provider, String role, Throwable throwable, boolean actualTimestamps)
    {
        this.metrics.endTime = clock.now();
        this.metrics.provider = provider;
        this.metrics.role = role;
        this.metrics.actualTimestamps = actualTimestamps;
    }
}
