/*
 * Describes content to be shared and turns it into a link-creation request. publish copies the
 * non-null ShareContent fields into a LinkBuilder and adds the non-empty content fields, keywords,
 * custom metadata and extras as parameters. It then enqueues a CreateUrlRequest on the builder's
 * session, or reports an error to the callback if there is no session. writeToParcel and the
 * private Parcel constructor must write and read the same fields in the same order so that CREATOR
 * can rebuild an equal instance.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareableContent implements Parcelable {
    public enum Visibility {
        PUBLIC,
        PRIVATE
    }

    public String imageUrl;

    /**
     * Empty-string defaults make publish skip these fields until they are set.
     */
    public String canonicalIdentifier = "";

    public String canonicalUrl = "";

    public String contentTitle = "";

    public String contentDescription = "";

    /**
     * Zero means no expiry; publish sends the expiry parameter only when this is positive.
     */
    public long expiryTime = 0;
    /**
     * Only this field, not indexVisibility, sets the publicly-indexable parameter in publish.
     */
    public Visibility visibility = Visibility.PUBLIC;

    public Visibility indexVisibility = Visibility.PUBLIC;
    public final ArrayList<String> keywords = new ArrayList<>();

    public ParamMap customMetadata = new ParamMap();
    /**
     * Stamped when the object is constructed, and replaced by the parceled value when rebuilt from
     * a Parcel.
     */
    public long creationTime = System.currentTimeMillis();



    /**
     * When the builder has no session, a non-null callback receives a LinkErrorInfo with code -101
     * and nothing is enqueued; with a null callback the call ends silently.
     */
    public void publish(Context context, ShareContent srContent, sc8.b callback, boolean isFullAppConv) {
        LinkBuilderBase builder = new LinkBuilder(context);

        if (srContent.getRecipients() != null) {
            ArrayList<String> urlList = srContent.getRecipients();
            // The recipient list is created only when missing, so the content's recipients are
            // appended to any the builder already holds.
            if (builder.recipients == null) builder.recipients = new ArrayList<>();
            builder.recipients.addAll(urlList);
        }
        if (srContent.getTitle() != null) builder.title = srContent.getTitle();
        if (srContent.getUrl() != null) builder.url = srContent.getUrl();
        if (srContent.getSubject() != null) builder.subject = srContent.getSubject();
        if (srContent.getMessage() != null) builder.message = srContent.getMessage();
        if (srContent.getImageUrl() != null) builder.imageUrl = srContent.getImageUrl();
        // A zero or negative shareType leaves the builder's own value in place.
        if (srContent.getShareType() > 0) builder.shareType = srContent.getShareType();

        if (!TextUtils.isEmpty(contentTitle)) builder.addParameter(JsonKey.ContentTitle.key, contentTitle);
        if (!TextUtils.isEmpty(canonicalIdentifier)) builder.addParameter(JsonKey.CanonicalIdentifier.key, canonicalIdentifier);
        if (!TextUtils.isEmpty(canonicalUrl)) builder.addParameter(JsonKey.CanonicalUrl.key, canonicalUrl);
        // Keywords are sent as one JSON array, and only when the list has at least one entry.
        JSONArray keyWordsArray = new JSONArray();
        for (String keyWord : keywords) {
            keyWordsArray.put(keyWord);
        }
        if (keyWordsArray.length() > 0) builder.addParameter(JsonKey.ContentKeyWords.key, keyWordsArray);
        if (!TextUtils.isEmpty(contentDescription)) builder.addParameter(JsonKey.ContentDesc.key, contentDescription);
        if (!TextUtils.isEmpty(imageUrl)) builder.addParameter(JsonKey.ContentImgUrl.key, imageUrl);
        if (expiryTime > 0) builder.addParameter(JsonKey.ContentExpiryTime.key, "" + expiryTime);
        // Always added, as the string "true" or "false".
        builder.addParameter(JsonKey.PublicallyIndexable.key, "" + (visibility == Visibility.PUBLIC));

        JSONObject metadata = customMetadata.toJson();
        // A JSONException ends the loop, so metadata keys after the failing one are not added.
        try {
            for (Iterator<String> iterator = metadata.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                builder.addParameter(key, metadata.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> param = srContent.extras;
        for (String key : param.keySet()) {
            builder.addParameter(key, param.get(key));
        }

        builder.isFullAppConv = isFullAppConv;
        if (builder.session != null) {
            Context builderContext = builder.context;
            String url = builder.url;
            int linkType = builder.linkType;
            int shareType = builder.shareType;
            ArrayList recipients = builder.recipients;
            String subject = builder.subject;
            String title = builder.title;
            String message = builder.message;
            String linkImageUrl = builder.imageUrl;
            JSONObject params = builder.params;
            // A fresh object is used when the builder has no params, so the source entry is still
            // sent.
            if (params == null)
                params = new JSONObject();
            try {
                params.put("source", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean fullAppConv = builder.isFullAppConv;
            CreateUrlRequest request = new CreateUrlRequest(builderContext, url, linkType, shareType, recipients, subject, title, message, linkImageUrl, params, callback, true, fullAppConv);
            builder.session.enqueue(request);
        } else if (callback != null)
            callback.a(null, new LinkErrorInfo("session has not been initialized", -101));
    }

    public ShareableContent() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Enums are
        // written as ordinals, so reordering the Visibility constants would make a reader decode
        // the wrong value.
        dest.writeLong(creationTime);
        dest.writeString(canonicalIdentifier);
        dest.writeString(canonicalUrl);
        dest.writeString(contentTitle);
        dest.writeString(contentDescription);
        dest.writeString(imageUrl);
        dest.writeLong(expiryTime);
        dest.writeInt(visibility.ordinal());
        dest.writeSerializable(keywords);
        dest.writeParcelable(customMetadata, flags);
        dest.writeInt(indexVisibility.ordinal());
    }

    /**
     * Calls this() so the field initializers run first; keywords is final, so the parceled entries
     * are appended instead of assigned, and a null list leaves it empty.
     */
    private ShareableContent(Parcel in) {
        this();
        creationTime = in.readLong();
        canonicalIdentifier = in.readString();
        canonicalUrl = in.readString();
        contentTitle = in.readString();
        contentDescription = in.readString();
        imageUrl = in.readString();
        expiryTime = in.readLong();
        // An ordinal outside the Visibility range throws ArrayIndexOutOfBoundsException.
        visibility = Visibility.values()[in.readInt()];
        ArrayList<String> keyWordArray = (ArrayList<String>) in.readSerializable();
        if (keyWordArray != null) {
            keywords.addAll(keyWordArray);
        }
        customMetadata = in.readParcelable(ParamMap.class.getClassLoader());
        indexVisibility = Visibility.values()[in.readInt()];
    }

    /**
     * Used by Parcel to rebuild instances through the private constructor and to allocate typed
     * arrays.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ShareableContent(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ShareableContent[size];
        }
    };
}
