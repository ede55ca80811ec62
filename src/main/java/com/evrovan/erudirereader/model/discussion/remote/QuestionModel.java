/*
 * Holds one discussion question as stored in the Firestore collection "DiscussionQA", which both
 * the no-argument constructor and getCollection use. Fresher versions flow in through updateItem,
 * which copies their fields over this object. Most setters return early when the value is
 * unchanged, and the count setters notify observers only on a real change. areContentSame decides
 * whether two versions show the same content, while equals treats questions with the same uid as
 * the same item. The type also travels between Android components as a Parcelable and can build a
 * share-link model once its author is loaded.
 */
package com.evrovan.erudirereader.model.discussion.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Callback;
import unnamed.CacheModel;
import unnamed.ContentTagParser;
import unnamed.DateUtils;
import com.google.firebase.firestore.Exclude;
import unnamed.LinkedObjectHolder;
import unnamed.PublicationRepository;
import unnamed.Votable;
import unnamed.VoteInfo;

public class QuestionModel extends BaseFirestoreModel
        implements Parcelable, LinkedObjectHolder, CacheModel, Votable<QuestionModel> {

    public String description;

    public long repostCount;
    public long lastSyncTime;
    @Exclude
    public boolean myActivityPost;
    public boolean answered;
    public boolean trending;
    public boolean creatorsOnly;
    @Exclude
    public boolean followUp;
    /**
     * tags and responds start out null, while the no-argument constructor gives referenceLink and
     * referenceUsers empty lists.
     */
    public List<String> tags;
    public List<String> referenceLink;
    public List<String> referenceUsers;
    public String markedComment;
    public List<String> responds;
    public String rawDescription;
    public Date updatedAt;

    /**
     * The Parcel constructor does not run this, so its lists come only from the parcel.
     */
    public QuestionModel() {
        super("DiscussionQA");
        referenceLink = new ArrayList<>();
        referenceUsers = new ArrayList<>();
    }

    /**
     * Loads the author first, because the link subtitle and avatar need the author's name and
     * image; a failed load goes to callback.onFailure and onResult is not called.
     */
    @Override
    public void AppLinkConfig(Context context, Callback<DeepLinkModel> callback) {
        PublicationRepository.getInstance().fetchUserByUid(getUserUid())
                .addOnSuccessListener(model -> {
                    // Share link, title and counts are read when the author arrives, not when
                    // AppLinkConfig was called.
                    String shareLink = getShareLink();

                    DeepLinkModel linkModel = new DeepLinkModel();

                    linkModel.setLink(shareLink);
                    linkModel.setTag("https://reader.example/Discuss");

                    linkModel.setTitle(getTitle());
                    // The subtitle combines the post's unix timestamp, read in seconds, with the
                    // fetched author's username.
                    DateUtils dateUtils = DateUtils.getInstanceAtSeconds(getUnixTimestamp());
                    linkModel.setSubTitle(dateUtils.formatAuthor(model.getUsername()));

                    linkModel.setAvatar(model.getUserImage());
                    linkModel.setAvatarPreview(model.getUsername());
                    linkModel.setMakeRoundAvatar(true);

                    // Count one is the view count shown with the eye icon, and count two is the
                    // comment count shown with the comment icon.
                    linkModel.setCountOne(getViewsCount());
                    linkModel.setCountTwo(getCommentsCount());
                    linkModel.setCountOneResImage(R.drawable.ic_view_eye_24dp);
                    linkModel.setCountTwoResImage(R.drawable.comment);
                    linkModel.setLinkToObject(this);
                    linkModel.setUserContent(true);

                    callback.onResult(linkModel);
                }).addOnFailureListener(e -> callback.onFailure());
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T oldItem) {
        if (oldItem == null)
            return false;

        if (!(oldItem instanceof QuestionModel))
            return false;

        QuestionModel oldObj = ((QuestionModel) oldItem);

        // Fails here only when this item is answered and the old one is not; answered is not
        // compared below, so any other answered combination is judged on the remaining fields.
        if (isAnswered()) {
            if (!oldObj.isAnswered()) {
                return false;
            }
        }

        if (getMarkedComment() != null)
            if (!getMarkedComment().equals(oldObj.getMarkedComment()))
                return false;

        // True only when description, tags and marked comment are non-null here and equal to the
        // old item's values, and when username, title, the view, vote and comment counts,
        // creatorsOnly and unixTimestamp all match. A null username or title on this item throws
        // NullPointerException. For example, versions differing only in viewsCount, 10 against 11,
        // give false.
        return getUsername().equals(oldObj.getUsername())
                && getTitle().equals(oldObj.getTitle())
                && getDescription() != null
                && getDescription().equals(oldObj.getDescription())
                && getTags() != null
                && getTags().equals(oldObj.getTags())
                && getMarkedComment() != null
                && getMarkedComment().equals(oldObj.getMarkedComment())
                && getViewsCount() == oldObj.getViewsCount()
                && getVotesCount() == oldObj.getVotesCount()
                && isCreatorsOnly() == oldObj.isCreatorsOnly()
                && getUnixTimestamp() == oldObj.getUnixTimestamp()
                && getCommentsCount() == oldObj.getCommentsCount();
    }

    /**
     * Goes through the setters, so changed counts fire their notifications. Lists are assigned by
     * reference, so both objects then share the same list instances. Reading referenceUsers and
     * responds from questionModel creates empty lists on it if they were null. repostCount,
     * updatedAt, timestamp, myActivityPost and followUp are not copied.
     */
    public void copy(QuestionModel questionModel) {
        setUsername(questionModel.getUsername());
        setVotesCount(questionModel.getVotesCount());
        setCommentsCount(questionModel.getCommentsCount());
        setViewsCount(questionModel.getViewsCount());
        setUserUid(questionModel.getUserUid());
        setUid(questionModel.getUid());
        setRawDescription(questionModel.getRawDescription());
        setDescription(questionModel.getDescription());
        setTitle(questionModel.getTitle());
        setTags(questionModel.getTags());
        setLastSyncTime(questionModel.getLastSyncTime());
        setUnixTimestamp(questionModel.getUnixTimestamp());
        setReferenceLink(questionModel.getReferenceLink());
        setReferenceUsers(questionModel.getReferenceUsers());
        setShareLink(questionModel.getShareLink());
        setResponds(questionModel.getResponds());
        setCreatorsOnly(questionModel.isCreatorsOnly());
        setTrending(questionModel.isTrending());
        setAnswered(questionModel.isAnswered());
        setDeletable(questionModel.isDeletable());
        setMetadata(questionModel.getMetadata());
        setMarkedComment(questionModel.getMarkedComment());
        setMark4Deletion(questionModel.isMark4Deletion());
    }

    /**
     * Identity rests on uid alone. A null uid here throws NullPointerException, while a null uid
     * on the other object just gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (!(o instanceof QuestionModel)) {
            return false;
        }

        QuestionModel questionModel = (QuestionModel) o;

        return getUid().equals(questionModel.getUid());
    }

    @Override
    public long getCommentsCount() {
        return commentsCount;
    }

    public String getDescription() {
        return description;
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public String getMarkedComment() {
        return markedComment;
    }

    /**
     * Uses description only when rawDescription is null, then strips content tags from the chosen
     * text.
     */
    @Exclude
    public CharSequence getPrettyDescription() {
        return ContentTagParser.stripTags(getRawDescription() == null ?
                getDescription() : getRawDescription());
    }

    public String getRawDescription() {
        return rawDescription;
    }

    public List<String> getReferenceLink() {
        return referenceLink;
    }

    /**
     * Creates and stores an empty list when the field is null, so this getter does not return
     * null.
     */
    public List<String> getReferenceUsers() {
        if (referenceUsers == null)
            referenceUsers = new ArrayList<>();
        return referenceUsers;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public List<String> getResponds() {
        if (responds == null) {
            responds = new ArrayList<>();
        }
        return responds;
    }

    @Override
    public String getShareLink() {
        return super.getShareLink();
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public long getViewsCount() {
        return viewsCount;
    }

    /**
     * The message is the voter's username, then " likes your post", then the title in double
     * quotes. For username reader1 and title Why? it reads: reader1 likes your post "Why?". A null
     * title throws NullPointerException from concat.
     */
    @Override
    @Exclude
    public VoteInfo<QuestionModel> getVoteInfo(UserEntity entity) {
        return new VoteInfo<>(this, entity.getUsername().
                concat(" likes your post")
                .concat(" \"")
                .concat(getTitle())
                .concat("\""));
    }

    @Override
    public long getVotesCount() {
        return votesCount;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isCreatorsOnly() {
        return creatorsOnly;
    }

    @Exclude
    public boolean isFollowUp() {
        return followUp;
    }

    @Override
    public boolean isMark4Deletion() {
        return mark4Deletion;
    }

    @Exclude
    public boolean isMyActivityPost() {
        return myActivityPost;
    }

    public boolean isTrending() {
        return trending;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    @Override
    public void setCommentsCount(long commentsCount) {
        // The early return keeps notifyPropertyChanged from firing on writes that change nothing;
        // setViewsCount and setVotesCount follow the same pattern with their own property ids.
        if (this.commentsCount == commentsCount)
            return;

        this.commentsCount = commentsCount;
        notifyPropertyChanged(92);
    }

    public void setCreatorsOnly(boolean creatorsOnly) {
        this.creatorsOnly = creatorsOnly;
    }

    public void setDescription(String description) {
        // Skips only when the current value is non-null and equal; every other case, null to null
        // included, assigns the new value.
        if (this.description != null && this.description.equals(description))
            return;

        this.description = description;

    }

    public void setFollowUp(boolean followUp) {
        this.followUp = followUp;
    }

    public void setLastSyncTime(long lastSyncTime) {
        if (this.lastSyncTime == lastSyncTime)
            return;
        this.lastSyncTime = lastSyncTime;
    }

    @Override
    public void setMark4Deletion(boolean mark4Deletion) {
        if (this.mark4Deletion == mark4Deletion)
            return;

        this.mark4Deletion = mark4Deletion;
    }

    public void setMarkedComment(String markedComment) {
        if (this.markedComment != null && this.markedComment.equals(markedComment))
            return;

        this.markedComment = markedComment;
    }

    public void setMyActivityPost(boolean myActivityPost) {
        this.myActivityPost = myActivityPost;
    }

    public void setRawDescription(String rawDescription) {
        this.rawDescription = rawDescription;
    }

    /**
     * Stores the given list itself, which may be null; getReferenceLink, unlike getReferenceUsers,
     * then returns null.
     */
    public void setReferenceLink(List<String> referenceLink) {
        if (this.referenceLink != null && this.referenceLink.equals(referenceLink))
            return;

        this.referenceLink = referenceLink;
    }

    public void setReferenceUsers(List<String> referenceUsers) {
        if (this.referenceUsers != null && this.referenceUsers.equals(referenceUsers))
            return;

        this.referenceUsers = referenceUsers;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setResponds(List<String> responds) {
        this.responds = responds;
    }

    @Override
    public void setShareLink(String shareLink) {

        if (this.shareLink != null && this.shareLink.equals(shareLink))
            return;

        this.shareLink = shareLink;
    }

    public void setTags(List<String> tags) {

        if (this.tags != null && this.tags.equals(tags))
            return;

        this.tags = tags;
    }

    @Override
    public void setTitle(String title) {
        // super.setTitle runs only for a new title, so whatever it does on a change is not
        // repeated for the same value.
        if (this.title != null && this.title.equals(title))
            return;

        super.setTitle(title);
    }

    public void setTrending(boolean trending) {
        if (this.trending == trending)
            return;

        this.trending = trending;
    }

    @Override
    public void setViewsCount(long viewsCount) {
        if (this.viewsCount == viewsCount) {
            return;
        }

        this.viewsCount = viewsCount;
        notifyPropertyChanged(62);
    }

    @Override
    public void setVotesCount(long votesCount) {
        if (this.votesCount == votesCount) {
            return;
        }

        this.votesCount = votesCount;
        notifyPropertyChanged(22);
    }

    /**
     * Items that are not a QuestionModel are ignored. Otherwise this class copies its own fields
     * first, then the superclass handles the same item.
     */
    @Override
    public <T> void updateItem(T item) {
        if (!(item instanceof QuestionModel)) {
            return;
        }

        QuestionModel questionModel = ((QuestionModel) item);

        copy(questionModel);
        super.updateItem(questionModel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format. The Parcel constructor reads exactly the same
     * sequence, including the second mark4Deletion byte, so a field added or moved here must
     * change there too, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.tags);
        dest.writeString(this.markedComment);
        dest.writeString(this.title);
        dest.writeStringList(this.responds);
        dest.writeStringList(this.referenceLink);
        dest.writeStringList(this.referenceUsers);
        dest.writeString(this.description);
        dest.writeString(this.rawDescription);
        dest.writeString(this.username);
        dest.writeByte(this.mark4Deletion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.trending ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastSyncTime);
        dest.writeByte(this.mark4Deletion ? (byte) 1 : (byte) 0);
        dest.writeString(this.uid);
        // A null Date is written as -1, which the constructor turns back into null.
        dest.writeLong(this.timestamp != null ? this.timestamp.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeByte(this.deletable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.creatorsOnly ? (byte) 1 : (byte) 0);
        dest.writeLong(this.unixTimestamp);
        dest.writeString(this.collection);
        dest.writeString(this.shareLink);
        dest.writeLong(this.viewsCount);
        dest.writeLong(this.votesCount);
        dest.writeString(this.userUid);
        dest.writeLong(this.commentsCount);
        dest.writeString(this.contextUid);
        writeParcelableMetadata(dest);
    }

    /**
     * Runs the superclass's no-argument constructor rather than the collection-setting one, so
     * collection comes only from the parcel; string lists written as null come back as null.
     */
    public QuestionModel(Parcel in) {
        this.tags = in.createStringArrayList();
        this.markedComment = in.readString();
        this.title = in.readString();
        this.responds = in.createStringArrayList();
        this.referenceLink = in.createStringArrayList();
        this.referenceUsers = in.createStringArrayList();
        this.description = in.readString();
        this.rawDescription = in.readString();
        this.username = in.readString();
        this.mark4Deletion = in.readByte() != 0;
        this.trending = in.readByte() != 0;
        this.lastSyncTime = in.readLong();
        this.mark4Deletion = in.readByte() != 0;
        this.uid = in.readString();
        long tmpTimestamp = in.readLong();
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.deletable = in.readByte() != 0;
        this.creatorsOnly = in.readByte() != 0;
        this.unixTimestamp = in.readLong();
        this.collection = in.readString();
        this.shareLink = in.readString();
        this.viewsCount = in.readLong();
        this.votesCount = in.readLong();
        this.userUid = in.readString();
        this.commentsCount = in.readLong();
        this.contextUid = in.readString();
        readParcelableMetadata(in);
    }

    public static final Creator<QuestionModel> CREATOR = new Creator<QuestionModel>() {
        @Override
        public QuestionModel createFromParcel(Parcel source) {
            return new QuestionModel(source);
        }

        @Override
        public QuestionModel[] newArray(int size) {
            return new QuestionModel[size];
        }
    };

    /**
     * Returns the constant name whatever the collection field holds, including a value read from a
     * parcel.
     */
    @Override
    public String getCollection() {
        return "DiscussionQA";
    }

    @Override
    public Object LinkToObject() {
        return this;
    }

    /**
     * Both constructors first run QuestionModel's no-argument constructor, so a Post starts in
     * "DiscussionQA" with empty reference lists. Post(QuestionModel) then copies the given
     * question and shares its list objects.
     */
    public static class Post extends QuestionModel {

        public Post() {
        }

        public Post(QuestionModel questionModel) {
            copy(questionModel);
        }
    }
}
