package unnamed

/**
 * Orders found links by start, and a longer link before a shorter one at the same start, so that
 * LinkifyHelper's overlap pass only needs to compare neighbours.
 */
object LinkOrderComparator : Comparator<LinkifyHelper.LinkMatch> {
    override fun compare(a: LinkifyHelper.LinkMatch, b: LinkifyHelper.LinkMatch): Int {
        if (a.start != b.start) return if (a.start < b.start) -1 else 1
        if (a.end != b.end) return if (a.end < b.end) 1 else -1
        return 0
    }
}
