package unnamed

/**
 * Annotations retention level.
 */
enum class RetentionLevel {
    /**
     * Kept in the compiled output and readable through reflection.
     */
    RUNTIME,

    BINARY,

    /**
     * Dropped by the compiler; visible only in source.
     */
    SOURCE;
}
