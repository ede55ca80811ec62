package unnamed

/**
 * Where errors are reported.
 */
interface ErrorReporter
