/*
 * Represents an ID3 comment frame with id "COMM" that carries a language, a description and the
 * comment text, and can be passed through an Android Parcel. Equality and hashing use all three
 * strings, nulls included, while toString shows only the id, language and description. Parcel
 * writing and the Parcel constructor must keep the same field order, language first.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends Id3Frame {
    /**
     * Rebuilds frames through the Parcel constructor, so a parcel whose first string is null fails
     * there.
     */
    public static final Parcelable.Creator<CommentFrame> CREATOR = new Parcelable.Creator() {
        @Override
        public CommentFrame createFromParcel(Parcel parcel) {
            return new CommentFrame(parcel);
        }

        @Override
        public CommentFrame[] newArray(int size) {
            return new CommentFrame[size];
        }
    };
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean equal = false;
        // Compares exact classes, so only another CommentFrame can be equal.
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        if (Util.areEqual((Object) this.description, (Object) commentFrame.description) && Util.areEqual((Object) this.language, (Object) commentFrame.language) && Util.areEqual((Object) this.text, (Object) commentFrame.text)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        String language = this.language;
        int textHash = 0;
        // A 31-based hash over language, description and text, with each null counted as 0; with
        // all three null it gives (527*31)*31 = 506447.
        int hashCode = (527 + (language != null ? language.hashCode() : 0)) * 31;
        String description = this.description;
        int hashCode2 = (hashCode + (description != null ? description.hashCode() : 0)) * 31;
        String text = this.text;
        if (text != null) {
            textHash = text.hashCode();
        }
        return hashCode2 + textHash;
    }

    @Override
    public String toString() {
        // The text is left out, so two frames that differ only in text print the same.
        StringBuilder sb = new StringBuilder();
        sb.append(this.id);
        sb.append(": language=");
        sb.append(this.language);
        sb.append(", description=");
        sb.append(this.description);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as read by the Parcel constructor
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }

    public CommentFrame(Parcel parcel) {
        super("COMM");
        // The language must read back non-null or checkNotNull fails; description and text may be
        // null.
        this.language = Assertions.checkNotNull(parcel.readString());
        this.description = parcel.readString();
        this.text = parcel.readString();
    }
}
