package unnamed;

import com.jayway.jsonpath.spi.json.JsonProvider;

import java.util.Collection;

/**
 * The JSON provider that path evaluation reads and builds documents with.
 */
public interface SessionRequest extends JsonProvider {
    /** The keys of a map value. */
    default Collection<String> keys(Object map) {
        return getPropertyKeys(map);
    }
}
