package unnamed

import java.util.Locale

/** Writes a byte count in the largest unit that keeps it at one or more: "512 B", "10 MB". */
object FileSizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    fun format(bytes: Long, decimals: Int): String {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.${decimals}f %s", value, units[unit])
    }
}
