/*
 * Fold step that adds an element to a coroutine context, replacing any element with the same key.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Merges an element into an accumulated context, keeping the continuation interceptor last.
 */
public object CombineContextsFunction : Lambda<CoroutineContext>(2), Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val left = acc.minusKey(element.key)
        if (left === EmptyCoroutineContext) return element

        val interceptor = left[ContinuationInterceptor]
        return if (interceptor == null) CombinedContext(left, element) else {
            val cleft = left.minusKey(ContinuationInterceptor)
            if (cleft === EmptyCoroutineContext) CombinedContext(element, interceptor) else CombinedContext(CombinedContext(cleft, element), interceptor)
        }
    }
}
