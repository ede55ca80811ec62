package unnamed

/**
 * Forwards every type query to delegate(); subclasses change only what they override.
 */
abstract class DelegatingKotlinType : SimpleType() {
    abstract fun delegate(): SimpleType

    abstract fun withDelegate(delegate: SimpleType): DelegatingKotlinType

    override fun getAnnotations(): Annotations = delegate().getAnnotations()

    override fun constructor(): TypeConstructor = delegate().constructor()

    override fun arguments(): List<TypeProjection> = delegate().arguments()

    override fun isMarkedNullable(): Boolean = delegate().isMarkedNullable()

    override fun memberScope(): MemberScope = delegate().memberScope()

    /**
     * Refinement rebuilds this wrapper around the refined delegate; the cast fails for any refiner
     * other than Default.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType =
        withDelegate((kotlinTypeRefiner as KotlinTypeRefiner.Default).refineType(delegate()) as SimpleType)
}
