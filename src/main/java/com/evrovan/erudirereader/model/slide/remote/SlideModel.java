/*
 * Describes a slide post: a list of SlideItem entries plus category, adult flag, an integer upload
 * state, deployment, commit and expiry data, built on BaseFirestoreModel. The state codes drive
 * every derived view: isDeployed, the status label from getText, the isPending, isDeleting,
 * isInterrupted and isRetrying checks, and hasExpire. getProgress combines the per-item progress
 * into one figure. The model travels as a Parcelable whose layout also covers inherited fields,
 * and several inherited getters are overridden only to mark them @Exclude for Firestore's mapper.
 */
package com.evrovan.erudirereader.model.slide.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;

public class SlideModel extends BaseFirestoreModel implements CacheModel, Parcelable {

    /**
     * Expiry choices 0 to 2; they reuse numbers that also appear among the state codes, so an
     * expiry choice and a state code cannot be told apart by value.
     */
    public static final int EXPIRE_IN_24HR = 0;
    public static final int EXPIRE_IN_3DAYS = 1;
    public static final int EXPIRE_IN_1WEEK = 2;
    /**
     * Upload lifecycle codes held in state; the numbers are compared directly (3 is not assigned),
     * so renumbering one changes how an already parceled state is read.
     */
    public static int UPLOADING_STATE = 1;
    public static int FAILED_STATE = 2;
    public static int IDLE_STATE = 0;
    public static int CANCELLING_STATE = 4;
    public static int CANCELED_STATE = 5;
    public static int DEPLOYED_STATE = 7;
    public static int UPLOADED_STATE = 6;
    public static int DELETING_STATE = 8;
    public static int DELETE_STATE = 9;
    public static int PROCESSING_VID_STATE = 10;
    public static int RETRYING_STATE = 11;
    @Exclude
    public static final Parcelable.Creator<SlideModel> CREATOR = new Parcelable.Creator<SlideModel>() {
        @Override
        public SlideModel createFromParcel(Parcel in) {
            return new SlideModel(in);
        }

        @Override
        public SlideModel[] newArray(int size) {
            return new SlideModel[size];
        }
    };
    public List<SlideItem> slideItems;
    public String category;
    public int state;
    public int dueState;
    public boolean deployed;
    public boolean adultContent;
    public long expiredTimestamp;
    public boolean commit;

    /**
     * Passes "Slides" to the base constructor and starts with an empty, non-null item list, which
     * getProgress and areContentSame rely on when they walk or compare slideItems.
     */
    public SlideModel() {
        super("Slides");
        slideItems = new ArrayList<>();
    }

    /**
     * Restores fields in writeToParcel's exact order, including inherited ones such as uid, counts
     * and dates; collection is read back from the Parcel here rather than set to "Slides".
     */
    public SlideModel(Parcel in) {
        category = in.readString();
        adultContent = in.readByte() != 0;
        state = in.readInt();
        dueState = in.readInt();
        deployed = in.readByte() != 0;
        slideItems = in.createTypedArrayList(SlideItem.CREATOR);
        commit = in.readByte() != 0;
        order = in.readLong();
        mark4Deletion = in.readByte() != 0;
        uid = in.readString();
        // The one local is reused for both dates; the sentinel -1 becomes null, matching how
        // writeToParcel encodes a missing Date.
        long time = in.readLong();
        timestamp = time == -1 ? null : new Date(time);
        deletable = in.readByte() != 0;
        time = in.readLong();
        updateAt = time == -1 ? null : new Date(time);
        unixTimestamp = in.readLong();
        collection = in.readString();
        shareLink = in.readString();
        viewsCount = in.readLong();
        votesCount = in.readLong();
        subscribersCount = in.readLong();
        userUid = in.readString();
        username = in.readString();
        title = in.readString();
        expiredTimestamp = in.readLong();
        contextUid = in.readString();
        newContent = in.readByte() != 0;
        cache = in.readByte() != 0;
    }

    @Override
    @Exclude
    public int describeContents() {
        return 0;
    }

    @Override
    @Exclude
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeByte((byte) (adultContent ? 1 : 0));
        dest.writeInt(state);
        dest.writeInt(dueState);
        dest.writeByte((byte) (deployed ? 1 : 0));
        dest.writeTypedList(slideItems);
        dest.writeByte((byte) (commit ? 1 : 0));
        dest.writeLong(order);
        dest.writeByte((byte) (mark4Deletion ? 1 : 0));
        dest.writeString(uid);
        // A null Date cannot be written as a long, so -1 is written in its place and decoded back
        // to null on reading.
        dest.writeLong(timestamp != null ? timestamp.getTime() : -1);
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeLong(updateAt != null ? updateAt.getTime() : -1);
        dest.writeLong(unixTimestamp);
        dest.writeString(collection);
        dest.writeString(shareLink);
        dest.writeLong(viewsCount);
        dest.writeLong(votesCount);
        dest.writeLong(subscribersCount);
        dest.writeString(userUid);
        dest.writeString(username);
        dest.writeString(title);
        dest.writeLong(expiredTimestamp);
        dest.writeString(contextUid);
        dest.writeByte((byte) (newContent ? 1 : 0));
        dest.writeByte((byte) (cache ? 1 : 0));
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isAdultContent() {
        return adultContent;
    }

    public void setAdultContent(boolean adultContent) {
        this.adultContent = adultContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDueState() {
        return dueState;
    }

    public void setDueState(int dueState) {
        this.dueState = dueState;
    }

    /**
     * Sums item progress and takes 10 off the running total, floored at 0, for each item whose
     * thumbnail is not yet uploaded, then averages over the item count. Example: items at 100
     * (thumbnail pending) and 50 (thumbnail done) give 100→90, then 140, then 140/2 = 70.
     */
    @Exclude
    public int getProgress() {
        int progress = 0;

        for (SlideItem item : getSlideItems()) {
            progress += item.getProgress();
            if (!item.isThumbnailUploaded())
                progress = Math.max(progress -= 10, 0);
        }

        // The float divisor keeps an empty list from throwing; 0/0f is NaN, and casting NaN to int
        // yields 0.
        return (int) (progress / (getSlideItems().size() * 1f));
    }

    public boolean isDeployed() {
        // Counts as deployed when the flag is set or the state is DEPLOYED_STATE or
        // UPLOADED_STATE, even if the flag itself is false.
        return deployed || getState() == DEPLOYED_STATE || getState() == UPLOADED_STATE;
    }

    public void setDeployed(boolean deployed) {
        this.deployed = deployed;
    }

    public List<SlideItem> getSlideItems() {
        return slideItems;
    }

    public void setSlideItems(List<SlideItem> slideItems) {
        this.slideItems = slideItems;
    }

    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T newItem) {
        if (this == newItem)
            return true;

        if (!(newItem instanceof SlideModel))
            return false;

        SlideModel newSlideModel = (SlideModel) newItem;

        return isAdultContent() == newSlideModel.isAdultContent() &&
                getState() == newSlideModel.getState() &&
                getCategory().equals(newSlideModel.getCategory()) &&
                getSlideItems().equals(newSlideModel.getSlideItems());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SlideModel)) return false;

        SlideModel o = (SlideModel) obj;
        return this.getUid().equals(o.getUid());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUid());
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    public long getExpiredTimestamp() {
        return expiredTimestamp;
    }

    public void setExpiredTimestamp(long expiredTimestamp) {
        this.expiredTimestamp = expiredTimestamp;
    }

    /**
     * Maps upload states to a status label only while the slide is not deployed. Example: state 2
     * or 5 gives "Retry", while a deployed slide, or a state with no label such as DELETE_STATE,
     * falls through to the category.
     */
    @Exclude
    public String getText() {
        if (!isDeployed() && getState() == UPLOADING_STATE)
            return "Sending Post";
        else if (!isDeployed() && getState() == PROCESSING_VID_STATE)
            return "Processing...";
        else if (!isDeployed() && (getState() == FAILED_STATE || getState() == CANCELED_STATE))
            return "Retry";
        else if (!isDeployed() && getState() == RETRYING_STATE)
            return "Retrying";
        else if (!isDeployed() && getState() == CANCELLING_STATE)
            return "Canceling";
        else if (!isDeployed() && getState() == IDLE_STATE)
            return "Pending";
        else if (!isDeployed() && getState() == DELETING_STATE)
            return "Deleting Slide";

        return getCategory();
    }

    @Exclude
    public boolean isPending() {
        return getState() == IDLE_STATE;
    }

    @Exclude
    public boolean isDeleting() {
        return getState() == DELETING_STATE;
    }


    @Exclude
    public boolean isInterrupted() {
        return getState() == CANCELED_STATE || getState() == FAILED_STATE;
    }

    @Exclude
    public boolean isRetrying() {
        return getState() == RETRYING_STATE;
    }

    @Exclude
    @Override
    public String getShareLink() {
        return super.getShareLink();
    }

    @Exclude
    @Override
    public long getOrder() {
        return super.getOrder();
    }

    @Exclude
    @Override
    public long getCommentsCount() {
        return super.getCommentsCount();
    }

    @Exclude
    @Override
    public long getVotesCount() {
        return super.getVotesCount();
    }

    @Exclude
    @Override
    public long getSubscribersCount() {
        return super.getSubscribersCount();
    }

    @Exclude
    @Override
    public Date getUpdateAt() {
        return super.getUpdateAt();
    }

    /**
     * True only for a deployed slide whose expiredTimestamp SlideUtils.isExpired reports as
     * expired; a slide still uploading never counts as expired here.
     */
    @Exclude
    public boolean hasExpire() {
        return isDeployed() && SlideUtils.isExpired(getExpiredTimestamp());
    }
}
