/*
 * Converts gRPC Metadata to and from raw header arrays laid out as alternating name and value
 * entries. sanitizeHeaders serializes outgoing metadata, base64-encodes values whose names end in
 * "-bin", and drops text pairs that are not printable ASCII. splitBase64Values decodes incoming
 * "-bin" values, splitting comma-separated ones into separate pairs. Both rely on endsWith for the
 * suffix test.
 */
package unnamed;

import com.google.common.io.BaseEncoding;
import io.grpc.InternalMetadata;
import io.grpc.Metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public final class MetadataUtils {
    public static final Logger LOGGER = Logger.getLogger(MetadataUtils.class.getName());
    public static final byte[] BINARY_HEADER_SUFFIX = "-bin".getBytes(Charsets.CHARSET);

    /**
     * Compacts in place: writeIndex never passes i, so each pair is read before its slots can be
     * overwritten. If nothing was dropped, the same array is returned, otherwise a trimmed copy;
     * for example, three pairs with an invalid middle one give writeIndex 4 and a four-entry copy.
     */
    public static byte[][] sanitizeHeaders(Metadata metadata) {
        byte[][] headers = InternalMetadata.serialize(metadata);
        int writeIndex = 0;
        for (int i = 0; i < headers.length; i += 2) {
            byte[] name = headers[i];
            byte[] value = headers[i + 1];
            if (endsWith(name, BINARY_HEADER_SUFFIX)) {
                headers[writeIndex] = name;
                headers[writeIndex + 1] = InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(value).getBytes(Charsets.CHARSET);
                writeIndex += 2;
            } else {
                boolean valid = true;
                for (byte b : value) {
                    // Bytes are signed, so any byte of 0x80 or above is negative and fails the
                    // lower bound, as control characters do; only space through tilde pass.
                    if (b < ' ' || b > '~') {
                        valid = false;
                        break;
                    }
                }
                if (valid) {
                    headers[writeIndex] = name;
                    headers[writeIndex + 1] = value;
                    writeIndex += 2;
                } else {
                    String key = new String(name, Charsets.CHARSET);
                    LOGGER.warning(StringUtils2.builder("Metadata key=", key, ", value=").append(Arrays.toString(value)).append(" contains invalid ASCII characters").toString());
                }
            }
        }
        if (writeIndex == headers.length) {
            return headers;
        }
        return Arrays.copyOfRange(headers, 0, writeIndex);
    }

    /**
     * Decodes in place while no "-bin" value contains a comma. The first value that does switches
     * to building a new list: earlier entries are copied as they stand, and from that point every
     * binary value is split on commas, with each piece decoded and emitted as its own pair under
     * the same name. For example, "k-bin" with value "X,Y" becomes (k-bin, decoded X) and (k-bin,
     * decoded Y).
     */
    public static byte[][] splitBase64Values(byte[][] headers) {
        for (int i = 0; i < headers.length; i += 2) {
            byte[] name = headers[i];
            byte[] value = headers[i + 1];
            if (endsWith(name, BINARY_HEADER_SUFFIX)) {
                boolean multiValue = false;
                for (byte b : value) {
                    if (b == ',') {
                        multiValue = true;
                        break;
                    }
                }
                if (multiValue) {
                    List<byte[]> result = new ArrayList<>(headers.length + 10);
                    for (int j = 0; j < i; j++) {
                        result.add(headers[j]);
                    }
                    for (int j = i; j < headers.length; j += 2) {
                        byte[] nextName = headers[j];
                        byte[] nextValue = headers[j + 1];
                        if (!endsWith(nextName, BINARY_HEADER_SUFFIX)) {
                            result.add(nextName);
                            result.add(nextValue);
                        } else {
                            int startIndex = 0;
                            // Running k up to the length inclusive flushes the piece after the
                            // last comma.
                            for (int k = 0; k <= nextValue.length; k++) {
                                if (k == nextValue.length || nextValue[k] == ',') {
                                    byte[] decoded = BaseEncoding.base64().decode(new String(nextValue, startIndex, k - startIndex, Charsets.CHARSET));
                                    result.add(nextName);
                                    result.add(decoded);
                                    startIndex = k + 1;
                                }
                            }
                        }
                    }
                    return result.toArray(new byte[0][]);
                }
                headers[i + 1] = BaseEncoding.base64().decode(new String(value, Charsets.CHARSET));
            }
        }
        return headers;
    }

    /**
     * A name shorter than the suffix never matches. For "k-bin" (5 bytes) and "-bin" (4 bytes),
     * offset is 1 and bytes 1 to 4 are compared.
     */
    public static boolean endsWith(byte[] bytes, byte[] suffix) {
        int offset = bytes.length - suffix.length;
        if (offset < 0) {
            return false;
        }
        for (int i = offset; i < bytes.length; i++) {
            if (bytes[i] != suffix[i - offset]) {
                return false;
            }
        }
        return true;
    }
}
