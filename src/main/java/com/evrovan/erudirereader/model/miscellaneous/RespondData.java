/*
 * Holds the data of one respond item and converts it between Gson JSON strings, JSON arrays of
 * such items, and Android Parcels. Static helpers convert single objects, lists of JSON strings
 * and Highlight lists. The Parcel constructor and writeToParcel reuse the Highlight helpers, so
 * the bookmarks list travels as one JSON string. A single object that fails to parse yields null,
 * and the list helpers skip such entries instead of failing.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;


public class RespondData implements Parcelable {
    public static final String CanHandledRespond="canHandledRespond";

    public String content;
    public String collection;
    public String shareLink;
    public String contentUid;
    public String contextUid;
    public String customUrl;
    public String userUid;
    public String respondUserUid;
    public boolean video;
    public boolean embed;
    public boolean responds;
    public List<Highlight> bookmarks;
    public String itemId;
    public String image;
    public int start;
    public int end;
    public boolean fromBookmark;
    public String bookmarkUid;

    public RespondData() {
    }


    /**
     * Returns null instead of throwing when the JSON is malformed or does not fit the field types,
     * so callers must check for null.
     */
    public static RespondData getRespondData(String respond) {
        try {
            return new Gson().fromJson(respond, RespondData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null in gives null out, not the JSON text null.
     */
    public static String getRespondToString(RespondData respond) {
        if (respond == null) return null;
        return new Gson().toJson(respond, RespondData.class);
    }

    /**
     * A null string yields an empty list, so the Parcel constructor never leaves bookmarks null. A
     * malformed string is not caught here, and the Gson exception reaches the caller.
     */
    public static List<Highlight> getBookmarkList(String bookmarks) {
        if (bookmarks == null) return new ArrayList<>();
        return (List<Highlight>) new Gson().fromJson(bookmarks,
                TypeToken.getParameterized(List.class, Highlight.class).getType());
    }

    /**
     * Serializes with the explicit List<Highlight> type so each element is written as a Highlight.
     * A null list gives null, which writeToParcel stores as a null string.
     */
    public static String getBookmarkString(List<Highlight> bookmarks) {
        if (bookmarks == null) return null;
        return new Gson().toJson(bookmarks,
                TypeToken.getParameterized(List.class, Highlight.class).getType());

    }


    /**
     * Parses each JSON string with getRespondData, drops those that give null, and writes the rest
     * as one JSON array. For example, two inputs of which one is malformed give an array with one
     * object, and an empty input list gives an empty array.
     */
    public static String getRespondToString(List<String> respondData) {
        if (respondData == null) return null;
        List<RespondData> returnContent = new java.util.ArrayList<>();
        RespondData respond;
        for (String content : respondData) {
            respond = getRespondData(content);
            if (respond != null)
                returnContent.add(respond);
        }
        return new Gson().toJson(returnContent,
                TypeToken.getParameterized(List.class, RespondData.class).getType());

    }

    /**
     * Inverse of the list overload of getRespondToString: it splits a JSON array into one JSON
     * string per element. Null input gives null, a null parse result gives an empty list, and a
     * malformed array is not caught.
     */
    public static List<String> getRespondsStringToStringList(String responds) {
        if (responds == null) return null;
        List<RespondData> returnContent = (List<RespondData>) new Gson().fromJson(responds,
                TypeToken.getParameterized(List.class, RespondData.class).getType());
        List<String> respondsString = new java.util.ArrayList<>();
        if (returnContent == null) return respondsString;
        for (RespondData data : returnContent) {
            String respond = getRespondToString(data);
            if (respond != null)
                respondsString.add(respond);
        }
        return respondsString;

    }

    public String getBookmarkUid() {
        return bookmarkUid;
    }

    /**
     * Stores a fresh empty list in place of null, so additions to the returned list stay on this
     * object.
     */
    public List<Highlight> getBookmarks() {
        if (bookmarks == null)
            bookmarks = new ArrayList<>();
        return bookmarks;
    }

    public String getCollection() {
        return collection;
    }

    public String getContent() {
        return content;
    }

    public String getContentUid() {
        return contentUid;
    }

    public String getContextUid() {
        return contextUid;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public int getEnd() {
        return end;
    }

    public String getImage() {
        return image;
    }

    public String getItemId() {
        return itemId;
    }

    public String getRespondUserUid() {
        return respondUserUid;
    }

    public boolean getResponds() {
        return responds;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getStart() {
        return start;
    }

    public String getUserUid() {
        return userUid;
    }

    public boolean isEmbed() {
        return embed;
    }

    public boolean isFromBookmark() {
        return fromBookmark;
    }

    public boolean isResponds() {
        return responds;
    }

    public boolean isVideo() {
        return video;
    }

    public void setBookmarkUid(String bookmarkUid) {
        this.bookmarkUid = bookmarkUid;
    }

    public void setBookmarks(List<Highlight> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public void setEmbed(boolean embed) {
        this.embed = embed;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFromBookmark(boolean fromBookmark) {
        this.fromBookmark = fromBookmark;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setRespondUserUid(String respondUserUid) {
        this.respondUserUid = respondUserUid;
    }

    public void setResponds(boolean responds) {
        this.responds = responds;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    // Parcelling part
    public RespondData(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Adding, removing or
        // reordering a field on one side only shifts every later read.
        this.content = in.readString();
        this.collection = in.readString();
        this.shareLink = in.readString();
        this.contentUid = in.readString();
        this.contextUid = in.readString();
        this.customUrl = in.readString();
        this.userUid = in.readString();
        this.respondUserUid = in.readString();
        // Each boolean travels as a single byte, 1 or 0, and any non-zero byte reads back as true.
        this.video = in.readByte() != 0;
        this.embed = in.readByte() != 0;
        this.responds = in.readByte() != 0;
        // A null written for a null bookmarks list comes back as an empty list, not null.
        this.bookmarks = getBookmarkList(in.readString());
        this.itemId = in.readString();
        this.image = in.readString();
        this.start = in.readInt();
        this.end = in.readInt();
        this.fromBookmark = in.readByte() != 0;
        this.bookmarkUid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mirrors the Parcel constructor: eight strings, three flag bytes, the bookmarks JSON, two
        // strings, the start and end ints, one flag byte and bookmarkUid.
        parcel.writeString(this.content);
        parcel.writeString(this.collection);
        parcel.writeString(this.shareLink);
        parcel.writeString(this.contentUid);
        parcel.writeString(this.contextUid);
        parcel.writeString(this.customUrl);
        parcel.writeString(this.userUid);
        parcel.writeString(this.respondUserUid);
        parcel.writeByte((byte) (this.video ? 1 : 0));
        parcel.writeByte((byte) (this.embed ? 1 : 0));
        parcel.writeByte((byte) (this.responds ? 1 : 0));
        parcel.writeString(getBookmarkString(this.bookmarks));
        parcel.writeString(this.itemId);
        parcel.writeString(this.image);
        parcel.writeInt(this.start);
        parcel.writeInt(this.end);
        parcel.writeByte((byte) (this.fromBookmark ? 1 : 0));
        parcel.writeString(this.bookmarkUid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RespondData> CREATOR = new Creator<RespondData>() {
        @Override
        public RespondData createFromParcel(Parcel parcel) {
            return new RespondData(parcel);
        }

        @Override
        public RespondData[] newArray(int i) {
            return new RespondData[i];
        }
    };
}
