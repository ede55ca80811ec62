/*
 * Parcelable creator that decodes AuthResultData from safe-parcel format. It reads the object
 * header to find where the object ends, reads field headers until then, and builds up to three
 * parcelables by field id. Unknown ids are skipped, and the position must match the end before the
 * result is built.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        AuthUserImpl authUserImpl = null;
        AuthExtraInfo extraInfo = null;
        AuthCredentialData credential = null;
        // Ids 1, 2 and 3 fill the user, extra info and credential. A field that is absent stays
        // null, and a repeated id keeps the value read last.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    authUserImpl = SafeParcelReader.createParcelable(parcel, header, AuthUserImpl.CREATOR);
                    break;
                case 2:
                    extraInfo = SafeParcelReader.createParcelable(parcel, header, AuthExtraInfo.CREATOR);
                    break;
                case 3:
                    credential = SafeParcelReader.createParcelable(parcel, header, AuthCredentialData.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end, so a malformed parcel is
        // rejected.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new AuthResultData(authUserImpl, extraInfo, credential);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array for the Parcelable framework, as the creator contract requires.
        return new AuthResultData[i];
    }
}
