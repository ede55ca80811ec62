package unnamed;

import com.jayway.jsonpath.spi.mapper.JsonSmartMappingProvider;

/**
 * The default mapping provider, json-smart's.
 */
public final class SessionStoreImpl extends JsonSmartMappingProvider implements SessionStore2 {
}
