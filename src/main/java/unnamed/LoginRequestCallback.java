package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequestCallback implements LocaleProvider.GraphRequestCallback {
    public final LoginClient2 owner;
    public final Bundle params;
    public final AuthClient.Request request;

    public LoginRequestCallback(LoginClient2 owner, Bundle params, AuthClient.Request request) {
        this.owner = owner;
        this.params = params;
        this.request = request;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        try {
            // A response without "id" throws JSONException and is completed as an error.
            String string = jSONObject.getString("id");
            // The user id is stored in the shared params before login completes with them.
            this.params.putString("com.facebook.platform.extra.USER_ID", string);
            this.owner.completeLogin(this.request, this.params);
        } catch (JSONException e) {
            AuthClient loginClient = this.owner.loginClient;
            // The error goes to the client's pending request, not to the request held here.
            loginClient.complete(AuthClient.Result.createError(loginClient.pendingRequest, "Caught exception", e.getMessage()));
        }
    }

    @Override
    public void onError(FacebookException facebookException) {
        AuthClient loginClient = this.owner.loginClient;
        // Graph errors complete the pending request the same way as parse failures.
        loginClient.complete(AuthClient.Result.createError(loginClient.pendingRequest, "Caught exception", facebookException.getMessage()));
    }
}
