/*
 * Represents one feed entry in Firestore that points at content through contentUid and
 * contentSource, with a numeric feed type and a recipient. It can be built empty for Firestore,
 * from a UserPostModel to repost it, or from a Parcel. getCollection turns the feed type into the
 * collection of the target content. updateItem merges mutable fields from a newer copy.
 * writeToParcel and the Parcel constructor must stay in the same field order, because a Parcel is
 * read strictly in sequence.
 */
package com.evrovan.erudirereader.model.feed.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.Date;

import unnamed.CacheModel;
import unnamed.DateUtils;
import com.google.firebase.firestore.Exclude;

public class FeedsModel extends BaseFirestoreModel implements CacheModel, Parcelable {

    /**
     * Feed type codes stored in feedType; the values are arbitrary distinct integers and are
     * compared only for equality.
     */
    public static final int FEED_TYPE_COMMENT = 111;
    public static final int FEED_TYPE_SUGGESTED_USER = 1111;
    public static final int FEED_TYPE_SUGGESTED_SLIDE = 2222;
    public static final int FEED_TYPE_ACHIEVEMENT = 444;
    public static final int FEED_TYPE_POLL = 777;
    public static final int FEED_TYPE_LEVEL = 555;
    public static final int FEED_TYPE_POST = 666;
    public static final int FEED_TYPE_INSIGHT = 999922;
    public static final int FEED_TYPE_BOOK = 88822;
    public static final int FEED_TYPE_ACHIEVEMENT_GROUP = 122233;
    public static final int FEED_TYPE_LEVEL_GROUP = 133322;
    public static final int FEED_TYPE_PROFILE_UPDATE_GROUP = 142233;
    public static final int FEED_TYPE_PROFILE_UPDATES = 885;

    public String contentUid;
    public String contentSource;
    public String recipient;
    public int feedType;

    public FeedsModel() {

    }

    /**
     * Repost entry for the current user: the uid joins the current user id and the post uid, the
     * entry type is 666 (FEED_TYPE_POST) and the timestamps are set to now. userUid and recipient
     * are the post author, not the reposter.
     */
    public FeedsModel(UserPostModel postModel) {
        uid = Erudire.getCurrentUserId() + "_" + postModel.getUid();
        contentUid = postModel.getUid();
        contentSource = postModel.getCollection();
        feedType = 666;
        recipient = postModel.getUserUid();
        userUid = postModel.getUserUid();
        username = postModel.getUsername();
        mark4Deletion = false;
        metadata = postModel.getMetadata();
        unixTimestamp = DateUtils.unixSeconds();
        timestamp = DateUtils.currentDate();
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T other) {
        return super.areContentSame(other);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FeedsModel)) {
            return false;
        }
        return ((FeedsModel) o).getUid().equals(getUid()) && ((FeedsModel) o).getUserUid().equals(getUserUid());
    }

    public String getContentUid() {
        return contentUid;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    @Override
    public <T> void updateItem(T t) {
        if (!(t instanceof FeedsModel)) {
            return;
        }
        FeedsModel updatedFeed = (FeedsModel) t;
        setTitle(updatedFeed.getTitle());
        setMark4Deletion(updatedFeed.isMark4Deletion());
        setMetadata(updatedFeed.getMetadata());
        setUsername(updatedFeed.getUsername());
    }

    @Override
    public String getCollection() {
        if (feedType == FEED_TYPE_POST) {
            return getContentSource();
        }
        if (feedType == FEED_TYPE_COMMENT) {
            return "Comments";
        }
        if (feedType == FEED_TYPE_LEVEL) {
            return "Users";
        }
        if (feedType == FEED_TYPE_ACHIEVEMENT) {
            return "Achievements";
        }
        if (feedType == FEED_TYPE_PROFILE_UPDATES) {
            return "Users";
        }
        if (feedType == FEED_TYPE_POLL) {
            return "PollPost";
        }
        return collection;
    }

    @Exclude
    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentUid);
        dest.writeString(this.contentSource);
        dest.writeString(this.recipient);
        dest.writeInt(this.feedType);
        dest.writeString(this.title);
        dest.writeLong(this.order);
        dest.writeByte(this.mark4Deletion ? (byte) 1 : (byte) 0);
        dest.writeString(this.uid);
        dest.writeLong(this.timestamp != null ? this.timestamp.getTime() : -1);
        dest.writeByte(this.deletable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.unixTimestamp);
        dest.writeString(this.collection);
        dest.writeString(this.shareLink);
        dest.writeLong(this.viewsCount);
        dest.writeLong(this.votesCount);
        dest.writeLong(this.subscribersCount);
        dest.writeString(this.userUid);
        dest.writeString(this.username);
        dest.writeString(this.title);
        dest.writeLong(this.commentsCount);
        dest.writeString(this.contextUid);
        writeParcelableMetadata(dest);
        dest.writeByte(this.newContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cache ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a -1 timestamp becomes null, and
     * the second title read overwrites the first with the same value.
     */
    public FeedsModel(Parcel in) {
        this.contentUid = in.readString();
        this.contentSource = in.readString();
        this.recipient = in.readString();
        this.feedType = in.readInt();
        this.title = in.readString();
        this.order = in.readLong();
        this.mark4Deletion = in.readByte() != 0;
        this.uid = in.readString();
        long tmpTimestamp = in.readLong();
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        this.deletable = in.readByte() != 0;
        this.unixTimestamp = in.readLong();
        this.collection = in.readString();
        this.shareLink = in.readString();
        this.viewsCount = in.readLong();
        this.votesCount = in.readLong();
        this.subscribersCount = in.readLong();
        this.userUid = in.readString();
        this.username = in.readString();
        this.title = in.readString();
        this.commentsCount = in.readLong();
        this.contextUid = in.readString();
        readParcelableMetadata(in);
        this.newContent = in.readByte() != 0;
        this.cache = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable creator that Android uses to rebuild entries through the Parcel constructor and
     * to size arrays.
     */
    public static final Creator<FeedsModel> CREATOR = new Creator<FeedsModel>() {
        @Override
        public FeedsModel createFromParcel(Parcel source) {
            return new FeedsModel(source);
        }

        @Override
        public FeedsModel[] newArray(int size) {
            return new FeedsModel[size];
        }
    };
}
