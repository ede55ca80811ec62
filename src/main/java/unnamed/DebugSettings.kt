package unnamed

object DebugSettings {
    /**
     * Whether the JVM runs with assertions enabled (-ea) for these classes.
     */
    @JvmField
    val ASSERTIONS_ENABLED: Boolean = DebugSettings::class.java.desiredAssertionStatus()
}
