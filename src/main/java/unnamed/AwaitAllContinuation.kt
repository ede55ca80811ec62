package unnamed

@CoroutineDebugInfo(c = "kotlinx.coroutines.AwaitKt", f = "Await.kt", l = [38], m = "awaitAll")
class AwaitAllContinuation(completion: SuspendContinuation<Any?>) : ContinuationBase(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var spilledValue: Any? = null

    /**
     * Stores the value delivered on resumption, then re-enters awaitAll with this same frame.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // marks the call as resumed
        label = label or Int.MIN_VALUE
        return RecyclerViewUtils.awaitAll(null, this)
    }
}
