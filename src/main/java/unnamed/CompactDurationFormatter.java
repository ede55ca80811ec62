package unnamed;

import java.io.PrintWriter;

/**
 * A helper class for rendering a duration. It always shows the value in relation to the specific
 * units, in descending order.
 * <p>
 * This class uses a static shared buffer to reduce GC overhead.
 */
public final class CompactDurationFormatter {
    /**
     * Every read and write of the shared buffer must hold this lock, because the buffer is reused
     * across calls.
     */
    public static final Object lock = new Object();
    /**
     * Sized for the longest unpadded result, and grown in place when a larger pad is requested, so
     * callers must not keep a reference to it.
     */
    public static char[] buffer = new char[24];

    /**
     * Print a duration in milliseconds to the given writer
     *
     * @param duration    duration in milliseconds
     * @param pad         final pad size, or 0 if no pad is required
     */
    public static void printDuration(long duration, PrintWriter writer, int pad) {
        synchronized (lock) {
            // The returned size is the count of valid characters; anything past it is left over
            // from earlier calls.
            int size = formatDuration(duration, pad);
            writer.print(new String(buffer, 0, size));
        }
    }

    // Width of a field plus its suffix, or 0 when the field is left out
    public static int fieldWidth(int value, int base, boolean zero, int digits) {
        // Once an earlier field was written, zero filling keeps the full digit count so columns
        // line up.
        if (value > 99 || zero && digits >= 3) {
            base += 3;
        } else if (value > 9 || zero && digits >= 2) {
            base += 2;
        } else if (zero || value > 0) {
            base += 1;
        } else {
            base = 0;
        }
        return base;
    }

    /**
     * Writes digits then the suffix at pos and returns the new position; nothing is written when v
     * is 0 and zero is false.
     */
    public static int writeField(char buffer[], int v, char suffix, int pos, boolean zero, int digits) {
        if (zero || v > 0) {
            int start = pos;
            if (zero && digits >= 3 || v > 99) {
                int n = (v / 100);
                buffer[pos++] = (char) (n + '0');
                v -= (n * 100);
            }
            // After a hundreds digit, the tens digit is always written so 105 prints as "105" and
            // not "15".
            if (zero && digits >= 2 || v > 9 || start != pos) {
                int n = (v / 10);
                buffer[pos++] = (char) (n + '0');
                v -= (n * 10);
            }
            buffer[pos++] = (char) (v + '0');
            buffer[pos++] = suffix;
        }
        return pos;
    }

    /**
     * Formats into the shared buffer and returns the used length; callers must hold the lock.
     */
    public static int formatDuration(long ms, int pad) {
        char[] buffer = CompactDurationFormatter.buffer;

        int n;
        // The buffer only grows, so a large pad keeps its size for all later calls.
        if (buffer.length < pad) {
            CompactDurationFormatter.buffer = new char[pad];
            buffer = CompactDurationFormatter.buffer;
        }

        if (ms == 0) {
            int remain = pad - 1;
            n = 0;
            while (remain-- > 0)
                buffer[n++] = ' ';
            buffer[n++] = '0';
            return n;
        } else {
            int s = 0;

            if (ms > 0) {
                s = '+';
            } else {
                s = '-';
                ms = -ms;
            }

            // Example: 90061001 ms gives 1 ms left over and 90061 seconds, split below into 1d 1h
            // 1m 1s.
            int milliseconds = (int) (ms % 1000);
            int seconds = (int) Math.floor(ms / 1000);
            int days = 0, hours = 0, minutes = 0;
            if (seconds >= 86400) {
                days = seconds / 86400;
                seconds -= days * 86400;
            }

            if (seconds >= 3600) {
                hours = seconds / 3600;
                seconds -= hours * 3600;
            }

            if (seconds >= 60) {
                minutes = seconds / 60;
                seconds -= minutes * 60;
            }

            n = 0;

            // Measures the text first so leading spaces can right-align it within pad characters.
            if (pad != 0) {
                int len = fieldWidth(days, 1, false, 0);
                len += fieldWidth(hours, 1, len > 0, 2);
                len += fieldWidth(minutes, 1, len > 0, 2);
                len += fieldWidth(seconds, 1, len > 0, 2);
                // the trailing one is for the sign character
                len += fieldWidth(milliseconds, 2, true, len > 0 ? 3 : 0) + 1;

                while (len < pad) {
                    buffer[n++] = ' ';
                    len++;
                }
            }

            // The sign is always written for nonzero values, so positive durations start with '+'.
            buffer[n++] = (char) s;
            // position right after the sign, used to tell whether a field was written
            int start = n;

            boolean padding = pad != 0;

            n = writeField(buffer, days, 'd', n, false, 0);
            n = writeField(buffer, hours, 'h', n, n != start, padding ? 2 : 0);
            n = writeField(buffer, minutes, 'm', n, n != start, padding ? 2 : 0);
            n = writeField(buffer, seconds, 's', n, n != start, padding ? 2 : 0);
            // Milliseconds are always printed, so 0 ms after a second field shows as "000ms" when
            // padded.
            n = writeField(buffer, milliseconds, 'm', n, true, padding && n != start ? 3 : 0);
            buffer[n++] = 's';
        }

        return n;
    }
}
