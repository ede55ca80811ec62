/*
 * Pairs a simple type with its abbreviation and forwards type queries to the delegate. Each
 * override returns a new wrapper instead of changing this one, and the abbreviation is carried
 * along into it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class AbbreviatedSimpleType(
    private val delegate: SimpleType,
    @JvmField val abbreviation: SimpleType
) : DelegatingSimpleType() {
    override fun getDelegate(): SimpleType = delegate

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType =
        AbbreviatedSimpleType(delegate, abbreviation)

    /**
     * Nullability is set on both types so that the abbreviation keeps matching the delegate.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): AbbreviatedSimpleType =
        AbbreviatedSimpleType(
            delegate.makeNullableAsSpecified(newNullability),
            abbreviation.makeNullableAsSpecified(newNullability)
        )

    /**
     * Any refiner other than the Default object makes this cast throw ClassCastException.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedSimpleType {
        // The default refiner leaves both types unchanged.
        kotlinTypeRefiner as KotlinTypeRefiner.Default
        return AbbreviatedSimpleType(delegate, abbreviation)
    }

    /**
     * The new attributes reach only the delegate, while the abbreviation keeps its own.
     */
    override fun replaceAttributes(newAnnotations: TypeAttributes): AbbreviatedSimpleType =
        AbbreviatedSimpleType(delegate.replaceAttributes(newAnnotations), abbreviation)
}
