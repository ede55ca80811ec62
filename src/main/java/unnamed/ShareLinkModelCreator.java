/*
 * Rebuilds a LinkShareModel from a Parcel framed by SafeParcelReader. It reads the object header
 * to find where the data ends, then walks field headers until that point, keeping field 2 as the
 * short link, field 3 as the link and fields 4 and 5 as two flags.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ShareLinkModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object's data, and it bounds the loop
        // below.
        int totalLength = SafeParcelReader.validateObjectHeader(parcel);
        String shortLink = null, link = null;
        boolean hasAppPackage = false, hasWebsitePackage = false;
        while (parcel.dataPosition() < totalLength) {
            int propertyCode = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(propertyCode)) {
                case 2:
                    shortLink = SafeParcelReader.createString(parcel, propertyCode);
                    break;
                case 3:
                    link = SafeParcelReader.createString(parcel, propertyCode);
                    break;
                case 4:
                    hasAppPackage = SafeParcelReader.readBoolean(parcel, propertyCode);
                    break;
                case 5:
                    hasWebsitePackage = SafeParcelReader.readBoolean(parcel, propertyCode);
                    break;
                // Unknown ids are skipped by their own recorded length, so a parcel with extra
                // fields still parses; fields that never appear stay null or false.
                default:
                    SafeParcelReader.skipUnknownField(parcel, propertyCode);
            }
        }
        // Fails unless reading stopped exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, totalLength);
        return new LinkShareModel(shortLink, link, hasAppPackage, hasWebsitePackage);
    }


    @Override
    public final Object[] newArray(int size) {
        // Typed as LinkShareModel, so the array matches the objects that createFromParcel returns.
        return new LinkShareModel[size];
    }
}
