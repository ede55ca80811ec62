/*
 * Converts between Dates, Unix seconds and Calendars, and formats elapsed time for display. Static
 * helpers read the current time through currentDate, which uses TrueTimeClient's clock once it is
 * initialized. Instance methods work on one shared instance whose now field is moved in place by
 * getInstanceAt, getInstanceAtSeconds or ageOf, so a reference taken earlier sees the date set by
 * the latest call. The instance's formatter also serves as a calendar holder: formatting now
 * points the formatter's calendar at that instant, which the methods ending in Since then read.
 * formatRelativeTime changes the formatter's pattern, and getFormattedDate sets it back.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * Created lazily under the class lock and shared by every caller of the getInstance methods
     * and ageOf.
     */
    public static DateUtils instance;
    /**
     * Pattern changes made by formatRelativeTime remain on this object for later calls.
     */
    public SimpleDateFormat formatter;
    /**
     * Moved with setTime instead of being replaced, so date keeps referring to the same object.
     */
    public Date now = new Date();
    /** The same date object as {@link #now} (callers read it under this name). */
    public final Date date = now;

    /**
     * The field has no initializer, so construction builds the formatter. Locale.ENGLISH makes the
     * "MMM" and "a" patterns used later give English month names and AM/PM.
     */
    public DateUtils() {
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
        } else {
            formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * gets the current date in unix seconds
     *
     * @return seconds since the epoch
     */
    public static long unixSeconds() {
        return currentDate().getTime() / 1000;
    }


    /**
     * Returns 0 for null. Integer division drops the milliseconds, so 1999 ms gives 1.
     */
    public static long toUnixSeconds(Date date) {
        if (date == null) {
            return 0;
        }

        return date.getTime() / 1000;
    } public synchronized static DateUtils getInstanceAt(Date date) {
        // Both paths copy the given date's milliseconds into the existing now, so anyone holding
        // the instance from an earlier call sees this date.
        if (instance == null) {
            instance = new DateUtils();
            // point the shared instance at the date
            instance.now.setTime(date.getTime());
            return instance;
        }
        // point the shared instance at the date
        instance.now.setTime(date.getTime());

        // shortcircuit return the same instance
        return instance;
    }

    /** The date held, in milliseconds. */
    public long getTimeInMillis() {
        return now.getTime();
    }

    public static long currentMillis() {
        return currentDate().getTime();
    }

    /**
     * Starts from currentDate, so the calendar follows the synced clock when one is available.
     */
    public static Calendar nowCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate());
        return calendar;
    }

    /**
     * Seconds are scaled to milliseconds, so 1 gives a Date 1000 ms after the epoch.
     */
    public static Date secondsToDate(long unixSeconds) {
        return new Date(unixSeconds * 1000);
    }

    /**
     * All "now" readings go through here so TrueTimeClient, once synced, gives the current time.
     */
    public static Date currentDate() {
        if (TrueTimeClient.isInitialized()) {
            return TrueTimeClient.now();
        } else {
            return Calendar.getInstance().getTime();
        }
    }

    public static Calendar calendarFromSeconds(long unixSeconds) {
        Date date = secondsToDate(unixSeconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Date dateFromSeconds(long unixSeconds) {
        return new Date(unixSeconds * 1000);
    }
    @NonNull
    public static synchronized DateUtils getInstanceAtSeconds(long seconds) {
        // Same shared instance as getInstanceAt; for example, 60 seconds sets now to 60000 ms.
        if (instance == null) {
            instance = new DateUtils();
            // convert seconds into the date
            instance.now.setTime(seconds*1000);
            return instance;
        } else {
            // convert seconds into the date
            instance.now.setTime(seconds*1000);
        }

        // shortcircuit return the same instance
        return instance;
    }

    /**
     * Calendar.add rolls over months and years: three days added to the last day of a 30-day month
     * gives the 3rd of the next month. A negative count goes back.
     */
    public static Date dateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate());
        calendar.add(Calendar.DATE, days);

        return calendar.getTime();
    }
    /** Calendar days from this date to today: 0 the same day, 1 for yesterday; never negative. */
    public int getDaysBetween() {
        Calendar then = Calendar.getInstance();
        then.setTime(this.now);
        Calendar today = Calendar.getInstance();
        today.setTime(currentDate());
        // Both calendars are truncated to midnight, so the count is of calendar-day boundaries:
        // 23:00 yesterday to 01:00 today gives 1.
        for (Calendar c : new Calendar[]{then, today}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding absorbs 23- and 25-hour days: a 23-hour gap gives 0.958, which rounds to 1.
        long days = Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        return (int) Math.max(days, 0);
    }

    /** True when this date lies on an earlier calendar day than today. */
    public boolean isNewDay() {
        return getDaysBetween() > 0;
    }

    public int daysSince() {
        Date newDate = this.now;

        // Formatting is used only for its side effect of pointing the formatter's calendar at now;
        // getCalendar then returns that calendar.
        formatter.format(newDate);
        Calendar cal = formatter.getCalendar();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(currentDate());

        // TimeUnit conversion truncates, so 47 hours gives 1 day. A date in the future clamps to
        // 0.
        return (int) Math.max(TimeUnit.DAYS.convert(cal2.getTimeInMillis() - cal.getTimeInMillis(), TimeUnit.MILLISECONDS),0) ;
    }
    public int hoursSince() {
        Date newDate = this.now;

        formatter.format(newDate);
        Calendar cal = formatter.getCalendar();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(currentDate());

        // Whole hours, truncated: a 90-minute gap gives 1.
        return (int) Math.max(TimeUnit.HOURS.convert(cal2.getTimeInMillis() - cal.getTimeInMillis(), TimeUnit.MILLISECONDS),0);
    }

    public int minutesSince() {
        Date newDate = this.now;

        formatter.format(newDate);
        Calendar cal = formatter.getCalendar();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(currentDate());

        return (int) Math.max(TimeUnit.MINUTES.convert(cal2.getTimeInMillis() - cal.getTimeInMillis(), TimeUnit.MILLISECONDS),0);
    }

    public int secondsSince() {
        Date newDate = this.now;

        formatter.format(newDate);
        Calendar cal = formatter.getCalendar();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(currentDate());

        // Whole seconds, clamped at 0, then narrowed to int.
        long diff =(int) Math.max(TimeUnit.SECONDS.convert(cal2.getTimeInMillis() - cal.getTimeInMillis(), TimeUnit.MILLISECONDS),0);
        return (int)diff;
    }

    /**
     * Gets whether the date's month differs from the current month, or, in the same month,
     * whether it lies on an earlier day
     *
     * @return (boolean) older than the current day of this month
     */
    public boolean isOlderThanMonth() {
        Date newDate = this.now;

        formatter.format(newDate);
        Calendar cal = formatter.getCalendar();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(currentDate());

        // A different month, in any year, counts as older. In the same month the day must be
        // earlier: the 5th, checked on the 7th, gives 7 - 5 = 2 > 0, which is true.
        return (cal.get(Calendar.MONTH) != cal2.get(Calendar.MONTH))?true:cal2.get(Calendar.DAY_OF_MONTH)-cal.get(Calendar.DAY_OF_MONTH)>0;
    }


    public int yearsSince() {
        Date newDate = this.now;

        formatter.format(newDate);
        Calendar cal = formatter.getCalendar();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(currentDate());

        // Compares only the year fields, so the last day of one year against the first day of the
        // next gives 1.
        return Math.max(cal2.get(Calendar.YEAR) - cal.get(Calendar.YEAR),0);
    }


    /**
     * Each unit is the remainder after the larger units: 90061 s gives 1 day, 25 - 24 = 1 h, 1501
     * - 1500 = 1 m and 90061 - 90060 = 1 s, so "1d 1h 1m 1s". Zero units are skipped, so 0 gives
     * "" and 3600 gives "1h " with a trailing space.
     */
    public static String formatDuration(long totalSeconds) {
        final int days = (int) TimeUnit.SECONDS.toDays(totalSeconds);
        final long hours = TimeUnit.SECONDS.toHours(totalSeconds) - (days * 24);
        final long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) - (TimeUnit.SECONDS.toHours(totalSeconds) * 60);
        final long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) - (TimeUnit.SECONDS.toMinutes(totalSeconds) * 60);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (days > 0) {
            builder.append(String.valueOf(days)).append("d").append(" ");
        }

        if (hours > 0) {
            builder.append(String.valueOf(hours)).append("h").append(" ");
        }

        if (minutes > 0) {
            builder.append(String.valueOf(minutes)).append("m").append(" ");
        }

        if (seconds > 0) {
            builder.append(String.valueOf(seconds)).append("s");

        }

        return builder.toString();
    }

    /**
     * The branches are tried in order: different year, different month, different day of the same
     * month, then the same day.
     */
    public final SpannableStringBuilder formatRelativeTime() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        Date newDate = this.now;
        SimpleDateFormat formatter = this.formatter;
        formatter.format(newDate);

        Calendar calendar = formatter.getCalendar();
        // This branch chain compares against the real clock, not currentDate, so TrueTimeClient has
        // no effect here.
        Calendar calendar1 = Calendar.getInstance();

        // different year: full date
        if (calendar.get(Calendar.YEAR) != calendar1.get(Calendar.YEAR)) {
            // Uses the default locale's date style, not the formatter's English pattern.
            builder.append(SimpleDateFormat.getDateInstance().format(this.now));
            // different month: "Jan 12, 12:00 PM" up to five months back, full date beyond
        } else if (calendar.get(Calendar.MONTH) != calendar1.get(Calendar.MONTH)) {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(this.now);
            // The year already matched, so diffYear is 0 here and only the month gap counts.
            int diffYear = Calendar.getInstance().get(Calendar.YEAR) - dateCalendar.get(Calendar.YEAR);
            int diffMonth = Calendar.getInstance().get(Calendar.MONTH) - dateCalendar.get(Calendar.MONTH);

            // A gap of 7 months gives the full date; a gap of 3 gives a short form such as "Mar
            // 12, 4:05 PM".
            if (diffYear * 12 + diffMonth > 5) {
                builder.append(SimpleDateFormat.getDateInstance().format(this.now));
            } else {
                formatter.applyPattern("MMM");
                builder.append(formatter.format(now)); // Jan
                builder.append(" ");
                builder.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                builder.append(",");
                formatter.applyPattern("h:mm a");
                builder.append(" ");
                builder.append(formatter.format(now)); // 12:00 PM, 12:00 AM
            }

            // IF same year and same month, we format to display "12d, 12"
        } else if (calendar.get(Calendar.DAY_OF_MONTH) != calendar1.get(Calendar.DAY_OF_MONTH)
                && calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)){
            // Same month, different day: a date on the 10th, shown on the 14th, gives dayDiff 4
            // and "4d, 4:05 PM".
            int dayDiff = ((calendar1.get(Calendar.DAY_OF_MONTH)) - (calendar.get(Calendar.DAY_OF_MONTH)));
            int weekDiff = ((calendar1.get(Calendar.WEEK_OF_MONTH)) - (calendar.get(Calendar.WEEK_OF_MONTH)));

            if (dayDiff <= 7) {
                formatter.applyPattern("h:mm a");
                builder.append(String.valueOf(dayDiff)).append("d, ");
                // IF same year and same month, we format to display 12w,
            } else if (weekDiff <= 4 - 1){
                formatter.applyPattern("h:mm a");
                builder.append(String.valueOf(weekDiff)).append("w, ");
            } else {
                // Larger gaps get the month and day; the time follows from the shared append
                // below.
                formatter.applyPattern("MMM");
                builder.append(formatter.format(now)); // Jan
                builder.append(" ");
                builder.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                builder.append(",");
                formatter.applyPattern("h:mm a");
                builder.append(" ");
            }
            // Every branch above leaves the pattern at "h:mm a", so this appends the time.
            builder.append(formatter.format(now)); // 12:00 PM, 12:00 AM

            // same day: minutes ago or the time
        } else if (formatter.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            // if still in the same hour
            if (calendar1.get(Calendar.HOUR_OF_DAY) == calendar.get(Calendar.HOUR_OF_DAY)) {
                // difference in minutes
                int delta = calendar1.get(Calendar.MINUTE) - calendar.get(Calendar.MINUTE);

                // A minute field ahead of the clock, which means a time later in the same hour,
                // clamps to 0 and reads "Just now".
                if (delta < 0) {
                    delta = 0;
                }

                if (delta == 0) {
                    builder.append("Just now");

                } else {
                    builder.append(String.valueOf(delta)).append(" ").append("min ago");
                }
                // different hour
            } else {
                // Same day but a different hour: only the time is shown, and the pattern change
                // stays on the shared formatter.
                formatter.applyPattern("h:mm a");
                builder.append(formatter.format(now));
            }
        } else {
            builder.append(SimpleDateFormat.getDateInstance().format(this.now));

        }

        return builder;
    }

    /**
     * A new formatter is used so the shared instance's formatter and date are left alone. The day
     * count is truncated and clamped at 0 when d1 is after d2.
     */
    public static int daysBetween(Date d1, Date d2){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);

        Date newDate = d1;
        formatter.format(newDate);

        Calendar cal = formatter.getCalendar();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d2);

        return (int) Math.max(TimeUnit.DAYS.convert(cal2.getTimeInMillis() - cal.getTimeInMillis(), TimeUnit.MILLISECONDS),0);
    }

    /**
     * With no author, returns the relative time alone. Otherwise it appends " by " and makes only
     * the author bold, for example "4d, 4:05 PM by <author>".
     */
    public SpannableStringBuilder formatAuthor(@Nullable CharSequence chapterAuthor) {
        if (chapterAuthor == null) {
            return formatRelativeTime();
        } else {
            final SpannableStringBuilder time = formatRelativeTime();

            final SpannableStringBuilder builder = time.append( " by ");
            int start = builder.length();
            builder.append(chapterAuthor);
            int end = builder.length();
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);

            return builder;
        }
    }

    /** The date this instance points at, as text (yyyy-MM-dd HH:mm:ss). */
    public String getFormattedDate() {
        // The pattern is reapplied because formatRelativeTime may have left "MMM" or "h:mm a" on
        // the shared formatter.
        formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
        return formatter.format(now);
    }

    /** The shared instance pointed at a birth date; its getYears() is the age in years. */
    public static DateUtils ageOf(Date birthDate) {
        // Moves the shared instance to the birth date, so other holders of the instance now see
        // that date.
        return getInstanceAt(birthDate);
    }

    /**
     * Year fields are reduced by one if the birthday has not yet come this year. For a birth on
     * day 20 of a month, checked on day 19 of the same month, a year-field gap of 24 gives 23.
     */
    public int getYears() {
        int years = yearsSince();
        Calendar birth = Calendar.getInstance();
        birth.setTime(now);
        Calendar today = nowCalendar();
        if (years > 0 && (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)))) {
            years--;
        }
        return years;
    }

    /** toUnixSeconds under the name the settings screen uses (dates are stored as Unix seconds). */
    public static long toTimestamp(Date date) {
        return toUnixSeconds(date);
    }
}
