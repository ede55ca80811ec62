package unnamed

/**
 * Narrows transform so any Request2 yields a Response for both parents.
 */
interface ResponseTransformer : Transformer, Producer {
    override fun transform(p0: Request2<*>): Response
}
