package unnamed

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.core.util.PatternsCompat
import com.evrovan.erudirereader.editor.spans.EditorLinkSpan
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

object LinkifyHelper {

    /**
     * Linkifies the text in a Spannable and creates spans based on what the contents of the text
     * is (web URLs and email addresses -> URLSpan). Note that if you wish to get a
     * clickable result in a TextView, you should use `TextView#setMovementMethod`
     *
     * @param text
     * The Spannable to add URL spans to.
     */
    fun linkify(text: Spannable): Spannable {
        // Empty text is returned unchanged.
        if (text.isEmpty()) return text

        // Existing URLSpans, except editor links, are removed so that the new links don't overlap them.
        text.getSpans(0, text.length, URLSpan::class.java).filterNot { it is EditorLinkSpan }.toTypedArray().let { old ->
            for (i in old.indices.reversed()) {
                text.removeSpan(old[i])
            }
        }

        val linksToUse = ArrayList<LinkMatch>()

        // The match filter skips a match that directly follows '@', so an email's domain is not
        // also linked as a web URL.
        gatherLinks(linksToUse, text, PatternsCompat.AUTOLINK_WEB_URL, arrayOf("http://", "https://", "rtsp://"), Linkify.sUrlMatchFilter)
        gatherLinks(linksToUse, text, PatternsCompat.AUTOLINK_EMAIL_ADDRESS, arrayOf("mailto:"), null)

        // The overlap pass below only compares neighbouring entries, so it relies on this
        // ordering.
        linksToUse.sortWith(LinkOrderComparator)

        var i = 0
        while (i < linksToUse.size - 1) {
            val a = linksToUse[i]
            val b = linksToUse[i + 1]
            var remove = -1
            // Example: a = [0,10) and b = [5,20) overlap, and b is longer, so a is dropped.
            if (a.start <= b.start && a.end > b.start) {
                remove = when {
                    b.end <= a.end -> i + 1   // a contains b
                    a.end - a.start > b.end - b.start -> i + 1   // a overlaps b and is longer
                    a.end - a.start < b.end - b.start -> i   // b overlaps a and is longer
                    else -> -1 // they are the same and it should be ignored
                }
            }
            // After a removal, i stays put so the survivor is checked against its new neighbour.
            if (remove != -1) {
                linksToUse.removeAt(remove)
            } else {
                i++ // only go to next match
            }
        }

        if (linksToUse.isEmpty()) return text

        for (link in linksToUse) {
            applySpan(link.url, link.start, link.end, text, null)
        }

        return text
    }

    val URL_SPAN_FACTORY: (String) -> URLSpan = UrlSpanFactory

    fun applySpan(url: String, start: Int, end: Int, text: Spannable, spanFactory: ((String) -> URLSpan)?) {
        val factory = spanFactory ?: URL_SPAN_FACTORY
        val spanned = factory.invoke(url)
        // No span is added where any URLSpan already exists, including the editor links kept
        // above.
        val spans: Array<URLSpan> = text.getSpans(start, end, URLSpan::class.java)
        if (spans.isEmpty()) {
            text.setSpan(spanned, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun gatherLinks(
        links: ArrayList<LinkMatch>,
        s: Spannable,
        pattern: Pattern,
        schemes: Array<String>,
        matchFilter: Linkify.MatchFilter?
    ) {
        val m: Matcher = pattern.matcher(s)
        while (m.find()) {
            val start: Int = m.start()
            val end: Int = m.end()
            if (matchFilter != null && !matchFilter.acceptMatch(s, start, end)) {
                continue
            }
            val spec = LinkMatch()
            var url: String? = m.group(0)
            if (url != null) {
                var found = false
                for (idx in schemes.indices) {
                    if (url!!.regionMatches(0, schemes[idx], 0, schemes[idx].length, true)) {
                        found = true
                        // the scheme is rewritten in the expected case
                        if (!url.regionMatches(0, schemes[idx], 0, schemes[idx].length, false)) {
                            url = schemes[idx] + url.substring(schemes[idx].length)
                        }
                        break
                    }
                }
                if (!found && schemes.isNotEmpty()) {
                    url = schemes[0] + url
                }
            }
            if (url != null) {
                spec.url = url
                spec.start = start
                spec.end = end
                links.add(spec)
            }
        }
    }

    /**
     * A link's target URL and its [start, end) range within the text.
     */
    class LinkMatch {
        var url: String = ""
        var start = 0
        var end = 0
    }

}
