/*
 * Holds a fixed array of ElementItem values together with its length, and sends it through an
 * Android Parcel. writeToParcel writes the count and then each item, and the Parcel constructor
 * reads them back in that same order into a new array. Equality and hashing go by the array
 * contents, while indexOf goes by object identity.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ElementArray implements Parcelable {

    public final int length;

    public final ElementItem[] items;
    public static final ElementArray EMPTY = new ElementArray();

    public ElementArray(ElementItem... items) {
        this.items = items;
        length = items.length;
    }

    /**
     * Compares by reference, so an item that is equal to a stored one but is a different object
     * gives -1. With duplicates, the first index wins.
     */
    public int indexOf(ElementItem it) {
        for (int index = 0; index < length; index++) {
            if (items[index] == it) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ElementArray.class == object.getClass()) {
            final ElementArray equalizedSets = (ElementArray) object;
            return length == equalizedSets.length && Arrays.equals(this.items, equalizedSets.items);
        }
        return false;
    }

    /**
     * Zero means the hash is not computed yet, so a content hash that is itself zero is recomputed
     * on every call. The items array is stored as passed, so the cached value assumes the array is
     * not changed after the first hashCode call.
     */
    public int cachedHash;

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = Arrays.hashCode(items);
        }
        return cachedHash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.length);
        for (int index = 0; index < length; index++) {
            dest.writeParcelable(this.items[index], 0);
        }
    }

    public ElementArray(Parcel in) {
        // Reads in the order writeToParcel wrote: the count first, then each item, loaded with
        // ElementItem's class loader.
        this.length = in.readInt();
        this.items = new ElementItem[length];
        for (int index = 0; index < length; index++) {
            this.items[index] = in.readParcelable(ElementItem.class.getClassLoader());
        }
    }

    public static final Creator<ElementArray> CREATOR = new Creator<ElementArray>() {
        @Override
        public ElementArray createFromParcel(Parcel source) {
            return new ElementArray(source);
        }

        @Override
        public ElementArray[] newArray(int size) {
            return new ElementArray[size];
        }
    };
}
