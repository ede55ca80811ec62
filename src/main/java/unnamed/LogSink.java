package unnamed;

/**
 * Where FrescoLog sends its log lines (FrescoLog.sLogger); LogcatSink writes them to logcat.
 */
public interface LogSink {
}
