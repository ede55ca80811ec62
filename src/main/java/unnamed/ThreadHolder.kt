/*
 * A thread-bound context that reports the thread given at construction as its thread.
 */
package unnamed

internal class ThreadHolder(
    private val thread: Thread
) : ThreadBoundContext() {

    override val threadContext: Thread
        get() = thread
}
