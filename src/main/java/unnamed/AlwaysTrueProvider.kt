/*
 * Supplies a parameterless function whose invoke always returns true.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object AlwaysTrueProvider : Lambda<Boolean>(0), Function0<Boolean> {

    override fun invoke(): Boolean = true
}
