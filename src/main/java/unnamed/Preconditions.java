/*
 * Throws NullPointerException, IllegalArgumentException, IllegalStateException or
 * IndexOutOfBoundsException when a check fails, and otherwise hands the checked value back so a
 * check can sit inside an assignment. Templated messages go through format, which fills only %s
 * and does so only on failure. The remaining methods are thin helpers: UTC day arithmetic and
 * formatters for the date picker, Material colour lookups, path text conversion, and MPEG-TS scans
 * for sync bytes and PCR values.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Argument and state checks, plus small shared helpers (dates in UTC, theme colours) that the
 * callers reach through this class.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing while throwing.
     */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    /**
     * The message is formatted only when the check fails, so a present value costs no string
     * building.
     */
    public static <T> T checkNotNullMessage(T reference, String template, Object... args) {
        if (reference == null) throw new NullPointerException(format(template, args));
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNullMessage(T reference, String message) {
        return checkNotNull(reference, message);
    }

    public static <T> T requireNotNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNotNull(T reference, String message) {
        return checkNotNull(reference, message);
    }

    /**
     * Fails with IllegalStateException instead of the NullPointerException thrown by checkNotNull.
     */
    public static <T> T verifyNotNull(T reference) {
        if (reference == null) throw new IllegalStateException("expected a non-null reference");
        return reference;
    }

    /**
     * Both null and "" fail; a whitespace-only string such as " " passes.
     */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) throw new IllegalArgumentException(format(template, args));
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }

    /**
     * Valid indexes are 0 to size - 1; for example, index 5 with size 5 fails with "index (5) must
     * be less than size (5)".
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(formatIndexMessage(index, size, "index"));
        }
        return index;
    }

    public static Object checkElementNotNull(Object element, int index) {
        if (element == null) throw new NullPointerException("at index " + index);
        return element;
    }

    /**
     * A range is valid when 0 <= start <= end <= size, so the empty range start = end = size
     * passes.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    /**
     * A negative index is reported first, even when size is also negative; a negative size with a
     * non-negative index throws IllegalArgumentException instead of returning a message.
     */
    public static String formatIndexMessage(int index, int size, String description) {
        if (index < 0) return format("%s (%s) must not be negative", description, index);
        if (size < 0) throw new IllegalArgumentException("negative size: " + size);
        return format("%s (%s) must be less than size (%s)", description, index, size);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static String join(String separator, Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) builder.append(separator);
            builder.append(part);
        }
        return builder.toString();
    }

    /** Bundle key of one field for one named item, e.g. "status:pack". */
    public static String keyFor(String field, String name) {
        return field + ":" + name;
    }

    // Colours from the theme, handed on to Material Components.

    public static int layerColors(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }

    public static int resolveColor(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    public static int getThemeColor(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return ViewUtils.parseTintMode(value, defaultMode);
    }

    // Days in UTC, as the date picker counts them.

    public static Calendar getUtcCalendar() {
        // Each call returns a new Calendar set to the current instant, so callers may change it
        // without affecting anyone else.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    public static Calendar copyCalendar(Calendar calendar) {
        Calendar copy = getUtcCalendar();
        // A null calendar leaves the copy at the current instant instead of failing.
        if (calendar != null) copy.setTimeInMillis(calendar.getTimeInMillis());
        return copy;
    }

    /**
     * Takes the year, month and day in the device's local zone and rebuilds them as midnight UTC,
     * so today matches the picker's UTC day values even when the local and UTC dates differ.
     */
    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance();
        Calendar utc = getUtcCalendar();
        // clear() zeroes the hours, minutes, seconds and milliseconds, which set(year, month, day)
        // would otherwise keep from the current time.
        utc.clear();
        utc.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return utc;
    }

    /**
     * Rounds a timestamp down to midnight UTC of its UTC day; for example, 90,000,000 ms (one day
     * and one hour) becomes 86,400,000. The Long is unboxed, so null throws NullPointerException.
     */
    public static long canonicalDay(Long timeInMillis) {
        Calendar calendar = getUtcCalendar();
        calendar.setTimeInMillis(timeInMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public static android.icu.text.DateFormat getSkeletonFormat(String skeleton, Locale locale) {
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        // The UTC zone matches the UTC-midnight values above, so a day's millis format as that
        // same day whatever the device zone; getFullDateFormat applies the same rule.
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static DateFormat getFullDateFormat(Locale locale) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** Fills each %s of the template with the next argument; extra arguments go in brackets. */
    private static String format(String template, Object... args) {
        // A null template becomes "null", and a null args array returns the template unfilled.
        template = String.valueOf(template);
        if (args == null) return template;
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            // When there are more arguments than %s, the fill stops here and the leftovers go into
            // the bracket list below; when there are fewer arguments, the later %s stay as literal
            // text.
            if (at == -1) break;
            builder.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(template, start, template.length());
        // For example, format("a %s", 1, 2, 3) fills "a 1", finds no further %s and appends the
        // rest to give "a 1 [2, 3]".
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) builder.append(", ").append(args[i++]);
            builder.append(']');
        }
        return builder.toString();
    }

    /** Starts a "Name{key=value, ...}" description of {@code self}, named by its class. */
    public static com.google.common.base.MoreObjects.ToStringHelper toStringHelper(Object self) {
        return com.google.common.base.MoreObjects.toStringHelper(self);
    }

    /** A stored path as text, its segments joined by '/' (CollectionParentStore's parent column). */
    public static String toPathString(StoragePath path) {
        return path.toString();
    }

    /** The stored path a toPathString text stands for; the empty text is the empty path. */
    public static StoragePath fromPathString(String text) {
        // "".split("/") would yield one empty segment, so the empty text maps directly to the
        // zero-segment path.
        if (text.isEmpty()) {
            return new StoragePath(java.util.Collections.<String>emptyList());
        }
        // The limit of -1 keeps trailing empty segments, so "a/b/" gives ["a", "b", ""] and "a//b"
        // gives ["a", "", "b"].
        return new StoragePath(java.util.Arrays.asList(text.split("/", -1)));
    }

    /**
     * The index of the first MPEG-TS sync byte (0x47) in data from startPosition, or limitPosition
     * if there is none before it.
     */
    public static int findSyncBytePosition(byte[] data, int startPosition, int limitPosition) {
        int position = startPosition;
        // As a byte, 0x47 is positive, so the signed byte compares equal without masking; a
        // startPosition at or past limitPosition is returned unchanged.
        while (position < limitPosition && data[position] != 0x47) {
            position++;
        }
        return position;
    }

    /**
     * The 33-bit PCR base (90 kHz) of the 188-byte transport packet at startOfPacket, or
     * Long.MIN_VALUE + 1 when the packet is damaged, has another PID or carries no PCR.
     */
    public static long readPcrFromPacket(ByteSource packetBuffer, int startOfPacket, int pcrPid) {
        long unset = -9223372036854775807L;
        byte[] data = packetBuffer.data;
        // The 4-byte header, the adaptation length, the flags byte and the 6 PCR bytes end at
        // offset 11, so 12 bytes from the packet start must be present.
        if (packetBuffer.limit - startOfPacket < 12) {
            return unset;
        }
        int b1 = data[startOfPacket + 1] & 0xFF;
        if ((b1 & 0x80) != 0) {
            // transport error indicator
            return unset;
        }
        // The PID is 13 bits: the low 5 bits of byte 1 above byte 2; for example, byte 1 = 0x01
        // and byte 2 = 0x00 give PID 256.
        int pid = ((b1 & 0x1F) << 8) | (data[startOfPacket + 2] & 0xFF);
        if (pid != pcrPid) {
            return unset;
        }
        // Bit 0x20 of byte 3 signals that an adaptation field follows; its length must cover the
        // flags byte plus the 6 PCR bytes, hence at least 7.
        boolean adaptationFieldExists = (data[startOfPacket + 3] & 0x20) != 0;
        int adaptationFieldLength = data[startOfPacket + 4] & 0xFF;
        if (!adaptationFieldExists || adaptationFieldLength < 7) {
            return unset;
        }
        boolean pcrFlagSet = (data[startOfPacket + 5] & 0x10) != 0;
        if (!pcrFlagSet) {
            return unset;
        }
        int pcr = startOfPacket + 6;
        // The 33-bit base is bytes 0 to 3 in full plus the top bit of byte 4 (8+8+8+8+1 bits).
        // Masking with 0xFFL stops sign extension of bytes at or above 0x80, and the bits after
        // the base are dropped.
        return ((data[pcr] & 0xFFL) << 25)
                | ((data[pcr + 1] & 0xFFL) << 17)
                | ((data[pcr + 2] & 0xFFL) << 9)
                | ((data[pcr + 3] & 0xFFL) << 1)
                | ((data[pcr + 4] & 0xFFL) >> 7);
    }
}
