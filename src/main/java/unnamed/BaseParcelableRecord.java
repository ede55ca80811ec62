/*
 * Abstract parcelable record that holds a uri, a tag list, three text fields and a metadata token.
 * The constructor reads these from a Parcel in the same order that writeToParcel writes them. Any
 * extra fields a subclass parcels have to come after these six, so that both sides stay aligned.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseParcelableRecord<P extends BaseParcelableRecord, E> implements ExtendedParcelable
{
    public final Uri uri;
    public final List<String> tags;
    public final String title;
    public final String subtitle;
    public final String summary;
    public final Token metadata;

    public BaseParcelableRecord(Parcel parcel)
    {
        this.uri = parcel.readParcelable(Uri.class.getClassLoader());

        List<String> tags = new ArrayList();
        parcel.readStringList(tags);
        // An empty list is stored as null, so a record parcelled with no tags reads back with tags
        // set to null, not an empty list.
        this.tags = tags.size() == 0 ? null : Collections.unmodifiableList(tags);

        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.summary = parcel.readString();

        Token.Builder metadata = new Token.Builder();
        // metadata is never null: a missing token becomes a Token built from an empty Builder, and
        // a present one only has its getValue() result carried into a new Token.
        Token fromParcel = parcel.readParcelable(Token.class.getClassLoader());
        if (fromParcel != null)
            metadata.value = fromParcel.getValue();
        this.metadata = new Token(metadata);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order must match the constructor's read order exactly, because reordering either
        // side shifts every field after the change.
        dest.writeParcelable(this.uri, 0);
        dest.writeStringList(this.tags);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.summary);
        dest.writeParcelable(this.metadata, 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
