/*
 * Supplies a map of header names to values; DEFAULT is built once from a fresh
 * DefaultHeaders.Builder's headers.
 */
package unnamed;

import java.util.Map;

public interface HeaderSource {
    public static final HeaderSource DEFAULT = createDefault();

    static HeaderSource createDefault() {
        DefaultHeaders.Builder builder = new DefaultHeaders.Builder();
        return new DefaultHeaders(builder.headers);
    }

    Map<String, String> getHeaders();
}
