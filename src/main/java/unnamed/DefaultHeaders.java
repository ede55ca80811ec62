package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A fixed set of request headers.
 */
public final class DefaultHeaders implements HeaderSource {
    public final Map<String, String> headers;

    public DefaultHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new HashMap<>(headers));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Collects the headers to build a {@link DefaultHeaders} from. */
    public static final class Builder {
        public final Map<String, String> headers = new HashMap<>();
    }
}
