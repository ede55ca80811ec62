package unnamed

/**
 * Text read back from markup: the characters escaped when it was written (escapeHTML) are turned
 * back into themselves.
 */
fun String.normalizeText(): String =
    replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#x27;", "'")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
