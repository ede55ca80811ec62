package unnamed

/**
 * Never handles an exception itself.
 */
internal class NoOpExceptionHandler(job: jw9) : lw9(job) {
    /**
     * Always false, so the exception is never reported as handled here.
     */
    override fun d(exception: Throwable) = false
}
