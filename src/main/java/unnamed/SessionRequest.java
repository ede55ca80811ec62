package unnamed;

import com.jayway.jsonpath.spi.json.JsonProvider;

/**
 * The JSON provider that path evaluation reads and builds documents with.
 */
public interface SessionRequest extends JsonProvider {
}
