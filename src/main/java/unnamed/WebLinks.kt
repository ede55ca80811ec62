package unnamed

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import com.evrovan.erudirereader.model.miscellaneous.YoutubeResponse
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Link helpers of the editor's link previews (WebCrawler). The outside services they call take
 * their address from a system property, so a run can point them at a server on this machine:
 * `erudire.youtubeApi` (the YouTube Data API's base, default https://www.googleapis.com) and
 * `erudire.youtubeApiKey` (its key; none is built in).
 */

/** Trims the link and gives a bare host or path an https scheme: "example.com/a" -> "https://example.com/a". */
fun String.normalizeUrl(): String {
    val url = trim()
    if (url.isEmpty()) return url
    return if (Regex("^[A-Za-z][A-Za-z0-9+.-]*://").containsMatchIn(url)) url else "https://$url"
}

/** True when the text is neither null nor blank. */
fun String?.hasText(): Boolean = this != null && this.isNotBlank()

/** True when the list holds the file extension, whatever its case. */
fun List<String>.containsExtension(extension: String): Boolean = any { it.equals(extension, ignoreCase = true) }

fun Context.colorFromContext(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

private val httpClient by lazy { OkHttpClient() }

/** Looks a video up by its id: title, description, thumbnails and duration; null when that fails. */
fun fetchYoutubeVideo(videoId: String): YoutubeResponse? {
    val base = System.getProperty("erudire.youtubeApi", "https://www.googleapis.com")!!.trimEnd('/')
    val key = System.getProperty("erudire.youtubeApiKey", "")!!
    val request = Request.Builder()
        .url("$base/youtube/v3/videos?part=snippet,contentDetails&id=${Uri.encode(videoId)}&key=${Uri.encode(key)}")
        .get()
        .build()
    return try {
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) null
            else response.body?.string()?.let { Gson().fromJson(it, YoutubeResponse::class.java) }
        }
    } catch (e: Exception) {
        null
    }
}

/** True when the gist's embed script answers within [timeoutMillis]. */
fun fetchGistEmbed(gist: Uri, timeoutMillis: Long): Boolean {
    val client = httpClient.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build()
    val request = Request.Builder().url(gist.toString().trimEnd('/') + ".js").get().build()
    return try {
        client.newCall(request).execute().use { it.isSuccessful }
    } catch (e: Exception) {
        false
    }
}
