package unnamed

import android.util.Log

/**
 * Reports errors to the log.
 */
class DefaultErrorReporter : ErrorReporter {
    fun report(error: Throwable) {
        Log.e("ErrorReporter", error.toString(), error)
    }
}
