/*
 * ChannelLogger that writes each message to up to two places. One is ChannelTracer's shared
 * java.util.logging logger, when the mapped level is loggable there. The other is the tracer
 * itself as a ChannelTraceEvent, when tracing is enabled and the level is not DEBUG.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.logging.Level;

public final class TracingLogger extends ChannelLogger {
    public final TimeProvider timeProvider;
    public final ChannelTracer tracer;

    public TracingLogger(ChannelTracer channelTracer, TimeProvider timeProvider) {
        // Both collaborators are required, so null fails here rather than at the first log call.
        Preconditions.checkNotNull(channelTracer, "tracer");
        this.tracer = channelTracer;
        Preconditions.checkNotNull(timeProvider, "time");
        this.timeProvider = timeProvider;
    }

    @Override
    public void log(ChannelLogLevel outputLevel, String message) {
        ChannelRef channelRef = this.tracer.channelRef;
        Level level = toJulLevel(outputLevel);
        if (ChannelTracer.logger.isLoggable(level)) {
            ChannelTracer.logOnly(channelRef, level, message);
        }
        if (outputLevel != ChannelLogLevel.DEBUG && this.tracer.isTraceEnabled()) {
            ChannelTracer channelTracer = this.tracer;
            ChannelTraceEvent.Severity severity;
            // Severity follows the level's ordinal: 2 gives CT_WARNING, 3 gives CT_ERROR, and any
            // other non-DEBUG level gives CT_INFO.
            int ordinal = outputLevel.ordinal();
            if (ordinal != 2) {
                if (ordinal == 3) {
                    severity = ChannelTraceEvent.Severity.CT_ERROR;
                } else {
                    severity = ChannelTraceEvent.Severity.CT_INFO;
                }
            } else {
                severity = ChannelTraceEvent.Severity.CT_WARNING;
            }
            // The cast means the time provider must be a SystemTimeProvider; the event is stamped
            // with its current time in nanoseconds.
            Long currentTimeNanos = ((TimeProvider.SystemTimeProvider) this.timeProvider).currentTimeNanos();
            Preconditions.checkNotNull(message, "description");
            Preconditions.checkNotNull(severity, "severity");
            Preconditions.checkNotNull(currentTimeNanos, "timestampNanos");
            Preconditions.checkArgument(true, "at least one of channelRef and subchannelRef must be null");
            channelTracer.traceEvent(new ChannelTraceEvent(message, severity, currentTimeNanos, null, null, null));
        }
    }

    @Override
    public void log(ChannelLogLevel channelLogLevel, String message, Object... args) {
        boolean traceEnabled;
        Level julLevel = toJulLevel(channelLogLevel);
        if (channelLogLevel != ChannelLogLevel.DEBUG && this.tracer.isTraceEnabled()) {
            traceEnabled = true;
        } else {
            traceEnabled = false;
        }
        // The message is formatted only when one of the two places would use it. Otherwise null is
        // passed, and the other overload reads it in neither branch because both of its tests then
        // fail.
        log(channelLogLevel, !traceEnabled && !ChannelTracer.logger.isLoggable(julLevel) ? null
                : MessageFormat.format(message, args));
    }

    /**
     * Ordinal 2 maps to FINER, ordinal 3 maps to FINE, and every other level maps to FINEST.
     */
    public static Level toJulLevel(ChannelLogLevel channelLogLevel) {
        int ordinal = channelLogLevel.ordinal();
        if (ordinal != 2) {
            if (ordinal != 3) {
                return Level.FINEST;
            }
            return Level.FINE;
        }
        return Level.FINER;
    }
}
