/*
 * Defines three reporting levels, each with its lowercase string value.
 */
package unnamed

enum class ReportingMode(val value: String) {
	IGNORE("ignore"),
	WARN("warn"),
	STRICT("strict");

	fun isIgnore() = this == IGNORE
	fun isWarn() = this == WARN
}
