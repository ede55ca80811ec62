package unnamed

class FallbackBuiltIns : ny8(km9("FallbackBuiltIns")) {
	companion object {
		/**
		 * One shared instance, built when the class is first initialized.
		 */
		val instance: ny8 = FallbackBuiltIns()
	}

	init {
		a(true)
	}

	override fun q(): l29 = l29.a
}
