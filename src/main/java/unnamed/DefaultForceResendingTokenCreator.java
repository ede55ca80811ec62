/*
 * Rebuilds a ForceResendingToken from a safe-parcel. The token carries no fields, so every field
 * found is skipped and a new token is returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link ForceResendingToken} back: it checks the empty object header and skips any field.
 */
public final class DefaultForceResendingTokenCreator implements Parcelable.Creator<ForceResendingToken> {
    @Override
    public ForceResendingToken createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Skipping instead of failing lets a parcel with extra fields still be read, as long as it
        // ends at the header's end position.
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ForceResendingToken();
    }

    @Override
    public ForceResendingToken[] newArray(int size) {
        return new ForceResendingToken[size];
    }
}
