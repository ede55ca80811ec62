package unnamed

/**
 * Continuation frame bound to a coroutine context. It caches the continuation wrapped by the
 * context's interceptor and hands it back to that interceptor when released.
 */
abstract class ResumableFrame(
  completion: Continuation<Any?>?,
  private val _context: CoroutineContext?,
) : Continuation3(completion) {
  constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

  @Transient
  private var intercepted: Continuation<Any?>? = null

  /**
   * Throws when the frame was built with a null context.
   */
  override val context: CoroutineContext
    get() = _context!!

  /**
   * Computed once, then cached; with no interceptor in the context, the frame itself is cached and
   * returned.
   */
  fun intercepted(): Continuation<Any?> =
    intercepted
      ?: (context[ContinuationInterceptor.Key]?.interceptContinuation(this) ?: this)
        .also { intercepted = it }

  override fun releaseIntercepted() {
    val intercepted = intercepted
    // A frame that was never wrapped has nothing to hand back to an interceptor.
    if (intercepted != null && intercepted !== this) {
      context[ContinuationInterceptor.Key]!!.releaseInterceptedContinuation(intercepted)
    }
    this.intercepted = CompletedContinuation
  }
}
