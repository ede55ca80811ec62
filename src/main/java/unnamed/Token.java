/*
 * Parcelable carrying one string value, created from a Builder or from a Parcel. writeToParcel
 * writes only value, and the Parcel constructor reads it back with readString, so both must change
 * together. CREATOR is the factory Android uses to rebuild Token instances and arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model holding a single string value.
 */
public class Token implements ExtendedParcelable {

    /**
     * Model builder
     */
    public static class Builder implements ParcelableModelBuilder<Token, Builder> {

        public String value;
    }

    public final String value;

    Token(Builder b) {
        value = b.value;
    }

    public String getValue() {
        return value;
    }

    // Parcelable implementation ---------------------------------------------------------------------------------------
    public Token(Parcel p) {
        value = p.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors or special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Parcelable.Creator<Token> CREATOR = new Parcelable.Creator<Token>() {
        public Token createFromParcel(Parcel in) {
            return new Token(in);
        }

        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
}
