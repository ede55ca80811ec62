/*
 * Completes a Facebook get-token login once the Graph "me" request answers. onSuccess copies the
 * returned "id" into params as the user-id extra, then passes request and params to the owner's
 * onComplete. A response without "id" (JSONException) or a failed request instead completes the
 * owner's login client with an error result for its pending request, carrying the exception
 * message.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequestCallback implements Utility.GraphMeRequestWithCacheCallback {
    public final GetTokenLoginMethodHandler owner;
    public final Bundle params;
    public final LoginClient.Request request;

    public LoginRequestCallback(GetTokenLoginMethodHandler owner, Bundle params, LoginClient.Request request) {
        this.owner = owner;
        this.params = params;
        this.request = request;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        try {
            String string = jSONObject.getString("id");
            this.params.putString("com.facebook.platform.extra.USER_ID", string);
            this.owner.onComplete(this.request, this.params);
        } catch (JSONException e) {
            LoginClient loginClient = this.owner.loginClient;
            loginClient.complete(LoginClient.Result.createErrorResult(loginClient.getPendingRequest(), "Caught exception", e.getMessage()));
        }
    }

    @Override
    public void onFailure(FacebookException facebookException) {
        LoginClient loginClient = this.owner.loginClient;
        loginClient.complete(LoginClient.Result.createErrorResult(loginClient.getPendingRequest(), "Caught exception", facebookException.getMessage()));
    }
}
