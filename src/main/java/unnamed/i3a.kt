package unnamed

/**
 * A buffer that bytes are written into.
 */
interface i3a {
    /**
     * The free space: how many more bytes can be written.
     */
    fun g(): Int
}
