/*
 * Parses "PT1H2M3S"-style strings, one or two digits per field, into hour, minute and second, and
 * returns the epoch millis of that time today using Joda's LocalTime.
 */
package unnamed

import org.joda.time.LocalTime
import java.util.regex.Pattern

/*
 * Turns a duration such as "PT1H2M3S" into the epoch millis of that time of day today.
 */
object DurationParser {
    fun parseDuration(duration: String): Long {
        val ptRegex = Pattern.compile(
            "^^[Pp][Tt](?:([\\d]{1,2})[Hh])?(?:([\\d]{1,2})[Mm])?(?:(?:(?<=[Mm])([\\d]{1,2})[Ss])?|(?:([\\d]{1,2})[Ss]))$",
            0
        )

        val ptRegexMatch = ptRegex.matcher(duration)
        ptRegexMatch.find()

        val hrs = "${ptRegexMatch.group(1)}".toIntOrNull() ?: 0
        val min = "${ptRegexMatch.group(2)}".toIntOrNull() ?: 0
        // Seconds are captured by group 3 after a minutes field and by group 4 otherwise; absent
        // groups read as "null", so "PT5S" gives 0, 0, 5.
        val sec = "${ptRegexMatch.group(3)}".toIntOrNull()
            ?: "${ptRegexMatch.group(4)}".toIntOrNull() ?: 0

        val localTime = LocalTime(hrs, min, sec)

        val dateTime = localTime.toDateTimeToday()
        return dateTime.millis
    }
}
