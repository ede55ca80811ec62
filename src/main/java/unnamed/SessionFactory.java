/*
 * Singleton SessionRegistry factory whose createRequest returns a fresh SessionRequestImpl on
 * every call. It also holds a json-smart mapping provider created along with the instance.
 */
package unnamed;

import com.jayway.jsonpath.spi.mapper.JsonSmartMappingProvider;
import com.jayway.jsonpath.spi.mapper.MappingProvider;

public final class SessionFactory implements SessionRegistry.Factory {
    public static final SessionFactory INSTANCE = new SessionFactory();
    public final MappingProvider delegate = new JsonSmartMappingProvider();

    public SessionRequest createRequest() {
        return new SessionRequestImpl();
    }
}
