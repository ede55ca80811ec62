package unnamed

object DebugFlags {
    /**
     * Whether the JVM runs with assertions enabled (-ea) for these classes.
     */
    @JvmField
    val assertionsEnabled: Boolean = DebugFlags::class.java.desiredAssertionStatus()
}
