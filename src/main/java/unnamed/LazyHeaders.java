/*
 * Holds HTTP request headers as a list of value factories per header name, and joins them into a
 * flat name-to-value map for Glide only when first asked. Nested class a builds a default
 * User-Agent entry once, at class load, from the http.agent system property. Class b wraps one
 * fixed string value. getHeaders builds the joined map through generateHeaders on its first call
 * and caches it. equals and hashCode use the factory map, never the cached result.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements Headers {
    public final Map<String, List<LazyHeaderFactory>> headers;
    public volatile Map<String, String> combinedHeaders;

    public LazyHeaders(Map<String, List<LazyHeaderFactory>> hashMap) {
        // The unmodifiable view blocks writes through this field, but changes the caller makes to
        // hashMap still show through until getHeaders first caches the joined map.
        this.headers = Collections.unmodifiableMap(hashMap);
    }

    public static final class a {

        public static final String DEFAULT_USER_AGENT;
        public static final Map<String, List<LazyHeaderFactory>> DEFAULT_HEADERS;

        static {
            // The property may be unset and come back null. TextUtils.isEmpty treats null as
            // empty, so DEFAULT_USER_AGENT then stays null and no User-Agent entry is added.
            String agent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(agent)) {

                final int length = agent.length();
                // Builds a same-length copy in which each offending character is swapped one for
                // one. For example, a trailing newline in the agent string comes out as '?'.
                StringBuilder sb = new StringBuilder(agent.length());
                for (int i = 0; i < length; i++) {
                    char ch = agent.charAt(i);
                    // Control characters other than tab, and DEL and above, are replaced with '?'
                    if ((ch <= '\u001f' && ch != '\t') || ch >= '\u007f') {
                        sb.append('?');
                    } else {
                        sb.append(ch);
                    }
                }
                agent = sb.toString();
            }
            DEFAULT_USER_AGENT = agent;

            Map<String, List<LazyHeaderFactory>> firstOrderHeaders = new HashMap<String, List<LazyHeaderFactory>>(2);
            if (!TextUtils.isEmpty(DEFAULT_USER_AGENT)) {
                firstOrderHeaders.put(
                        "User-Agent",
                        Collections.<LazyHeaderFactory>singletonList(
                                new b(DEFAULT_USER_AGENT)));
            }
            // The defaults map is frozen here, so every builder that shares it through its headers
            // field cannot add to it in place.
            DEFAULT_HEADERS = Collections.unmodifiableMap(firstOrderHeaders);
        }

        public Map<String, List<LazyHeaderFactory>> headers = DEFAULT_HEADERS;

    }

    /**
     * Equality and hashing depend only on the wrapped string. Two b instances with the same text
     * therefore make equal factory lists, and so equal LazyHeaders.
     */
    public static final class b implements LazyHeaderFactory {
        public final String value;

        public b(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof b) {
                b other = (b) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{value='" + value + '\'' + '}';
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Double-checked locking; combinedHeaders is volatile, so a thread that sees it non-null sees the
        // finished map. After that first build, later changes are ignored.
        if (combinedHeaders == null) {
            synchronized (this) {
                if (combinedHeaders == null) {
                    combinedHeaders = Collections.unmodifiableMap(generateHeaders());
                }
            }
        }
        return combinedHeaders;
    }

    /**
     * For each header name, joins that name's non-empty factory values with commas. For example,
     * values "gzip" and "br" give "gzip,br". A name whose joined text is empty is left out of the
     * result. Every factory must be a b, because each one is cast to b.
     */
    public final Map<String, String> generateHeaders() {
        Map<String, String> combinedHeaders = new HashMap<>();
        for (Map.Entry<String, List<LazyHeaderFactory>> entry : headers.entrySet()) {
            List<LazyHeaderFactory> factories = entry.getValue();
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = factories.size(); i < size; i++) {
                b key = (b) factories.get(i);
                String v = key.value;
                if (!TextUtils.isEmpty(v)) {
                    sb.append(v);
                    // A comma follows every value except the one at the last index, so two values
                    // give one separator.
                    if (i != factories.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String value = sb.toString();
            if (!TextUtils.isEmpty(value)) {
                combinedHeaders.put(entry.getKey(), value);
            }
        }
        return combinedHeaders;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            // Compares name-to-factory-list maps, and b compares by value, so two instances built
            // separately with the same strings are equal.
            return this.headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{headers=" + headers + '}';
    }
}
