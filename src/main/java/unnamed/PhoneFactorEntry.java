/*
 * A Parcelable value for an enrolled phone factor, in the SafeParcel format. writeToParcel writes
 * the four fields under ids 1 to 4 inside an object header. CREATOR reads them back by id until it
 * reaches the header's end. The ids on both sides must match; changing one breaks the reading of
 * parcels written by the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A phone number enrolled as a second sign-in factor: its id, display name, enrolment time and
 * number.
 */
public final class PhoneFactorEntry extends AbstractSafeParcelable {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    public PhoneFactorEntry(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    public static final Parcelable.Creator<PhoneFactorEntry> CREATOR = new Parcelable.Creator<PhoneFactorEntry>() {
        @Override
        public PhoneFactorEntry createFromParcel(Parcel parcel) {
            // Gives the end position of this object's data, and the loop below reads fields until
            // it reaches it.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null;
            String displayName = null;
            // A field missing from the parcel keeps its default here: null for the strings, zero
            // for the timestamp.
            long enrollmentTimestamp = 0L;
            String phoneNumber = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: uid = SafeParcelReader.createString(parcel, header); break;
                    case 2: displayName = SafeParcelReader.createString(parcel, header); break;
                    case 3: enrollmentTimestamp = SafeParcelReader.readLong(parcel, header); break;
                    case 4: phoneNumber = SafeParcelReader.createString(parcel, header); break;
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading stopped anywhere other than the end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PhoneFactorEntry(uid, displayName, enrollmentTimestamp, phoneNumber);
        }

        @Override
        public PhoneFactorEntry[] newArray(int size) {
            return new PhoneFactorEntry[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null string is left out rather than written; on reading, a left-out field
        // stays null.
        SafeParcelWriter.writeString(out, 1, uid, false);
        SafeParcelWriter.writeString(out, 2, displayName, false);
        SafeParcelWriter.writeLong(out, 3, enrollmentTimestamp);
        SafeParcelWriter.writeString(out, 4, phoneNumber, false);
        // Fills in the length in the header begun above, which validateObjectHeader later uses to
        // find the end.
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
