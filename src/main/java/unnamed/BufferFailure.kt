package unnamed

/**
 * A failed check on a buffer, kept out of line: doFail throws the exception that describes it.
 */
abstract class BufferFailure {
    abstract fun doFail(): Nothing
}
