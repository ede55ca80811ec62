package unnamed

import java.io.Serializable

/**
 * A serializable value pair whose text form is (first, second).
 */
data class Pair<A, B>(
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String {
        return "(" + first + ", " + second + ')'
    }
}
