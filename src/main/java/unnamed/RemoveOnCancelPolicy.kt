package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object RemoveOnCancelPolicy {
  /**
   * Looked up once when the object initialises; null when the method is absent.
   */
  private val setRemoveOnCancelPolicyMethod: Method? =
    try {
      ScheduledThreadPoolExecutor::class.java
        .getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
    } catch (e: Throwable) {
      // the method is not available
      null
    }

  /**
   * Enables the removal of cancelled tasks from the executor's task queue, if possible.
   * The setting is applied by reflection and only to a ScheduledThreadPoolExecutor.
   *
   * @param executor the instance to enable the cancellation removal on
   * @return true if the cancellation removal is enabled
   */
  @JvmStatic
  fun enableRemoveOnCancel(executor: Executor?): Boolean {
    // Any failure, including exceptions from invoke, yields false instead of throwing.
    return try {
      // A null executor or another executor type yields false.
      val ste = executor as? ScheduledThreadPoolExecutor
      if (ste != null) {
        val m =
          setRemoveOnCancelPolicyMethod ?: return false
        m.invoke(ste, true)
        true
      } else {
        false
      }
    } catch (t: Throwable) {
      false
    }
  }
}
