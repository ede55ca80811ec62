package unnamed

/** The variance of a Link, compared by equality. */
interface Port
