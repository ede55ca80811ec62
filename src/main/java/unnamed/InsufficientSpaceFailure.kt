/*
 * Reports that a destination buffer lacks the required free bytes: doFail reads the buffer's
 * writeRemaining and throws IllegalArgumentException naming both numbers.
 */
package unnamed

import io.ktor.utils.io.core.Buffer as i3a

class InsufficientSpaceFailure(
    val minBytes: Int,
    val destination: i3a
) : BufferFailure() {

    override fun doFail(): Nothing {
        val freeSpace = destination.writeRemaining
        val message = "Not enough free space in the destination buffer " +
            "to write the specified minimum number of bytes: " +
            "min = ${minBytes}, free = ${freeSpace}."
        throw IllegalArgumentException(message)
    }
}
