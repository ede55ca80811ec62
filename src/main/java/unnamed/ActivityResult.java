/*
 * Carries an activity's result code and optional result Intent as a Parcelable. writeToParcel
 * writes the code, then a 0 or 1 flag for whether the Intent exists, then the Intent. The Parcel
 * constructor reads the same fields in the same order, so the two must be changed together.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to represent an ActivityResult.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ActivityResult implements Parcelable {

    // The platform uses this to rebuild instances from a Parcel; it delegates to the Parcel
    // constructor.
    public static final Creator<ActivityResult> CREATOR = new Creator() {
        public ActivityResult createFromParcel(Parcel parcel) {
            return new ActivityResult(parcel);
        }

        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };

    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("ActivityResult{resultCode=");
        String resultCodeText;
        // Shows -1 and 0 by their Activity constant names and any other code as its number, so a
        // code of 5 prints resultCode=5.
        switch (this.resultCode) {
            case -1:
                resultCodeText = "RESULT_OK";
                break;
            case 0:
                resultCodeText = "RESULT_CANCELED";
                break;
            default:
                resultCodeText = String.valueOf(this.resultCode);
        }

        builder.append(resultCodeText);
        builder.append(", data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resultCode);
        // The flag lets a null Intent round-trip: the reader sees 0 and skips Intent parsing.
        parcel.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(parcel, flags);
        }
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }
}
