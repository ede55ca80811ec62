package unnamed

/** A type of the GraphEditor type graph; T is unused by its members. */
interface Request2<T>
