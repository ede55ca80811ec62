/*
 * Provides one shared KotlinBuiltIns instance with its own lock-based storage manager, builds its
 * built-ins module in init and applies the All declaration filter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class FallbackBuiltIns : KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
	companion object {
		val instance: KotlinBuiltIns = FallbackBuiltIns()
	}

	init {
		createBuiltInsModule(true)
	}

	override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter = PlatformDependentDeclarationFilter.All.INSTANCE
}
