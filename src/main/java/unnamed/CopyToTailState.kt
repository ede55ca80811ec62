/*
 * Holds the suspended state of a copyToTail call: the label, the last result and saved locals such
 * as source, destination, remaining and count. invokeSuspend stores the outcome and sets the
 * label's sign bit to mark a resumption. It then calls copyToTail again with this object, which
 * carries the state that the null arguments leave out.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
        className = "kotlinx.coroutines.io.internal.SequentialCopyToKt",
        sourceFile = "SequentialCopyTo.kt",
        lineNumbers = [47, 53],
        methodName = "copyToTail"
)
class CopyToTailState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var source: Any? = null

    @JvmField
    var destination: Any? = null

    @JvmField
    var tail: Any? = null

    @JvmField
    var remaining: Long = 0L

    @JvmField
    var count: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return ByteChannelFunctions.copyToTail(null, null, 0L, this)
    }
}
