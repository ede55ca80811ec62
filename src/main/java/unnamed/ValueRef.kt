package unnamed

/**
 * A flag that a callback keeps between its calls (the last state it saw).
 */
class ValueRef(@JvmField var value: Boolean = false)
