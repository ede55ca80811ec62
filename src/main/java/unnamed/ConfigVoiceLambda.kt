/*
 * Returns the negation of xo9.c applied to config.h().e().getType().
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ConfigVoiceLambda(val config: ax8.a) : Lambda<Boolean>(0), Function0<Boolean> {
	override fun invoke(): Boolean = !xo9.c(config.h().e().getType())
}
