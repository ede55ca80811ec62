package unnamed

/**
 * A channel that bytes are written to.
 */
interface f1a {
    /**
     * How many bytes can be written now without suspending.
     */
    val availableForWrite: Int
}
