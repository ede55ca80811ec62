package unnamed;

import com.jayway.jsonpath.spi.json.JsonSmartJsonProvider;

/**
 * The default JSON provider: documents parsed by json-smart into maps and lists.
 */
public final class SessionRequestImpl extends JsonSmartJsonProvider implements SessionRequest {
}
