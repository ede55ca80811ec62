/*
 * Keeps network time as a pair: the corrected wall time at one moment and the elapsed-realtime
 * reading at that moment. create() fills the pair from one SNTP exchange and sets initialized
 * last; now() adds the time elapsed since, and refresh() only clears the flag, so now() uses the
 * device clock until the next create() succeeds.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * Network time (SNTP, RFC 4330): create() asks the builder's NTP host for the time and keeps the
 * offset from the device's elapsed-time clock, so now() stays right until the next reboot.
 * The system property {@code erudire.ntpHost} (host or host:port) replaces the host, so tests
 * point it at this machine.
 */
public final class TrueTimeClient {
    public static final Builder clientBuilder = new Builder();
    private static volatile long syncedTime;
    private static volatile long syncedElapsed;
    /**
     * Volatile and written after the two time fields, so a thread that sees it true also sees the
     * pair it belongs to.
     */
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /** The network time; the device clock until a sync succeeded. */
    public static Date now() {
        if (!initialized) return new Date();
        // Elapsed realtime keeps counting through sleep and ignores changes to the wall clock, so
        // the synced time advances with it.
        return new Date(syncedTime + SystemClock.elapsedRealtime() - syncedElapsed);
    }

    /** Forgets the last sync, so the next create() asks the host again. */
    public static void refresh() {
        initialized = false;
    }

    public static final class Builder {
        public String ntpHost = "time.google.com";
        public int timeoutMillis = 5000;
        public Context context;

        public Builder withNtpHost(String host) {
            ntpHost = host;
            return this;
        }

        public Builder initialize(Context context) {
            this.context = context;
            return this;
        }

        /** Syncs with the host (blocks; worker threads only). */
        public void create() throws IOException {
            String target = System.getProperty("erudire.ntpHost", ntpHost);
            int port = 123;
            int colon = target.lastIndexOf(':');
            // A colon past the first character splits off the port: "localhost:1230" gives host
            // localhost and port 1230; a non-numeric port throws NumberFormatException.
            if (colon > 0) {
                port = Integer.parseInt(target.substring(colon + 1));
                target = target.substring(0, colon);
            }
            byte[] buffer = new byte[48];
            buffer[0] = 0x1B; // version 3, client mode
            long requestTime = System.currentTimeMillis();
            long requestElapsed = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTime);
            try (DatagramSocket socket = new DatagramSocket()) {
                // With no reply within timeoutMillis, receive throws SocketTimeoutException, an
                // IOException, and nothing is stored.
                socket.setSoTimeout(timeoutMillis);
                InetAddress address = InetAddress.getByName(target);
                socket.send(new DatagramPacket(buffer, buffer.length, address, port));
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                socket.receive(response);
            }
            long responseElapsed = SystemClock.elapsedRealtime();
            // Request wall time plus the elapsed time spent waiting, so a wall-clock change during
            // the exchange cannot skew it.
            long responseTime = requestTime + (responseElapsed - requestElapsed);
            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            if ((mode != 4 && mode != 5) || stratum == 0 || stratum > 15) {
                throw new IOException("untrusted NTP answer (mode " + mode + ", stratum " + stratum + ")");
            }
            long originate = readTimestamp(buffer, 24);
            long receive = readTimestamp(buffer, 32);
            long transmit = readTimestamp(buffer, 40);
            // The server echoes our transmit time as its originate time; the one-millisecond
            // allowance covers rounding, since 1 ms written through writeTimestamp reads back as
            // 0.
            if (Math.abs(originate - requestTime) > 1) throw new IOException("NTP answer does not match the request");
            // SNTP clock offset: with originate 1000, receive 1600, transmit 1610 and reply 1210,
            // (600 + 400) / 2 gives 500, so syncedTime becomes 1710.
            long offset = ((receive - originate) + (transmit - responseTime)) / 2;
            syncedTime = responseTime + offset;
            syncedElapsed = responseElapsed;
            initialized = true;
        }
    }

    /**
     * Seconds between the NTP epoch of 1900 and the Unix epoch: 70 years of 365 days plus 17 leap
     * days.
     */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private static long read32(byte[] buffer, int offset) {
        // The first byte is widened to long before shifting so a set high bit does not make the
        // result negative.
        return ((long) (buffer[offset] & 0xff) << 24) | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
    }

    private static void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) seconds;
        // Milliseconds become a 32-bit fraction of a second; only its top three bytes are written
        // and the last is zero.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset] = 0;
    }
}
