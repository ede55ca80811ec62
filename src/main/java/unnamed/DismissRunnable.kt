/*
 * Runs the holder's stateListener with true, as a postable task.
 */
package unnamed

internal class DismissRunnable(
    private val holder: ScrollIdleListener,
) : Runnable {

    override fun run() {
        holder.stateListener(true)
    }
}
