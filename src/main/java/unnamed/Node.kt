package unnamed

/** A type constructor of the GraphEditor type graph. */
interface Node
