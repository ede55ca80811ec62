package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/**
 * The result of a sign-in: the signed-in user, what the sign-in adds about them, and the credential
 * used. Travels as a SafeParcel (fields 1-3), read back by {@link TripleParcelCreator}.
 */
public final class AuthResultData implements AuthResult, Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AuthResultData> CREATOR = new TripleParcelCreator();

    public final AuthUserImpl user;
    public final AuthExtraInfo extraInfo;
    public final AuthCredentialData credential;

    public AuthResultData(AuthUserImpl user, AuthExtraInfo extraInfo, AuthCredentialData credential) {
        this.user = user;
        this.extraInfo = extraInfo;
        this.credential = credential;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, user, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, extraInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, credential, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
