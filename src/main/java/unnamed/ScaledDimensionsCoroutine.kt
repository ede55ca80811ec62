/*
 * Reads only an image's header to report the size it would have after fitting inside a maxSize
 * square, without decoding pixels. Content URIs open through the content resolver and file URIs
 * through the file system. Any other scheme, a missing file or a failed open gives (0, 0), while a
 * file URI with a null path throws IllegalArgumentException. The result is (width, height),
 * unchanged when both sides already fit.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream
import kotlin.Pair

class ScaledDimensionsCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val maxSize: Int
) : suspend (CoroutineScope) -> Pair<Int, Int> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Int, Int> {
        val inputStream = if (uri.scheme == "content") {
            context.contentResolver.openInputStream(uri)
        } else if (uri.scheme == "file") {
            if (uri.scheme != "file") {
                throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
            }
            val path = uri.path
            if (path == null) {
                throw IllegalArgumentException("Uri path is null: $uri")
            }
            val fileObj = File(path)
            // A nonexistent file leads to a null stream and so to (0, 0), not an exception.
            val validFile = if (fileObj.exists()) fileObj else null
            if (validFile != null) {
                try {
                    FileInputStream(validFile)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        if (inputStream == null) {
            return Pair(0, 0)
        }

        return inputStream.use { stream ->
            val options = BitmapFactory.Options().apply {
                // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
                // allocating a bitmap.
                inJustDecodeBounds = true
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            BitmapFactory.decodeStream(stream, null, options)
            val width = options.outWidth
            val height = options.outHeight
            // Either side being -1 means the header could not be decoded, for example when the
            // data is not an image.
            if (width == -1 || height == -1) {
                Pair(0, 0)
            } else {
                if (width <= maxSize && height <= maxSize) {
                    Pair(width, height)
                } else {
                    // Fit the longer side to maxSize, keeping the aspect ratio
                    val outWidth: Int
                    val outHeight: Int
                    if (height > width) {
                        outHeight = maxSize
                        // For a 3000x4000 image with maxSize 1000, outHeight is 1000 and outWidth
                        // is 1000 * 0.75 = 750; toInt truncates any fraction.
                        outWidth = (maxSize.toFloat() * (width.toFloat() / height)).toInt()
                    } else if (width > height) {
                        outWidth = maxSize
                        outHeight = (maxSize.toFloat() * (height.toFloat() / width)).toInt()
                    } else {
                        outHeight = maxSize
                        outWidth = maxSize
                    }
                    Pair(outWidth, outHeight)
                }
            }
        }
    }
}
