/*
 * Login handler that builds a proxy authorisation intent for each entry of
 * IntentResolver.appInfoList in turn and starts the first one that validates. performLogin
 * collects the request fields and an e2e value, finds that intent, and hands it to tryIntent with
 * the login request code. It is Parcelable: CREATOR rebuilds it through the Parcel constructor,
 * and writeToParcel stores the logging extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Set;

public class KatanaProxyLoginHandler extends LoginMethodHandler {
    public static final Parcelable.Creator<KatanaProxyLoginHandler> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new KatanaProxyLoginHandler(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new KatanaProxyLoginHandler[size];
        }
    };

    public KatanaProxyLoginHandler(LoginClient loginClient) {
        super(loginClient);
    }

    @Override
    public String getAuthKey() {
        return "katana_proxy_auth";
    }

    // Tries each known app until one resolves a valid proxy auth intent.
    @Override
    public boolean performLogin(LoginClient.LoginRequest request) {
        String e2e = LoginClient.getE2E();
        HostActivity context = this.loginClient.getActivity();
        String applicationId = request.applicationId;
        Set<String> permissions = request.permissions;
        boolean isRerequest = request.isRerequest;
        boolean isFamilyLogin = request.isFamilyLogin();
        LoginBehavior loginBehavior = request.loginBehavior;
        String authType = formatAuthType(request.authType);
        String authId = request.authId;
        Iterator<IntentResolver.AppInfo> it = IntentResolver.appInfoList.iterator();
        Intent intent = null;
        // The loop stops at the first non-null validated intent; when the list runs out first,
        // intent stays null and that null is passed to tryIntent.
        while (true) {
            if (it.hasNext()) {
                intent = IntentResolver.validateActivityIntent(context, IntentResolver.createProxyAuthIntent(it.next(), applicationId, permissions, e2e, isFamilyLogin, loginBehavior, authType, authId));
                if (intent != null) {
                    break;
                }
            } else {
                break;
            }
        }
        // The same e2e value placed in the intent is recorded in the logging extras before the
        // attempt.
        addLoggingExtra("e2e", e2e);
        return tryIntent(intent, LoginClient.getLoginRequestCode());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only loggingExtras are written here; the Parcel constructor hands reading to the
        // superclass.
        LocaleProvider.writeMapToParcel(dest, this.loggingExtras);
    }

    public KatanaProxyLoginHandler(Parcel source) {
        super(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
