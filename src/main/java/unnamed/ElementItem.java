package unnamed;

import android.os.Parcelable;

/**
 * One entry of an {@link ElementArray}; it travels in a Parcel with the array.
 */
public interface ElementItem extends Parcelable {
}
