/*
 * Carries what a sign-in adds about the user across a Parcel in SafeParcel form: the provider id,
 * the provider's raw user info string, and whether the account is new. writeToParcel puts these in
 * fields 1, 2 and 3 inside one object header, and CREATOR rebuilds the object by matching field
 * ids until the header's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * What a sign-in adds about the user: the provider that signed them in, the provider's profile as
 * JSON, and whether the account was created by this sign-in. Travels as a SafeParcel (fields 1-3).
 */
public final class AuthExtraInfo implements Parcelable {
    public static final Parcelable.Creator<AuthExtraInfo> CREATOR = new Parcelable.Creator<AuthExtraInfo>() {
        @Override
        public AuthExtraInfo createFromParcel(Parcel parcel) {
            // The returned end position bounds the read loop, and ensureAtEnd afterwards checks
            // that no bytes of this object were left unread.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            String providerId = null;
            String rawUserInfo = null;
            // If field 3 is absent, isNewUser keeps false, so such a parcel reads as a returning
            // user.
            boolean isNewUser = false;
            while (parcel.dataPosition() < objectEnd) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        providerId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        rawUserInfo = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        // Field 3 holds a boolean written by writeBoolean, so it is read back with
                        // readBoolean rather than as a string.
                        isNewUser = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        // Any id other than 1 to 3 is skipped by its stated length, which keeps
                        // the following fields aligned.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            return new AuthExtraInfo(providerId, rawUserInfo, isNewUser);
        }

        @Override
        public AuthExtraInfo[] newArray(int size) {
            return new AuthExtraInfo[size];
        }
    };

    public final String providerId;
    public final String rawUserInfo;
    public final boolean isNewUser;

    public AuthExtraInfo(String providerId, String rawUserInfo, boolean isNewUser) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.isNewUser = isNewUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three writes must sit between beginObjectHeader and finishObjectHeader, because
        // finishObjectHeader measures the object's length from the returned start.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, providerId, false);
        SafeParcelWriter.writeString(dest, 2, rawUserInfo, false);
        // writeBoolean always writes field 3, while the two string writes leave out null values,
        // so only field 3 is sure to be present in the parcel.
        SafeParcelWriter.writeBoolean(dest, 3, isNewUser);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
