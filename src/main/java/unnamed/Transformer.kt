package unnamed

/** Turns a Request2 into a Response. */
interface Transformer {
    fun transform(p0: Request2<*>): Response
}
