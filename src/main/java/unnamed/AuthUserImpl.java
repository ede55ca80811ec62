/*
 * Implements FirebaseUser from plain values: uid, email, display name and photo URL live in the
 * nested Info, next to an anonymous flag. The getters read Info directly, and the Parcel form is
 * the four strings in a fixed order followed by an int for the flag.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FirebaseUser;

/**
 * The signed-in account that FirebaseAuth hands out: its uid, email, display name and photo in
 * userInfo, and whether it is anonymous; it travels in a Parcel as those five values.
 */
public class AuthUserImpl extends FirebaseUser implements Parcelable {

    public static final Parcelable.Creator<AuthUserImpl> CREATOR = new Parcelable.Creator<AuthUserImpl>() {
        @Override
        public AuthUserImpl createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four readString calls take uid,
            // email, displayName and photoUrl in the order writeToParcel wrote them. Any nonzero
            // int reads as anonymous.
            return new AuthUserImpl(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public AuthUserImpl[] newArray(int size) {
            return new AuthUserImpl[size];
        }
    };

    /**
     * Only uid is final; email, display name and photo URL can be changed in place after
     * construction.
     */
    public static final class Info {
        public final String uid;
        public String email;
        public String displayName;
        public String photoUrl;

        Info(String uid, String email, String displayName, String photoUrl) {
            this.uid = uid;
            this.email = email;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
        }
    }

    public final Info userInfo;
    public boolean anonymous;

    public AuthUserImpl(String uid, String email, String displayName, String photoUrl, boolean anonymous) {
        this.userInfo = new Info(uid, email, displayName, photoUrl);
        this.anonymous = anonymous;
    }

    @Override
    public String getUid() {
        return userInfo.uid;
    }

    @Override
    public String getEmail() {
        return userInfo.email;
    }

    @Override
    public String getDisplayName() {
        return userInfo.displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        // The photo is stored as a string and parsed into a new Uri on each call. A null string
        // returns null rather than an empty Uri.
        return userInfo.photoUrl == null ? null : Uri.parse(userInfo.photoUrl);
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match createFromParcel's reads exactly. A new field has
        // to go in the same position in both methods.
        dest.writeString(userInfo.uid);
        dest.writeString(userInfo.email);
        dest.writeString(userInfo.displayName);
        dest.writeString(userInfo.photoUrl);
        // The flag is written as 1 or 0 so that createFromParcel can read it back with readInt.
        dest.writeInt(anonymous ? 1 : 0);
    }
}
