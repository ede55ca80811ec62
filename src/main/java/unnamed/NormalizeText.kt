package unnamed

/**
 * Markup text as it reads: the entities that escapeHTML writes into attributes and text (&amp;,
 * &lt;, &gt;, &quot;, &#x27;, &#39;) turned back into their characters.
 */
fun String.normalizeText(): String {
    if (indexOf('&') < 0) return this
    return replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#x27;", "'")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
}
