package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Map;

/**
 * Data class containing the token string and claims map for FirebaseAuth tokens.
 */
public class AuthTokenData {
  public String token;
  public Map<String, Object> claims;

  @KeepForSdk
  public AuthTokenData(String token, Map<String, Object> map) {
    this.token = token;
    this.claims = map;
  }

}
