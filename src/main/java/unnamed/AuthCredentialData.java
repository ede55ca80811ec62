/*
 * Carries the provider name and the id and access tokens of a sign-in credential across a Parcel
 * in SafeParcel form. writeToParcel wraps fields 1, 2 and 3 in one object header, and CREATOR
 * reads them back by field id, so the fields may arrive in any order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The provider credential a sign-in used: the provider and its id and access tokens. Travels as a
 * SafeParcel (fields 1-3).
 */
public final class AuthCredentialData implements Parcelable {
    public static final Parcelable.Creator<AuthCredentialData> CREATOR = new Parcelable.Creator<AuthCredentialData>() {
        @Override
        public AuthCredentialData createFromParcel(Parcel parcel) {
            // validateObjectHeader returns the position where this object's bytes end. The loop
            // reads fields until the parcel reaches that position, and ensureAtEnd then checks
            // that the reader stopped exactly there.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            // A field missing from the parcel leaves its value null, so a parcel that omits one
            // still yields an object.
            String provider = null;
            String idToken = null;
            String accessToken = null;
            while (parcel.dataPosition() < objectEnd) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        provider = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        accessToken = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Skipping by the header's length keeps the position on the next field
                        // when the parcel holds ids this reader has no case for.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            return new AuthCredentialData(provider, idToken, accessToken);
        }

        @Override
        public AuthCredentialData[] newArray(int size) {
            return new AuthCredentialData[size];
        }
    };

    public final String provider;
    public final String idToken;
    public final String accessToken;

    public AuthCredentialData(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader reserves the header and returns its position, and finishObjectHeader
        // writes the object's length from that position. Every field write must therefore come
        // between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With false, a null string is left out of the parcel instead of being written as null;
        // the reader then keeps null for that field.
        SafeParcelWriter.writeString(dest, 1, provider, false);
        SafeParcelWriter.writeString(dest, 2, idToken, false);
        SafeParcelWriter.writeString(dest, 3, accessToken, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
