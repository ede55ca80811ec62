package unnamed

/** A simple type of the GraphEditor type graph. */
interface Response
