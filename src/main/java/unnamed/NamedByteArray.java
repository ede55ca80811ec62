/*
 * ID3 frame that carries an opaque byte payload under its frame id. Equality and hashing both use
 * the id and the payload's contents. The Parcel constructor reads the fields in the order
 * writeToParcel writes them: the id string, then the byte array.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class NamedByteArray extends Id3Frame {

	public final byte[] payload;

	public NamedByteArray(String id, byte[] payload) {
		super(id);
		this.payload = payload;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		NamedByteArray other = (NamedByteArray) obj;
		// Arrays.equals compares contents, so two frames holding separate but identical arrays are
		// equal.
		return id.equals(other.id) && Arrays.equals(payload, other.payload);
	}

	@Override
	public int hashCode() {
		int result = StringUtils2.hashWithSeed(id, 527, 31);
		return Arrays.hashCode(payload) + result;
	}

	// Parcelable implementation.

	public static final Parcelable.Creator<NamedByteArray> CREATOR =
			new Parcelable.Creator<NamedByteArray>() {
				@Override
				public NamedByteArray createFromParcel(Parcel in) {
					return new NamedByteArray(in);
				}

				@Override
				public NamedByteArray[] newArray(int size) {
					return new NamedByteArray[size];
				}
			};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeByteArray(payload);
	}

	public NamedByteArray(Parcel in) {
		// castNonNull only casts; it adds no null check.
		super(Util.castNonNull(in.readString()));
		payload = in.createByteArray();
	}
}
