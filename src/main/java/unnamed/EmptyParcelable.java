/*
 * A SpliceCommand that carries no data. writeToParcel writes nothing, and CREATOR builds a fresh
 * instance without reading, so the two sides stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends SpliceCommand {
    /**
     * newArray just allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new Parcelable.Creator<EmptyParcelable>() {
        @Override
        public EmptyParcelable createFromParcel(Parcel parcel) {
            return new EmptyParcelable();
        }

        @Override
        public EmptyParcelable[] newArray(int size) {
            return new EmptyParcelable[size];
        }
    };

    public EmptyParcelable() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
