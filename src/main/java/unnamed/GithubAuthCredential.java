/*
 * Carries one non-empty token for the "github.com" provider. The token is written to a Parcel as
 * SafeParcelable field 1, zza copies the credential, and the static a builds a zzxq from the
 * token, the provider id and a caller-supplied proxy client token.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzxq;

/**
 * This class is used to create a credential for signing in with Github.
 */
@SafeParcelable.Class(creator = "GithubAuthCredentialCreator")
public class GithubAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<GithubAuthCredential> CREATOR =
            new GithubAuthCredentialCreator();

    @SafeParcelable.Field(id = 1, getter = "getToken")
    public String token;

    @SafeParcelable.Constructor
    public GithubAuthCredential(@SafeParcelable.Param(id = 1) String token) {
        // checkNotEmpty rejects a null or empty token, so every instance, copies from zza
        // included, holds a non-empty one.
        this.token = Preconditions.checkNotEmpty(token);
    }

    @Override
    public String d() {
        return "github.com";
    }

    public static zzxq a(GithubAuthCredential credential, String proxyClientToken) {
        Preconditions.checkNotNull(credential);
        // Only the token, the provider id and the proxy client token are passed; every other
        // position is null.
        return new zzxq(null, credential.token, "github.com",
                null, null, null, proxyClientToken, null, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the header position that finishObjectHeader needs in order to
        // record the object's length.
        int save = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, save);
    }

    @Override
    public final AuthCredential zza() {
        return new GithubAuthCredential(this.token);
    }
}
