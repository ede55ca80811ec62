/*
 * Parcelable bundle of sharing details: a chooser title, a link, a message, a subject, an image
 * link, a numeric share type, a recipient list and string extras. writeToParcel and the private
 * Parcel constructor must handle the fields in exactly the same order, with the extras written as
 * a count followed by key and value pairs. CREATOR calls that constructor to rebuild the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareContent implements Parcelable {

    /**
     * A new ShareContent starts with these values; reading from a parcel overwrites each of them.
     */
    public String title = "Share";
    public String url = "";
    public int shareType = 0;
    public String message = "";
    public String subject = "";
    public String imageUrl = "";
    /**
     * These final collections are filled in place and never replaced, so the parcel constructor
     * adds to the ones this() created.
     */
    public final ArrayList<String> recipients = new ArrayList<>();
    public final HashMap<String, String> extras = new HashMap<>();

    public ShareContent() {

    }

    public String getUrl() {
        return url;
    }

    public int getShareType() {
        return shareType;
    }

    public String getMessage() {
        return message;
    }


    public ArrayList<String> getRecipients() {
        return recipients;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private ShareContent(Parcel in) {
        this();
        this.title = in.readString();
        this.url = in.readString();
        this.message = in.readString();
        this.subject = in.readString();
        this.imageUrl = in.readString();
        this.shareType = in.readInt();
        // writeToParcel always writes this final, non-null list, so a parcel made by it reads back
        // an ArrayList here.
        ArrayList recipients = (ArrayList)in.readSerializable();
        this.recipients.addAll(recipients);
        // Example: two extras were written as the count 2 followed by key, value, key, value, so
        // the loop runs twice and reads one pair each time.
        int extrasCount = in.readInt();
        for (int i = 0; i < extrasCount; i++){
            this.extras.put(in.readString(), in.readString());
        }
    }

    public static final Creator CREATOR =
            new Creator() {
                public ShareContent createFromParcel(Parcel in) {
                    return new ShareContent(in);
                }

                public ShareContent[] newArray(int size) {
                    return new ShareContent[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.message);
        dest.writeString(this.subject);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.shareType);
        dest.writeSerializable(this.recipients);
        // The count goes first so the reader knows how many pairs follow; with no extras, only a 0
        // is written.
        dest.writeInt(extras.size());
        for (Map.Entry<String, String> m : extras.entrySet()){
            dest.writeString(m.getKey());
            dest.writeString(m.getValue());
        }
    }
}
