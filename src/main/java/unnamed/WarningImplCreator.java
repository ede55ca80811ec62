package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a WarningImpl back from the safe-parcel form its writeToParcel writes: the message under
 * field id 2; unknown fields are skipped.
 */
public final class WarningImplCreator implements Parcelable.Creator<WarningImpl> {
    @Override
    public WarningImpl createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String message = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                message = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WarningImpl(message);
    }

    @Override
    public WarningImpl[] newArray(int size) {
        return new WarningImpl[size];
    }
}
