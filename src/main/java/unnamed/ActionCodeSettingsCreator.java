/*
 * Rebuilds a ParcelableLinkSettings from a safe-parcel. After checking the object header, it reads
 * fields until the object's end, picks each one by its id and then hands the ten values to the
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link ParcelableLinkSettings} back from the fields 1 to 10 that its writeToParcel
 * writes.
 */
public final class ActionCodeSettingsCreator implements Parcelable.Creator<ParcelableLinkSettings> {
    @Override
    public ParcelableLinkSettings createFromParcel(Parcel parcel) {
        // The header gives the position where this object's data ends, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the defaults for fields absent from the parcel: null for strings, false for
        // booleans and 0 for requestType.
        String url = null;
        String iosBundle = null;
        String iosAppStoreId = null;
        String androidPackageName = null;
        boolean androidInstallApp = false;
        String androidMinimumVersion = null;
        boolean canHandleCodeInApp = false;
        String localeHeader = null;
        int requestType = 0;
        String dynamicLinkDomain = null;
        // Fields may come in any order; each header carries the id and size of one field.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: url = SafeParcelReader.createString(parcel, header); break;
                case 2: iosBundle = SafeParcelReader.createString(parcel, header); break;
                case 3: iosAppStoreId = SafeParcelReader.createString(parcel, header); break;
                case 4: androidPackageName = SafeParcelReader.createString(parcel, header); break;
                case 5: androidInstallApp = SafeParcelReader.readBoolean(parcel, header); break;
                case 6: androidMinimumVersion = SafeParcelReader.createString(parcel, header); break;
                case 7: canHandleCodeInApp = SafeParcelReader.readBoolean(parcel, header); break;
                case 8: localeHeader = SafeParcelReader.createString(parcel, header); break;
                case 9: requestType = SafeParcelReader.readInt(parcel, header); break;
                case 10: dynamicLinkDomain = SafeParcelReader.createString(parcel, header); break;
                // Ids outside 1 to 10 are skipped by their size, so a parcel with extra fields can
                // still be read.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless reading stopped exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableLinkSettings(url, iosBundle, iosAppStoreId, androidPackageName, androidInstallApp,
                androidMinimumVersion, canHandleCodeInApp, localeHeader, requestType, dynamicLinkDomain);
    }

    @Override
    public ParcelableLinkSettings[] newArray(int size) {
        return new ParcelableLinkSettings[size];
    }
}
