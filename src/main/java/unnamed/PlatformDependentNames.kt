/*
 * Holds the FqName for kotlin.internal.PlatformDependent, built once as a constant.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName

object PlatformDependentNames {
  val PLATFORM_DEPENDENT: FqName = FqName("kotlin.internal.PlatformDependent")
}
