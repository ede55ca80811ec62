/*
 * Helpers for generated temporary files and readable sizes. createGeneratedTempFile builds a path
 * under a temp directory, removes any old file there and returns the File, turning any exception
 * into null. formatFileSize divides by 1024 and recurses until the value fits a unit.
 */
package unnamed

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun createGeneratedTempFile(context: Context, fileName: String, extension: String = ".png",
                            omitTimestamp: Boolean = false, internalStorage: Boolean = false): File? {
    return try {
        val formattedDate = if (omitTimestamp) {
            ""
        } else {
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            "_${sdf.format(Date())}"
        }
        val folderName = "__northwind_generated_$fileName$formattedDate"
        // Falls back to the internal cache when there is no external one
        val appDir = context.externalCacheDir ?: context.cacheDir
        val appDirPath: String = if (internalStorage) {
            context.filesDir.absolutePath + "/temp"
        } else {
            appDir!!.absolutePath + "/temp"
        }
        val dir = File(appDirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val path = "$appDirPath/$folderName$extension"
        val file = File(path)
        // An existing file with this name is deleted; the returned File is not created on disk.
        if (file.exists()) {
            file.delete()
        }
        File(appDirPath, folderName + extension)
    } catch (e: Exception) {
        null
    }
}

@JvmField
val SIZE_UNITS = arrayOf("KB", "MB", "GB", "TB")
/**
 * Example: size 1536 at unitIndex 0 gives 1.5, formatted as "1.50KB"; 2048 gives "2.00", whose
 * all-zero fraction leaves "2KB".
 */
fun formatFileSize(size: Long, unitIndex: Int): String {
    val newSize = size.toDouble() / 1024
    return if (newSize < 1024) {
        val built = StringBuilder()
        val decimalCount = 2
        val decimalString = String.format("%.${decimalCount}f", newSize)
        val decimalPart = decimalString.substringAfter('.')
        val comparer = (0 until decimalCount).fold(StringBuilder()) { sb, _ -> sb.append("0") }.toString()
        // Drops the fraction when it is all zeros
        built.append(if (decimalPart == comparer) decimalString.substringBefore('.') else decimalString)
            .append(SIZE_UNITS[unitIndex])
            .toString()
    } else {
        // Example: 1048576 at index 0 gives 1024, which is not below 1024, so it recurses with
        // 1024 at index 1 and yields "1MB". Past TB the result is "Unlimited".
        if (unitIndex >= SIZE_UNITS.size - 1) "Unlimited" else formatFileSize(newSize.toLong(), unitIndex + 1)
    }
}
