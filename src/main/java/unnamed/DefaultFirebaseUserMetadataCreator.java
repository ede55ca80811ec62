/*
 * Rebuilds a DefaultUserMetadata from a safe-parcel. Field 1 is the last sign-in timestamp and
 * field 2 the creation timestamp; any other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link DefaultUserMetadata} back from the fields that its writeToParcel writes.
 */
public final class DefaultFirebaseUserMetadataCreator implements Parcelable.Creator<DefaultUserMetadata> {
    @Override
    public DefaultUserMetadata createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel leaves its timestamp at 0.
        long lastSignInTimestamp = 0L;
        long creationTimestamp = 0L;
        // Reads one field at a time until the end position taken from the object header, so field
        // order does not matter and a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    lastSignInTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    creationTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the header's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DefaultUserMetadata(lastSignInTimestamp, creationTimestamp);
    }

    @Override
    public DefaultUserMetadata[] newArray(int size) {
        return new DefaultUserMetadata[size];
    }
}
