/*
 * Walks a FloatArray without boxing; index points at the next element and advances on each
 * nextFloat.
 */
package unnamed

class FloatArrayIterator(@JvmField val array: FloatArray): FloatIterator() {
    @JvmField var index = 0
    override fun hasNext() = index < array.size
    override fun nextFloat(): Float = array[index++]
}
