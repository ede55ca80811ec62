/*
 * Pairs a coroutine context with a fixed-size slot array and cursor index.
 */
package unnamed

class FrameState(
  private val frame: CoroutineContext, size: Int
) {
  var index = 0
  var slots = arrayOfNulls<Any?>(size)
  fun getFrame(): CoroutineContext {
    return frame
  }
}
