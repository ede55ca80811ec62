package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that header names and values are written in (printable ASCII).
 */
public final class Charsets {
    public static final Charset CHARSET = StandardCharsets.US_ASCII;
}
