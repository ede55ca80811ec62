package unnamed

/** Whether coroutines run on the shared scheduler; the system property "kotlinx.coroutines.scheduler" set to "off" turns it off. */
object SchedulerFlags {
    val enabled: Boolean = System.getProperty("kotlinx.coroutines.scheduler") != "off"
}
