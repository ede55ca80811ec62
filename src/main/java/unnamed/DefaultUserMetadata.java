/*
 * Holds two user timestamps, last sign-in and creation, that can cross a Parcel and be exported as
 * JSON. The SafeParcelable annotations pair field ids 1 and 2 with the fields and the constructor
 * parameters. writeToParcel writes the timestamps under those same ids inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class for user metadata, specifically about the creation and last sign-in time.
 */

@SafeParcelable.Class(creator = "DefaultFirebaseUserMetadataCreator")
public final class DefaultUserMetadata implements ParcelableItem {

	@SafeParcelable.Field(getter = "getLastSignInTimestamp", id = 1)
	public final long lastSignInTimestamp;

	@SafeParcelable.Field(getter = "getCreationTimestamp", id = 2)
	public final long creationTimestamp;

	@SafeParcelable.Constructor
	public DefaultUserMetadata(@SafeParcelable.Param(id = 1) long lastSignInTimestamp, @SafeParcelable.Param(id = 2) long creationTimestamp) {
		this.lastSignInTimestamp = lastSignInTimestamp;
		this.creationTimestamp = creationTimestamp;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		// Any JSONException is swallowed, so the caller always gets an object, possibly missing
		// keys.
		try {
			json.put("lastSignInTimestamp", lastSignInTimestamp);
			json.put("creationTimestamp", creationTimestamp);
		} catch (JSONException ignored) {
		}
		return json;
	}

	public static final Parcelable.Creator<DefaultUserMetadata> CREATOR = new DefaultFirebaseUserMetadataCreator();

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The header position is kept so finishObjectHeader can return to it and record the
		// object's size once both fields are written.
		int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeLong(dest, 1, lastSignInTimestamp);
		SafeParcelWriter.writeLong(dest, 2, creationTimestamp);
		SafeParcelWriter.finishObjectHeader(dest, headerPosition);
	}
}
