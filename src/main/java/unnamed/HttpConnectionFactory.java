package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens {@link HttpURLConnection}s for URLs.
 */
public class HttpConnectionFactory {

    /** Constructs a {@link HttpConnectionFactory} instance. */
    public HttpConnectionFactory() {}

    /** Opens a new connection to the specified URL. */
    public HttpURLConnection openConnection(URL url) throws IOException {
        // The cast throws ClassCastException for URLs whose connection is not HTTP, such as file:
        // URLs.
        return (HttpURLConnection) url.openConnection();
    }
}
