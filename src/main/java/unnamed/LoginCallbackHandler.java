/*
 * Handles each poll response of a device login until the login client is marked completed. Error
 * subcodes 1349172 and 1349174 schedule another poll, and 1349173 cancels. Subcode 1349152
 * restarts with the pending request or cancels, and any other code reports the error. A response
 * without an error supplies the token and expiry values to onSuccess.
 */
package unnamed;

import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallbackHandler implements ResponseCallbacks.ResponseListener {
  public final DeviceLogin loginClient;

  public LoginCallbackHandler(DeviceLogin deviceLogin) {
    this.loginClient = deviceLogin;
  }

  @Override
  public void onResponse(ApiResponse apiResponse) {
    // Responses that arrive after completion are ignored.
    if (!this.loginClient.completed.get()) {
      ErrorContract requestError = apiResponse.error;
      if (requestError != null) {
        int errorResult = requestError.subErrorCode;
        if (errorResult != 1349152) {
          switch (errorResult) {
            case 1349172:
            case 1349174:
              this.loginClient.schedulePoll();
              break;
            case 1349173:
              this.loginClient.onCancel();
              break;
            default:
              this.loginClient.onError(requestError.exception);
              break;
          }
        } else {
          if (this.loginClient.requestState != null) {
            // The user code's advertisement is removed before restarting or cancelling.
            ServiceAdvertiser.unregisterService(this.loginClient.requestState.userCode);
          }
          // Restart with the pending request, or cancel when there is none.
          LoginFlow.Request pendingRequest = this.loginClient.pendingRequest;
          DeviceLogin deviceLogin = this.loginClient;
          if (pendingRequest != null) {
            deviceLogin.startLogin(pendingRequest);
          } else {
            deviceLogin.onCancel();
          }
        }
      } else {
        try {
          JSONObject resultJSONObject = apiResponse.jsonObject;
          // A missing access_token or expires_in throws JSONException, which becomes onError;
          // data_access_expiration_time is optional and yields 0 when absent.
          this.loginClient.onSuccess(resultJSONObject.getString("access_token"), Long.valueOf(resultJSONObject.getLong("expires_in")), Long.valueOf(resultJSONObject.optLong("data_access_expiration_time")));
        } catch (JSONException e) {
          this.loginClient.onError(new FacebookException(e));
        }
      }
    }
  }
}
