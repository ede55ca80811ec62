/*
 * Exposes one Symbol named RESUME_TOKEN as a static JVM field.
 */
package unnamed

@JvmField
val RESUME_TOKEN = Symbol("RESUME_TOKEN")
