/*
 * Holds a token and secret pair for the twitter.com sign-in provider. The constructor rejects
 * empty values, and copy builds a new instance from the same two strings. toAuthCredential packs
 * both strings, plus the given idToken, into a zzxq. writeToParcel writes them as safe-parcel
 * fields 1 and 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzxq;

/**
 * Class representing a Twitter auth credential for use with the Firebase Auth API.
 */
@SafeParcelable.Class(creator = "TwitterAuthCredentialCreator")
public class TwitterAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR =
            new TwitterAuthCredentialCreator();

    @SafeParcelable.Field(getter = "getToken", id = 1)
    public String token;

    @SafeParcelable.Field(getter = "getSecret", id = 2)
    public String secret;

    @SafeParcelable.Constructor
    public TwitterAuthCredential(
            @SafeParcelable.Param(id = 1) String token,
            @SafeParcelable.Param(id = 2) String secret) {
        // Preconditions.checkNotEmpty throws for a null or empty string, so every instance holds
        // two non-empty values.
        this.token = Preconditions.checkNotEmpty(token);
        this.secret = Preconditions.checkNotEmpty(secret);
    }

    /**
     * Returns the provider identifier.
     */
    @Override
    public String getProviderId() {
        return "twitter.com";
    }

    /** Constructs a copy of this credential which does not share state with the original. */
    @Override
    public final AuthCredential copy() {
        return new TwitterAuthCredential(this.token, this.secret);
    }

    /**
     * Converts a {@link TwitterAuthCredential} to the internal {@link zzxq} representation.
     */
    public static zzxq toAuthCredential(TwitterAuthCredential credential, String idToken) {
        Preconditions.checkNotNull(credential);
        // The provider id is passed as a literal rather than through getProviderId. The token goes
        // in the second position and the secret in the fifth.
        return new zzxq(
                null,
                credential.token,
                "twitter.com",
                null,
                credential.secret,
                null,
                idToken,
                null,
                null);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header start position is kept so finishObjectHeader can write the total length after
        // the fields. The field ids written here must match the @SafeParcelable.Field ids 1 and 2.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.token, false);
        SafeParcelWriter.writeString(dest, 2, this.secret, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
