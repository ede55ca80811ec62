/*
 * Login handler that authorizes by launching a native app intent built with lite app info. It
 * takes an e2e value from LoginClient.getE2E and builds the intent from the request's application
 * id, permissions, publish flag, audience, client state and auth type. The intent is validated
 * against the login client's activity, the e2e value is recorded as a logging extra, and the
 * intent is then started with the login request code. Parceling writes only the logging extras,
 * and the Parcel constructor and CREATOR hand the source to the superclass constructor.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class FbLiteLoginHandler extends LoginMethodHandler {

    public FbLiteLoginHandler(LoginClient loginClient) {
        super(loginClient);
    }

    @Override
    public String getNameForLogging() {
        return "fb_lite_login";
    }

    @Override
    public boolean tryAuthorize(LoginClient.Request request) {
        String e2e = LoginClient.getE2E();
        ActivityRef activity = this.loginClient.getActivity();
        Intent intent = IntentResolver.validateActivityIntent(
                activity,
                IntentResolver.createNativeAppIntent(
                        new IntentResolver.LiteAppInfo(null),
                        request.applicationId,
                        request.permissions,
                        e2e,
                        request.isForPublish(),
                        request.defaultAudience,
                        getClientState(request.authId),
                        request.authType)
        );
        // Recorded before tryIntent runs, so the extra is present whether or not the intent
        // starts.
        this.addLoggingExtra("e2e", e2e);

        return this.tryIntent(intent, LoginClient.getLoginRequestCode());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Utility.writeStringMapToParcel(dest, loggingExtras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FbLiteLoginHandler(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<FbLiteLoginHandler> CREATOR = new Parcelable.Creator() {
        @Override
        public FbLiteLoginHandler createFromParcel(Parcel source) {
            return new FbLiteLoginHandler(source);
        }

        @Override
        public FbLiteLoginHandler[] newArray(int size) {
            return new FbLiteLoginHandler[size];
        }
    };
}
