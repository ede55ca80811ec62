/*
 * Builds AuthTokenData from a raw token string and its parsed claims. If TokenClaimsParser throws
 * zzll, the error is logged and an empty claims map is used, so that exception never stops
 * creation.
 */
package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzll;

import java.util.HashMap;
import java.util.Map;

public final class GetTokenResultFactory {

  public static final Logger logger = new Logger("GetTokenResultFactory");

  public static AuthTokenData create(String token) {
    Map<String, Object> claims;
    try {
      claims = TokenClaimsParser.parse(token);
    } catch (zzll e) {
      logger.e("Error parsing token claims", e, new Object[0]);
      claims = new HashMap<>();
    }
    return new AuthTokenData(token, claims);
  }
}
