package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.Pair

// Finds the next occurrence of any of the chars from the given offset; a match is always one char long.
class CharSearchFunction(
    val chars: CharArray,
    val ignoreCase: Boolean,
) : Lambda<Pair<Int, Int>?>(2), Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(string: CharSequence, offset: Int): Pair<Int, Int>? {
        val index = string.indexOfAny(chars, offset, ignoreCase)
        // indexOfAny gives -1 when nothing matches; the pair is (start, length).
        return if (index < 0) null else Pair(index, 1)
    }
}
