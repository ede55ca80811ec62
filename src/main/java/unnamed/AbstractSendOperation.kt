package unnamed

internal abstract class AbstractSendOperation<in E>() : LinkedNode(), ey9<E> {
    /**
     * Subclasses inherit ox9.a as c() unless they override it.
     */
    override fun c(): Any = ox9.a
    abstract fun complete(closed: ClosedChannel<*>)
}
