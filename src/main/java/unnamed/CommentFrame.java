package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * ID3 "COMM" frame holding language, description and comment text.
 */
public final class CommentFrame extends Id3Frame {
    public static final Parcelable.Creator<CommentFrame> CREATOR = new Parcelable.Creator() {
        @Override
        public CommentFrame createFromParcel(Parcel parcel) {
            return new CommentFrame(parcel);
        }

        @Override
        public CommentFrame[] newArray(int i) {
            return new CommentFrame[i];
        }
    };
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String str, String str2, String str3) {
        super("COMM");
        this.language = str;
        this.description = str2;
        this.text = str3;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        boolean z2 = false;
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        // Exact class match, with each field compared so that two nulls count as equal.
        if (Util.areEqual((Object) this.description, (Object) commentFrame.description) && Util.areEqual((Object) this.language, (Object) commentFrame.language) && Util.areEqual((Object) this.text, (Object) commentFrame.text)) {
            z2 = true;
        }
        return z2;
    }

    @Override
    public int hashCode() {
        String str = this.language;
        int i = 0;
        // Multiplier 31 over language, description, text, seeded with 17*31 = 527. With all three
        // null the result is 506447.
        int hashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.text;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // The comment text is left out of the string form.
        StringBuilder sb = new StringBuilder();
        sb.append(this.id);
        sb.append(": language=");
        sb.append(this.language);
        sb.append(", description=");
        sb.append(this.description);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as read by the Parcel constructor
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    public CommentFrame(Parcel parcel) {
        super("COMM");
        // A null language in the parcel fails here; description and text may be null.
        this.language = Assertions.checkNotNull(parcel.readString());
        this.description = parcel.readString();
        this.text = parcel.readString();
    }
}
