/*
 * Copies the source's title onto each target it is called with.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TitleAssigner(val source: TitleSource) : Lambda<Unit>(1), (TitleTarget) -> Unit {
    override fun invoke(target: TitleTarget) {
        target.title = source.title
    }
}
