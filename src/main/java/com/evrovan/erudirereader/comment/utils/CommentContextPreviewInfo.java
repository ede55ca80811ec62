package com.evrovan.erudirereader.comment.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a comment thread shows of the content it belongs to (a post, a question, a book, a chapter
 * or an insight): its title and text, counts, image and time, and whether it is hidden as adult
 * content. It travels to the comment screen in the launching intent.
 */
public class CommentContextPreviewInfo implements Parcelable {

    public static final Creator<CommentContextPreviewInfo> CREATOR = new Creator<CommentContextPreviewInfo>() {
        @Override
        public CommentContextPreviewInfo createFromParcel(Parcel in) {
            return new CommentContextPreviewInfo(in);
        }

        @Override
        public CommentContextPreviewInfo[] newArray(int size) {
            return new CommentContextPreviewInfo[size];
        }
    };

    public String title;
    public String body;
    public long votesCount;
    public long commentsCount;
    public String image;
    public long timestamp;
    public boolean blocked;
    public String collection;
    public String shareLink;

    public CommentContextPreviewInfo(String title, String body, long votesCount, long commentsCount, String image, long timestamp, boolean blocked) {
        this.title = title;
        this.body = body;
        this.votesCount = votesCount;
        this.commentsCount = commentsCount;
        this.image = image;
        this.timestamp = timestamp;
        this.blocked = blocked;
    }

    public CommentContextPreviewInfo(Parcel in) {
        title = in.readString();
        body = in.readString();
        votesCount = in.readLong();
        commentsCount = in.readLong();
        image = in.readString();
        timestamp = in.readLong();
        blocked = in.readByte() != 0;
        collection = in.readString();
        shareLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeLong(votesCount);
        dest.writeLong(commentsCount);
        dest.writeString(image);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeString(collection);
        dest.writeString(shareLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
