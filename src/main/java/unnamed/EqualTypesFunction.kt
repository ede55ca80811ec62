/*
 * Wraps TypeComparator.equalTypes as a two-argument function over ReaderEvent pairs.
 */
package unnamed

class EqualTypesFunction(private val receiver: TypeComparator) : Function2<ReaderEvent, ReaderEvent, Boolean> {
	override fun invoke(reader: ReaderEvent, parser: ReaderEvent): Boolean {
		return receiver.equalTypes(reader, parser)
	}
}
