/*
 * Holds the saved state of one suspended awaitAll call. When the call resumes, invokeSuspend
 * stores the incoming value in result, sets a flag in label, and calls RecyclerViewUtils.awaitAll
 * again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation as SuspendContinuation
import kotlin.coroutines.jvm.internal.ContinuationImpl as ContinuationBase
import kotlin.coroutines.jvm.internal.DebugMetadata as CoroutineDebugInfo

@CoroutineDebugInfo(className = "kotlinx.coroutines.AwaitKt", sourceFile = "Await.kt", lineNumbers = [38], methodName = "awaitAll")
class AwaitAllContinuation(completion: SuspendContinuation<Any?>) : ContinuationBase(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var spilledValue: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // marks the call as resumed
        label = label or Int.MIN_VALUE
        return RecyclerViewUtils.awaitAll(null, this)
    }
}
