package unnamed;

/**
 * Where AppLog2 sends its log lines (AppLog2.sLogger); LogcatSink writes them to logcat.
 */
public interface LogSink {
}
