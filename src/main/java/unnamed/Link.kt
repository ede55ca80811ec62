package unnamed

/** A type argument of the GraphEditor type graph. */
interface Link
