@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.unboxState

object ValueHelper {
    /**
     * A job's final state as its value: an incomplete state kept in a box is taken out of it.
     */
    fun unbox(state: Any?): Any? = state.unboxState()
}
