package unnamed

/**
 * The media kinds the app picks and embeds, by their MediaStore media type, with the file
 * extensions that mark each kind and the upload size limits for free and premium users.
 */
enum class MediaTypeConfig(val mediaType: Int, val label: String, private val extensionList: List<String>) {
    IMAGE(1, "image", listOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif")),
    AUDIO(2, "audio", listOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "amr")),
    VIDEO(3, "video", listOf("mp4", "3gp", "webm", "mkv", "mov"));

    fun extensions(): List<String> = extensionList

    companion object {
        private const val MB = 1024L * 1024L

        /** Kinds whose uploads are checked against a size limit. */
        val sizeLimited: List<String> = listOf(IMAGE.label, AUDIO.label, VIDEO.label)
        val freeLimits: Map<String, Long> = mapOf(IMAGE.label to 10 * MB, AUDIO.label to 20 * MB, VIDEO.label to 50 * MB)
        val premiumLimits: Map<String, Long> = mapOf(IMAGE.label to 25 * MB, AUDIO.label to 100 * MB, VIDEO.label to 250 * MB)

        /** The kind's name for a MediaStore media type; "file" for any other type. */
        fun typeName(mediaType: Int): String = values().firstOrNull { it.mediaType == mediaType }?.label ?: "file"

        fun sizeLimit(typeName: String, subscribed: Boolean): Long =
            (if (subscribed) premiumLimits else freeLimits)[typeName] ?: Long.MAX_VALUE

        /** The MediaStore media type for a MIME type such as "image/png"; 0 when it names no known kind. */
        fun fromMimeType(mimeType: String): Int = values().firstOrNull { mimeType.startsWith(it.label + "/") }?.mediaType ?: 0
    }
}
