/*
 * Rebuilds a LinkData from a parcel in SafeParcel layout. The object header gives the end
 * position, fields are then read in a loop by id until that position, and ensureAtEnd checks that
 * reading stopped exactly there. newArray supplies LinkData arrays of the requested length.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults, null or zero.
        Uri uri = null ;
        long uptimeMillis = 0 ;
        String string = null ;
        String string2 = null ;
        Bundle bundle = null ;
        int readInt = 0 ;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 6 map in order to the six LinkData constructor arguments; unknown ids are
            // skipped, and a repeated id keeps its last value.
            switch(SafeParcelReader.getFieldId(readHeader)) {
                case 1 :
                    string = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2 :
                    string2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3 :
                    readInt = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4 :
                    uptimeMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 5 :
                    bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                case 6 :
                    uri = SafeParcelReader.createParcelable(parcel, readHeader, Uri.CREATOR);
                    break;
                default :
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LinkData(string, string2, readInt, uptimeMillis, bundle, uri);
    }

    public final Object[] newArray(int i) {
        return new LinkData[i];
    }
}
