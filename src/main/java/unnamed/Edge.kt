package unnamed

/** A captured type of the GraphEditor type graph. */
interface Edge
