/*
 * Saved view state that carries, besides the superclass state, a map of named Bundles.
 * writeToParcel writes the super state, the entry count, a key array and a typed Bundle array. The
 * private parcel constructor reads them back in that exact order, so the two methods must change
 * together. CREATOR sends both createFromParcel variants to that constructor, using a null class
 * loader when none is given.
 */
package unnamed;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final ArrayMap<String, Bundle> states;

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getSuperState(), flags);

        // Keys and values are copied into parallel arrays in index order, so keys[i] is paired
        // with states[i].
        int size = this.states.size;
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];

        for(int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(Parcelable superParcel) {
        super(superParcel);
        this.states = new ArrayMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        // The superclass constructor reads the super state first, matching the writeParcelable
        // call that writeToParcel makes first.
        super(in, loader);
        // The count is read before the arrays, because readStringArray and readTypedArray fill
        // arrays that must already have the length that was written.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new ArrayMap<>(size);

        for(int i = 0; i < size; i++) {
            // Entries are re-paired by index. If keys repeat, the later Bundle replaces the
            // earlier one.
            this.states.put(keys[i], states[i]);
        }

    }

}
