package unnamed;

/**
 * A stack trace filter which runs each filter in order on the provided stack trace until it is
 * reduced below {@code maxDepth} and then limits depth to the provided depth.
 */
public class ChainedStackTraceFilter implements StackTraceFilter {
    public final int maxDepth;
    public final DepthLimitFilter depthTrimmer;
    public final StackTraceFilter[] filters;

    /**
     * @param maxDepth the maximum depth of stack trace to keep.
     * @param filters  a chain of filters that are run in order on the stack trace until it is
     *                 reduced below maxDepth then trimmed to maxDepth.
     */
    public ChainedStackTraceFilter(int maxDepth, StackTraceFilter... filters) {
        this.maxDepth = maxDepth;
        this.filters = filters;
        depthTrimmer = new DepthLimitFilter(maxDepth);
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stacktrace) {
        if (stacktrace.length <= maxDepth) {
            return stacktrace;
        }

        StackTraceElement[] filtered = stacktrace;
        // Runs the filters in order and stops as soon as the current result fits.
        for (StackTraceFilter filter : filters) {
            if (filtered.length <= maxDepth) {
                break;
            }
            // Each filter receives the previous result, so the reductions of all filters that
            // ran are kept.
            filtered = filter.filterStackTrace(filtered);
        }

        // Trims whatever still exceeds maxDepth so the result never holds more than maxDepth
        // frames.
        if (filtered.length > maxDepth) {
            filtered = depthTrimmer.filterStackTrace(filtered);
        }

        return filtered;
    }
}
