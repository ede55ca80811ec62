package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Payload is a wrapper class for the safety net token */
public class SafetyNetTokenPayload {
  public final String safetyNetToken;

  public SafetyNetTokenPayload(String safetyNetToken) {
    this.safetyNetToken = safetyNetToken;
  }

  /**
   * Serialises to a single-key object; a null token makes JSONObject.put remove the key, giving
   * "{}".
   */
  public String toJson() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("safetyNetToken", safetyNetToken);
    return jsonObject.toString();
  }
}
