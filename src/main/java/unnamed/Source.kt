package unnamed

/** A flexible type of the GraphEditor type graph. */
interface Source
