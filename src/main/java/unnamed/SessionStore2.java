package unnamed;

import com.jayway.jsonpath.spi.mapper.MappingProvider;

/**
 * Maps a value read by a path onto the type the caller asks for.
 */
public interface SessionStore2 extends MappingProvider {
}
