/*
 * Maps the type system's invariant value to Variance.INVARIANT and returns any other variance
 * unchanged.
 */
package unnamed

class VarianceCorrector(private val owner: TypeContext) : Function1<Variance, Variance> {
	override fun invoke(variance: Variance): Variance {
		return if (variance == owner.typeSystem.invariantType()) Variance.INVARIANT else variance
	}
}
