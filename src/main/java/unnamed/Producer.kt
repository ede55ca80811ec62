package unnamed

/** Marker supertype of ResponseTransformer. */
interface Producer
