package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds the id from 10 bytes: seconds (4), milliseconds (2), a counter (2) and the pid (2),
 * followed by 12 characters of the identity digest. uuid is static, so each new instance
 * overwrites it, while each instance's toString returns the id built for that instance.
 */
public class UniqueIdGenerator {

    public static String uuid;
    private final String id;
    public static final AtomicLong idGeneratorCounter = new AtomicLong(0);

    public UniqueIdGenerator(final IdentityGenerator identityGenerator) {

        byte[] _buf = new byte[10];

        long dtCurrent = new Date().getTime();

        long dt = dtCurrent/1000;
        // Milliseconds run from 0 to 999, which fits in 2 bytes.
        long millis = dtCurrent%1000; // millisegundos

        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE/8);
        // AS DECIMAL => segs 4 bytes
        buffer.putInt((int)dt);
        // Setting the order after putInt changes nothing already written. ByteBuffer is big-endian
        // by default.
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] aux = buffer.array();
        _buf[0] = aux[0];
        _buf[1] = aux[1];
        _buf[2] = aux[2];
        _buf[3] = aux[3];

        // AS DECIMAL => millis 2 bytes

        aux = toShortBytes(millis);

        _buf[4] = aux[0];
        _buf[5] = aux[1];

        // increment
        aux = toShortBytes(idGeneratorCounter.incrementAndGet());

        _buf[6] = aux[0];
        _buf[7] = aux[1];

        // PID 2 bytes
        Short s1 = (short)android.os.Process.myPid();
        aux = toShortBytes(s1);
        _buf[8] = aux[0];
        _buf[9] = aux[1];

        int baseLength = 20;

        String identityDigest = AppUtils.hexString(identityGenerator.getIdentityBytes());
        String randomNumber = AppUtils.hexString(_buf);

        // The three substrings join into the first 20 characters of randomNumber, followed by 12
        // of identityDigest, 32 characters in all. Shorter strings throw
        // StringIndexOutOfBoundsException.
        id = String.format(Locale.US, "%s%s%s%s", randomNumber.substring(0, 12),
                randomNumber.substring(12, 16), randomNumber.subSequence(16, baseLength),
                identityDigest.substring(0, 12)).toUpperCase(Locale.US);
        uuid = id;

    }
    public static byte[] toShortBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(Short.SIZE / 8);
        buffer.putShort((short) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] bytes = buffer.array();
        return bytes;
    }
    @Override
    public String toString() {
        return id;
    }
}
