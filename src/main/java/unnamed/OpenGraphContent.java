/*
 * A parcelable piece of shared content that carries an Open Graph action and an extra string. It
 * is read back through CREATOR and the Parcel constructor, and written by writeToParcel. Both
 * sides must keep the same field order: base fields, then the action, then the string.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphContent extends SharedContent<OpenGraphContent, Object> {
    public final OpenGraphAction metadata;

    public OpenGraphContent(Parcel in) {
        super(in);
        // The action is rebuilt through a builder rather than kept as read: its bundle is cloned
        // into the builder and og:type is set from the action type.
        OpenGraphAction.Builder actionBuilder = new OpenGraphAction.Builder();
        OpenGraphAction action = (OpenGraphAction) in.readParcelable(OpenGraphAction.class
                .getClassLoader());
        // If the parcel holds no action, metadata is still non-null, built from an empty builder.
        if (action != null) {
            actionBuilder.bundle.putAll((Bundle)action.bundle.clone());
            String actionType = action.getActionType();
            actionBuilder.bundle.putString("og:type", actionType);
        }
        metadata = new OpenGraphAction(actionBuilder, null);
        // Read last because writeToParcel writes it after the action.
        extra = in.readString();
    }

    public static final Parcelable.Creator<OpenGraphContent> CREATOR =
            new Parcelable.Creator() {
                @Override
                public OpenGraphContent createFromParcel(Parcel in) {
                    return new OpenGraphContent(in);
                }

                @Override
                public OpenGraphContent[] newArray(int size) {
                    return new OpenGraphContent[size];
                }
            };

    public final String extra;

    public OpenGraphAction getMetadata() {
        return metadata;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.metadata, 0);
        out.writeString(this.extra);
    }
}
