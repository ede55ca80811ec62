package unnamed;

import java.util.Arrays;

/**
 * Keeps at most the given number of frames of a stack trace, from the top.
 */
public class DepthLimitFilter implements StackTraceFilter {
    public final int maxDepth;

    public DepthLimitFilter(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        return stackTrace.length <= maxDepth ? stackTrace : Arrays.copyOf(stackTrace, maxDepth);
    }
}
