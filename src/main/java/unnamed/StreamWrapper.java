/*
 * Named transformer that wraps an input stream, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamWrapper {

    String getName();
    InputStream wrapStream(InputStream inputStream) throws IOException;
}
