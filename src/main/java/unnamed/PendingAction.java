/*
 * Wraps a PendingIntent so it can travel in a Parcel. create always builds a PendingActionImpl.
 * writeToParcel writes that instance's pendingIntent, and CREATOR reads it back and rewraps it
 * through create.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a {@link PendingIntent}.
 */
public abstract class PendingAction implements Parcelable {

    public static PendingAction create(PendingIntent intent) {
        return new PendingActionImpl(intent);
    }

    public static final Parcelable.Creator<PendingAction> CREATOR =
            new Parcelable.Creator<PendingAction>() {
        @Override
        public PendingAction createFromParcel(Parcel in) {
            // Uses PendingIntent's class loader so the read matches the single parcelable written
            // by writeToParcel.
            return create((PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader()));
        }

        @Override
        public PendingAction[] newArray(int size) {
            return new PendingAction[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The instance must be a PendingActionImpl, as produced by create.
        out.writeParcelable(((PendingActionImpl) this).pendingIntent, 0);
    }
}
