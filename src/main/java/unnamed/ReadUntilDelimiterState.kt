/*
 * Holds the suspended state of a readUntilDelimiter call: the label, the last result and saved
 * locals such as channel, delimiter, buffer, count and index. invokeSuspend stores the outcome and
 * sets the label's sign bit to mark a resumption. It then calls readUntilDelimiter again with this
 * object, which supplies the state the null arguments leave out.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
        className = "kotlinx.coroutines.io.DelimitedKt",
        sourceFile = "Delimited.kt",
        lineNumbers = [38],
        methodName = "readUntilDelimiter"
)
class ReadUntilDelimiterState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var channel: Any? = null

    @JvmField
    var delimiter: Any? = null

    @JvmField
    var buffer: Any? = null

    @JvmField
    var count: Any? = null

    @JvmField
    var index: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return ByteChannelFunctions.readUntilDelimiter(null, null, null, this)
    }
}
