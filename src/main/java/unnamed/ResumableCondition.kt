/*
 * Parks one suspended coroutine and resumes it once predicate holds; predicate must be assigned
 * before tryResume runs.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

class ResumableCondition {
    lateinit var predicate: () -> Boolean

    @JvmField
    @Volatile
    var cond: Continuation<Unit>? = null

    fun tryResume() {
        val condition = cond ?: return
        // The compareAndSet against the captured continuation lets only one concurrent caller
        // clear cond and resume it.
        if (predicate() && CONDITION_UPDATER.compareAndSet(this, condition, null)) {
            // intercepted routes the resume through the coroutine's dispatcher.
            condition.intercepted().resume(Unit)
        }
    }

    override fun toString(): String {
        return "Condition(cond=$cond)"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CONDITION_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ResumableCondition::class.java, Continuation::class.java, "cond")
                as AtomicReferenceFieldUpdater<ResumableCondition, Continuation<Unit>?>
    }
}
