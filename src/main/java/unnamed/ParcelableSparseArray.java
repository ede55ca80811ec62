/*
 * Writes a SparseArray of Parcelables as a size, a key array and a value array. The Parcel
 * constructor reads them back in that order and pairs keys[i] with values[i].
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Parcelable implementation of <code>android.util.SparseArray</code>.
 */
public class ParcelableSparseArray extends SparseArray<Parcelable>
		implements
			Parcelable {
	public ParcelableSparseArray() {
		super();
	}

	public ParcelableSparseArray(Parcel in, ClassLoader loader) {
		int size = in.readInt();

		// read keys
		int[] keys = new int[size];
		// readIntArray needs the array length to match the written one, which the preceding size
		// ensures.
		in.readIntArray(keys);
// read values
		Parcelable[] values = in.readParcelableArray(loader);

		for (int i = 0; i < size; i++) {
			put(keys[i], values[i]);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		final int size = size();
		int[] keys = new int[size];
		Parcelable[] values = new Parcelable[size];
		// keyAt walks the keys in ascending order, so the keys array is written sorted.
		for (int i = 0; i < size; i++) {
			keys[i] = keyAt(i);
			values[i] = valueAt(i);
		}

		// write size
		dest.writeInt(size);
		// write keys
		dest.writeIntArray(keys);
// write values
		dest.writeParcelableArray(values, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ParcelableSparseArray> CREATOR
			= new ClassLoaderCreator<ParcelableSparseArray>() {
		@Override
		public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader classLoader) {
			return new ParcelableSparseArray(in, classLoader);
		}

		@Override
		public ParcelableSparseArray createFromParcel(Parcel in) {
			// Without a class loader, null is passed on to readParcelableArray.
			return createFromParcel(in, null);
		}

		@Override
		public ParcelableSparseArray[] newArray(int size) {
			return new ParcelableSparseArray[size];
		}
	};
}
