package com.evrovan.erudirereader.editor

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.app.Erudire
import com.evrovan.erudirereader.model.miscellaneous.ResponseHtml
import com.evrovan.erudirereader.model.miscellaneous.Thumbnail
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Connection
import org.jsoup.Jsoup
import java.io.IOException
import unnamed.AppContainer
import unnamed.DurationParser
import unnamed.CacheModel
import unnamed.MediaTypeConfig
import unnamed.PreferenceStore
import unnamed.ThemeUtils
import unnamed.colorFromContext
import unnamed.containsExtension
import unnamed.fetchGistEmbed
import unnamed.fetchYoutubeVideo
import unnamed.hasText
import unnamed.normalizeUrl

object WebCrawler {

    private val appContext = lazy { Erudire.getInstance() }

    /**
     * Get context
     *
     * @return The [Context] object.
     */
    private val context: Context
        get() = appContext.value

    private val pref by lazy { PreferenceStore.getInstance(context) }

    /**
     * Extracts the host from the passed in [url].
     *
     * @param url The url to parse.
     * @return The [String] host.
     */
    private fun extractHost(url: String): String = Uri.parse(url).host
        ?: "^(?:http://www\\.|https://www\\.|http://|https://)([\\w]+(?:[\\-.][\\w]+)*\\.[a-z]{2,5})(?::[0-9]{1,5})?(/[^\\s<>%{}|^~\\[\\]`]+)?$"
            .toPattern().matcher(url).let {
                it.find()
                it.group(1)
            }

    /**
     * Determines if the specified [url] is an image.
     *
     * @param url The url to check if the link is to an image.
     * @return `true` if the [url] is an image; otherwise, `false`
     */
    fun isImageUrl(url: String): Boolean {
        // This call blocks, so it must run off the main thread. getLinkData calls it on the IO
        // dispatcher.
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .method("HEAD", null)
            .build()

        val contentType = client.newCall(request).execute()
            .use { it.header("content-type") } ?: ""

        // A content-type header such as "image/png" is enough. Otherwise the extension decides.
        val isImage = contentType.contains("image", ignoreCase = true)
        return if (isImage)
            // substringAfterLast returns the whole url when there is no dot, which then fails the
            // extension check.
            true
        else
            MediaTypeConfig.IMAGE.extensions().containsExtension(url.substringAfterLast("."))
    }

    /**
     * Gets the embed script of the given platform from the remote configuration.
     *
     * @param platform The platform to get the Javascript file for.
     * @param defaultValue The script to use when none is configured.
     * @return The [String] script.
     */
    private suspend fun getScript(platform: String, defaultValue: String): String {
        val platformsReference =
            FirebaseFirestore.getInstance().document("PlatformConfigurations/EMBEDS")
        // A missing document or field falls back to defaultValue.
        return platformsReference.get().await()?.getString(platform) ?: defaultValue
    }

    /**
     * Fetch url data
     *
     * @param urlString The url string to fetch data from. It must be well-formed or this call will fail.
     *
     * @return The [UrlData], or `null` if the page has no usable meta tags.
     *
     * @throws IOException If the page could not be fetched.
     */
    @Throws(IOException::class)
    private fun CoroutineScope.fetchUrlData(urlString: String): UrlData? {
        // Fetch from web
        val response = Jsoup.connect(urlString)
            .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0")
            .method(Connection.Method.GET)
            .execute()
        val doc = response.parse()

        // The fetch above blocks and ignores cancellation, so the scope is checked once it
        // returns. A cancelled caller gets null and nothing is cached.
        return if (isActive) {
            val facebookMetaTags = doc.select("meta[property^=og:]")
            // Open Graph tags take priority. Twitter tags are read only when the page has no "og:"
            // tags at all, so a page whose Open Graph set is incomplete returns null even if its
            // Twitter tags are complete.
            if (facebookMetaTags.isNotEmpty()) {
                val facebookMetaKeys = mutableMapOf<String, String>()
                for (metaTag in facebookMetaTags)
                    // The key is everything after the first colon, so "og:image:width" becomes
                    // "image:width" and only the plain "image" key counts toward the required set.
                    // When a property repeats, the last tag's content wins.
                    facebookMetaKeys[metaTag.attr("property").substringAfter(":")] = metaTag.attr("content")

                if (facebookMetaKeys.isNotEmpty() && hasRequiredMetaKeys(facebookMetaKeys)) {
                    // requires title, description, url and image at least then it's a properly formed Facebook meta tag
                    val urlData = UrlData(
                        facebookMetaKeys["title"] ?: "",
                        facebookMetaKeys["description"] ?: "",
                        facebookMetaKeys["image"] ?: "",
                        extractHost(urlString),
                        urlString,
                        type = 2
                    )
                    // Only a complete result is cached. Pages that fail the required-key check are
                    // crawled again on the next request.
                    urlData.cacheUrlData()
                    return urlData
                }
            } else {
                val twitterMetaTags = doc.select("meta[name^=twitter:]")
                if (twitterMetaTags.isNotEmpty()) {
                    val twitterMetaKeys = mutableMapOf<String, String>()
                    for (metaTag in twitterMetaTags)
                        twitterMetaKeys[metaTag.attr("name").substringAfter(":")] = metaTag.attr("content")

                    if (twitterMetaKeys.isNotEmpty() && hasRequiredMetaKeys(twitterMetaKeys)) {
                        // requires title, description, url and image at least then it's a properly formed Twitter meta tag
                        val urlData = UrlData(
                            twitterMetaKeys["title"] ?: "",
                            twitterMetaKeys["description"] ?: "",
                            twitterMetaKeys["image"] ?: "",
                            extractHost(urlString),
                            urlString,
                            type = 2
                        )
                        urlData.cacheUrlData()
                        return urlData
                    }
                }
            }
            // Reached when the page has no tags with the expected prefix, or the map lacks one of
            // title, description, image or url.
            null
        } else null
    }

    /** The preview of a link typed into the editor: the cached one, else freshly fetched. */
    suspend fun crawl(url: String): UrlData? = getCachedLinkData(url)

    /**
     * Get cached link data.
     *
     * @param url The url to get cached data for.
     * @return The cached [UrlData], or freshly fetched data if none is cached.
     */
    suspend fun getCachedLinkData(url: String): UrlData? = withContext(Dispatchers.IO) {
        // The theme is read before the cache lookup but only used on a miss. A cached entry is
        // returned whatever theme it was built under; its theme is recorded in
        // metadata["darkMode"].
        val darkMode = ThemeUtils.isDarkMode()
        val normalizedUrl = url.normalizeUrl()
        val uriCache = AppContainer.getInstance().getWebUriCacheManager()
            .getCacheModel(normalizedUrl)
        uriCache ?: getLinkData(normalizedUrl, darkMode)
    }

    /**
     * Get link metadata, thumbnail, ...
     *
     * @param url The url to get data of.
     * @param darkMode Set whether darkmode is enabled or not.
     *
     * @return The [UrlData] of the [url].
     */
    suspend fun getLinkData(url: String, darkMode: Boolean): UrlData? = withContext(Dispatchers.IO) {
        val normalizedUrl = url.normalizeUrl()
        // An input that normalizes to blank is rejected before any pattern or network work.
        if (!normalizedUrl.hasText())
            return@withContext null

        try {
            // Check for Youtube video
            if (Regex("(?:http(?:s)?://)?(?:www\\.)?(?:youtu(?:\\.be|be\\.com)/)(?:([A-Za-z0-9_-]{11})|(?:(?:watch)?(?:\\?)(?:v|vi)=|embed/)([A-Za-z0-9_-]{11})|(?:vi/)?([A-Za-z0-9_-]{11})(?:\\?feature)|(?:watch)?(?:\\?feature=player_embedded&v=)([A-Za-z0-9_-]{11}))(?!&feature=channel)(?:.*)?")
                    .containsMatchIn(normalizedUrl)
            ) {
                val matcher = Regex("(?:http(?:s)?://)?(?:www\\.)?(?:youtu(?:\\.be|be\\.com)/)(?:([A-Za-z0-9_-]{11})|(?:(?:watch)?(?:\\?)(?:v|vi)=|embed/)([A-Za-z0-9_-]{11})|(?:vi/)?([A-Za-z0-9_-]{11})(?:\\?feature)|(?:watch)?(?:\\?feature=player_embedded&v=)([A-Za-z0-9_-]{11}))(?!&feature=channel)(?:.*)?")
                    .find(normalizedUrl)
                // Each alternative of the pattern captures the id in a different group, so the
                // first non-null of groups 1 to 4 is the 11-character video id. If none captured,
                // the link is treated as unusable rather than crawled.
                val groups = (1..4).firstNotNullOfOrNull { matcher?.groups?.get(it)?.value }
                    ?: return@withContext null

                val data = fetchYoutubeVideo(groups)
                val items = data?.items?.firstOrNull()
                // The video lookup may outlast a cancellation, so the result is dropped if the
                // scope is no longer active.
                if (items != null && isActive) {
                    val linkData = com.evrovan.erudirereader.editor.WebCrawler.UrlData(
                        items.snippet.title,
                        items.snippet.description,
                        items.snippet.thumbnails.getThumbnailUrl(),
                        extractHost(normalizedUrl),
                        normalizedUrl,
                        DurationParser.parseDuration(items.contentDetails.duration),
                        1
                    )
                    linkData.cacheUrlData()
                    return@withContext linkData
                }
                null
                // Is a regular Github [Gist] page
            } else if (Regex("^(?:http://www\\.|https://www\\.|http://|https://)gist\\.github\\.com(?:/)(\\w+)(?:/)(\\w+)(?:/)?$").containsMatchIn(
                    normalizedUrl
                )
            ) {
                val url = Uri.parse(normalizedUrl)
                // ensure that is a valid gist
                return@withContext if (fetchGistEmbed(url, 3000)) {
                    val linkData = com.evrovan.erudirereader.editor.WebCrawler.UrlData(
                        url = normalizedUrl,
                        type = 4
                    )
                    linkData.cacheUrlData()
                    linkData
                } else null
                // Twitter statuses, with or without the `#!` prefix
            } else if (Regex("^(?:https://www\\.|https://)twitter\\.com/(?:#!/)?(\\w+)/status(es)?/(\\d+)(?:/)?.*").containsMatchIn(
                    normalizedUrl
                )
            ) {
                val theme = if (darkMode) "dark" else "light"
                val linkColor = String.format(
                    "#%06X",
                    0xFFFFFF and context.colorFromContext(R.color.colorAccent)
                )
                val endpoints = arrayOf(
                    "url" to normalizedUrl,
                    "omit_script" to "true",
                    "theme" to theme,
                    "link_color" to linkColor,
                )

                val response = requestHtml(
                    "https://publish.twitter.com/oembed",
                    endpoints
                ) ?: return@withContext fetchUrlData(normalizedUrl)

                // The script is kept apart from the body because the request asks the endpoint to
                // omit it. The configured value overrides the built-in tag.
                val script = getScript(
                    "twitterJs",
                    "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
                )
                val linkData = com.evrovan.erudirereader.editor.WebCrawler.UrlData(
                    host = "https://twitter.com",
                    url = normalizedUrl,
                    type = 5,
                    metadata = mutableMapOf(
                        "script" to script,
                        "body" to response
                    )
                )
                linkData.cacheUrlData()
                linkData
                // Instagram posts
            } else if (Regex("^(https?://(?:www\\.)?instagr(?:am\\.com|\\.am)/p/([^/?#&]+)).*")
                    .containsMatchIn(normalizedUrl)
            ) {
                val endpoints = arrayOf(
                    "url" to normalizedUrl,
                    "hidecaption" to "true",
                    "omitscript" to "true",
                    "fields" to "html",
                    "access_token" to FACEBOOK_ACCESS_TOKEN,
                )
                val response = requestHtml(
                    "https://graph.facebook.com/v8.0/instagram_oembed",
                    endpoints
                ) ?: return@withContext fetchUrlData(normalizedUrl)

                // Dropping this attribute turns the captioned embed markup into the uncaptioned
                // form, matching "hidecaption". The embed script is appended because "omitscript"
                // leaves it out of the response.
                val body = response.replace("data-instgrm-captioned", "") +
                        "<script src=\"https://platform.instagram.com/en_US/embeds.js\"></script>"
                val linkData = com.evrovan.erudirereader.editor.WebCrawler.UrlData(
                    host = "https://instagram.com",
                    url = normalizedUrl,
                    type = 5,
                    metadata = mutableMapOf(
                        "body" to body
                    )
                )
                linkData.cacheUrlData()
                linkData
                // Facebook posts
            } else if (Regex("^https?://www\\.facebook\\.com/(\\w+)/posts/(\\d+)(?:/)?.*").containsMatchIn(
                    normalizedUrl
                )
                || Regex("^https?://www\\.facebook\\.com/groups/(\\d+)/permalink/(\\d+)(?:/)?.*").containsMatchIn(
                    normalizedUrl
                )
            ) {
                val endpoints = arrayOf(
                    "url" to normalizedUrl,
                    "omitscript" to "true",
                    "access_token" to FACEBOOK_ACCESS_TOKEN,
                )
                val response = requestHtml(
                    "https://graph.facebook.com/v8.0/oembed_post",
                    endpoints
                ) ?: return@withContext fetchUrlData(normalizedUrl)

                // The SDK script is appended because "omitscript" leaves it out of the oEmbed
                // html.
                val body = response +
                        "<script crossorigin=\"anonymous\" src=\"https://connect.facebook.net/en_US/sdk.js#xfbml=1&version=v8.0\" nonce=\"W09jirQs\"></script>"
                val linkData = com.evrovan.erudirereader.editor.WebCrawler.UrlData(
                    host = "https://facebook.com",
                    url = normalizedUrl,
                    type = 5,
                    metadata = mutableMapOf(
                        "body" to body
                    )
                )
                linkData.cacheUrlData()
                linkData
            } else if (isImageUrl(normalizedUrl)) {
                val linkData = com.evrovan.erudirereader.editor.WebCrawler.UrlData(
                    url = normalizedUrl, type = 3
                )
                linkData.cacheUrlData()
                linkData
            } else
            // Is regular link
                fetchUrlData(normalizedUrl)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Get html from the given [url] for the specified [endpoints].
     *
     * @param url The url to make a request to.
     * @param endpoints The query parameters to append to the url.
     *
     * @return The response data of the given [url]
     */
    suspend fun requestHtml(url: String, endpoints: Array<Pair<String, String>>): String? = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        var endpoint = ""
        endpoints.forEach {
            endpoint += (if (endpoint.isNotEmpty()) "&" else "") + it.first + "=" + Uri.encode(it.second)
        }
        val request = Request.Builder()
            .url("$url?$endpoint")
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
            .method("GET", null)
            .build()

        val response = client.newCall(request).execute()
        // On success, string() reads the body to the end. The html field of the JSON reply is
        // returned, which may itself be null.
        if (response.isSuccessful) {
            return@withContext response.body?.run {
                Gson().fromJson(string(), ResponseHtml::class.java).html
            }
        }
        // Closed here only on failure, so the connection is released when no body is read.
        response.body?.close()
        null
    }

    /**
     * Determines the type of the given url by matching it against the special link patterns,
     * without crawling the website.
     *
     * @param urlString The url to check.
     * @return `1` for YouTube videos, `4` for gists, `5` for embeddable posts, `3` for images; otherwise, `-1`.
     */
    fun getLinkType(urlString: String): Int {
        val normalizedUrl = urlString.normalizeUrl()
        // The order mirrors getLinkData, so both classify a url the same way. The exception is
        // images: here they are detected by extension only, with no network request.
        return when {
            // Check for Youtube video
            Regex("(?:http(?:s)?://)?(?:www\\.)?(?:youtu(?:\\.be|be\\.com)/)(?:([A-Za-z0-9_-]{11})|(?:(?:watch)?(?:\\?)(?:v|vi)=|embed/)([A-Za-z0-9_-]{11})|(?:vi/)?([A-Za-z0-9_-]{11})(?:\\?feature)|(?:watch)?(?:\\?feature=player_embedded&v=)([A-Za-z0-9_-]{11}))(?!&feature=channel)(?:.*)?")
                .containsMatchIn(normalizedUrl) -> {
                1
            }
            // Is a regular Github [Gist] page
            Regex("^(?:http://www\\.|https://www\\.|http://|https://)gist\\.github\\.com(?:/)(\\w+)(?:/)(\\w+)(?:/)?$").containsMatchIn(
                normalizedUrl
            ) -> 4
            // Twitter statuses, with or without the `#!` prefix
            Regex("^(?:https://www\\.|https://)twitter\\.com/(?:#!/)?(\\w+)/status(es)?/(\\d+)(?:/)?.*").containsMatchIn(
                normalizedUrl
            )
                    // Instagram posts
                    || Regex("^(https?://(?:www\\.)?instagr(?:am\\.com|\\.am)/p/([^/?#&]+)).*")
                .containsMatchIn(normalizedUrl)
                    // Facebook posts
                    || Regex("^https?://www\\.facebook\\.com/(\\w+)/posts/(\\d+)(?:/)?.*").containsMatchIn(
                normalizedUrl
            )
                    || Regex("^https?://www\\.facebook\\.com/groups/(\\d+)/permalink/(\\d+)(?:/)?.*").containsMatchIn(
                normalizedUrl
            ) -> 5
            MediaTypeConfig.IMAGE.extensions().containsExtension(normalizedUrl.substringAfterLast(".")) -> 3
            else -> -1
        }
    }

    // Returns the url of the largest available thumbnail
    private fun Thumbnail.getThumbnailUrl(): String {
        // The largest size is preferred: high, then medium, then default. Sizes that are absent or
        // have an empty url are skipped, and "" means none was usable.
        this.high?.let {
            if (it.url.isNotEmpty()) return it.url
        }
        this.medium?.let {
            if (it.url.isNotEmpty()) return it.url
        }
        this.default?.let {
            if (it.url.isNotEmpty()) return it.url
        }
        return ""
    }

    /**
     * Ensure that the facebookMetaTags have the required meta keys.
     *
     * @param facebookMetaTags A map of the fb and twitter's property key and their content
     *
     * @return `true` is properly formed; otherwise, `false`
     */
    private fun hasRequiredMetaKeys(facebookMetaTags: Map<String, String>): Boolean {
        // Only presence is checked, so a tag with empty content still counts.
        return facebookMetaTags.containsKey("title") && facebookMetaTags.containsKey("description") &&
                facebookMetaTags.containsKey("image") && facebookMetaTags.containsKey("url")
    }

    /**
     * Caches the [UrlData] along with the current dark mode setting.
     */
    private fun UrlData.cacheUrlData() {
        val darkMode = ThemeUtils.isDarkMode()
        // This mutates the instance's own metadata before caching, so the stored entry and the
        // returned object both carry the theme it was built under, as "true" or "false".
        this.metadata["darkMode"] = darkMode.toString()
        // Entries are keyed by url through entityIndexUid, so a later result for the same url is
        // stored under the same key.
        AppContainer.getInstance().getWebUriCacheManager().addCache(this)
    }

    /**
     * Url Data
     * ----------
     *
     * @param title The [String] title of the url.
     * @param description The [String] meta description of the url.
     * @param image The [String] image of the url.
     * @param host The host of the url.
     * @param url The [url] string.
     * @param duration The [Long] duration of the url if any.
     * @param type The [Int] type of url.
     * @param metadata The [Map] of additional data of the url, such as the embed html.
     */
    data class UrlData(
        val title: String = "",
        val description: String = "",
        val image: String = "",
        val host: String = "",
        val url: String = "",
        val duration: Long = 0,
        val type: Int = -1,
        val metadata: MutableMap<String, String> = LinkedHashMap()
    ) : Parcelable,
        CacheModel {
        /**
         * The url is the identity in the cache and in Firestore, so two results for one url share
         * an entry.
         */
        override fun getEntityIndexUid(): String =
            url

        /** The preview image (Java's name for [image]). */
        fun getImageUrl(): String = image

        override fun describeContents() = 0

        /**
         * The write order here must match the read order in createFromParcel exactly. Metadata is
         * written as a count followed by alternating key and value strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(image)
            parcel.writeString(host)
            parcel.writeString(url)
            parcel.writeLong(duration)
            parcel.writeInt(type)
            parcel.writeInt(metadata.size)
            metadata.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UrlData> {
                override fun createFromParcel(source: Parcel): UrlData {
                    // Every string field is written non-null by writeToParcel, so the assertions
                    // hold for parcels it produced.
                    val title = source.readString()!!
                    val description = source.readString()!!
                    val image = source.readString()!!
                    val host = source.readString()!!
                    val url = source.readString()!!
                    val duration = source.readLong()
                    val type = source.readInt()
                    val size = source.readInt()
                    // Presized to the written count. LinkedHashMap keeps the original entry order.
                    val metadata = LinkedHashMap<String, String>(size)
                    (0 until size).forEach { _ ->
                        val key = source.readString()!!
                        metadata[key] = source.readString()!!
                    }
                    return UrlData(
                        title,
                        description,
                        image,
                        host,
                        url,
                        duration,
                        type,
                        metadata
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<UrlData>(size)
            }
        }
    }

    const val FACEBOOK_ACCESS_TOKEN = "<FACEBOOK_APP_ID>|<FACEBOOK_CLIENT_TOKEN>"
}
