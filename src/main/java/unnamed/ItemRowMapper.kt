/*
 * Casts its argument to ReaderItem and builds its row from owner.host, passing false.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ItemRowMapper(
    val owner: EditorOwner,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        val item = p1 as ReaderItem
        return ItemRowBuilder.buildRow(owner.host, item, false)
    }
}
