/*
 * A Firestore-mapped data model for one insight post, stored in the "Insights" collection and also
 * passed between Android components as a Parcelable. Most state lives in inherited base-class
 * fields (uid, title, counters, dates), which this class reads and writes directly, most visibly
 * in the parcel code. Feed lists use areContentSame and equals to diff items, and copy or
 * updateItem to refresh one in place; several setters skip unchanged values and raise
 * property-change notifications. AppLinkConfig loads the author before building a share card, and
 * onMarkAsViewed forwards view events to the feed refresher. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.evrovan.erudirereader.model.insight.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.base.EditorBaseModel;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CacheModel;
import unnamed.Callback;
import unnamed.DateUtils;
import com.google.firebase.firestore.Exclude;
import unnamed.FeedRefresher;
import unnamed.LinkedObjectHolder;
import unnamed.PublicationRepository;
import unnamed.ViewMarkListener;
import unnamed.Votable;
import unnamed.VoteInfo;
import unnamed.AvatarColorPalette;

public class TopicsModel extends EditorBaseModel implements Parcelable, LinkedObjectHolder, CacheModel, Votable<TopicsModel>, ViewMarkListener<TopicsModel> {
    /**
     * May be null; getTags returns it unchanged, and areContentSame treats two null lists as equal
     * but a null list and an empty list as different.
     */
    public List<String> tags;
    public boolean trending;
    public boolean online;
    public boolean adultContent;
    public String category = "";
    public String image = "";
    /**
     * Null is allowed here, but getCreators replaces it with a new empty list on first read, while
     * writeToParcel writes the raw field, so a null list is parcelled as null.
     */
    public List<String> creators;
    public boolean largeImage;
    /**
     * Defaults to true for new and Firestore-created objects; the Parcel constructor sets it again
     * before overwriting it from the stream.
     */
    public boolean enableComment=true;
    public long lastSyncTime;
    /**
     * Not written to Firestore, but writeToParcel still includes it, so it survives passing
     * between screens.
     */
    @Exclude
    public boolean suggested;
    public boolean creatorsOnly;

    public void setAdultContent(boolean adultContent) {
        this.adultContent = adultContent;
    }
    public boolean pbcEnabled;
    public String previewLink;
    public String previewToken;
    public long repostCount;

    /**
     * Firestore needs a public no-argument constructor to instantiate the model; setCollection
     * records the collection name, although getCollection below ignores that field and returns the
     * constant.
     */
    public TopicsModel() {
        adultContent=false;
        setCollection("Insights");
    }

    @Override
    public void AppLinkConfig(Context context, Callback<DeepLinkModel> callback) {
        // The author record is fetched first because the card's fallback avatar and avatar preview
        // come from the user entity. On success callback.onResult gets the finished model; on
        // failure callback.onFailure is called, so the caller must handle both paths.
        PublicationRepository.getInstance()
                .fetchUserByUid(this.getUserUid())
                .addOnSuccessListener(userEntity ->
                {
                    String shareLink = getShareLink();
                    DeepLinkModel deepLinkModel = new DeepLinkModel();
                    deepLinkModel.setLink(shareLink);
                    deepLinkModel.setTag("https://app.example/Insight");
                    deepLinkModel.setTitle(getTitle());
                    // The timestamp is read as seconds, so the subtitle reads like "Science | 3
                    // hours ago": category, a separator, then the relative time of unixTimestamp.
                    deepLinkModel.setSubTitle(getCategory() + " | " + DateUtils.getInstanceAtSeconds(getUnixTimestamp()).formatRelativeTime());
                    // getItemImage prefers the title image, then the plain image; only when both
                    // are empty does the card fall back to the author's picture.
                    deepLinkModel.setAvatar(TextUtils.isEmpty(getItemImage()) ? userEntity.getUserImage() : getItemImage());
                    deepLinkModel.setAvatarPreview(userEntity.getUsername());
                    // Rounding is tied to the same emptiness test as the avatar choice, so only
                    // the author-picture fallback is drawn round and post images keep their shape.
                    deepLinkModel.setMakeRoundAvatar(TextUtils.isEmpty(getItemImage()));
                    deepLinkModel.setCountOne(getViewsCount());
                    deepLinkModel.setCountTwo(getCommentsCount());
                    deepLinkModel.setCountOneResImage(R.drawable.ic_view_eye_24dp);
                    deepLinkModel.setCountTwoResImage(R.drawable.comment);
                    deepLinkModel.setLinkToObject(this);
                    deepLinkModel.setUserContent(true);
                    callback.onResult(deepLinkModel);
                })
                .addOnFailureListener(e -> callback.onFailure());
    }

    @Override
    public Object LinkToObject() {
        return this;
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T other) {
        // Reports whether two topics would display the same, for list diffing; a non-TopicsModel,
        // including null, is never the same.
        if (!(other instanceof TopicsModel)) return false;

        TopicsModel topic = (TopicsModel) other;
        // Each string check treats null and "" as equal: a title of null on one side and "" on the
        // other passes, while "A" versus null fails because equals is only called on the non-empty
        // side.
        boolean isTitleSame = (TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(topic.getTitle())) ||
                (!TextUtils.isEmpty(getTitle()) && getTitle().equals(topic.getTitle()));
        boolean isContentSame = (TextUtils.isEmpty(getContent()) && TextUtils.isEmpty(topic.getContent())) ||
                (!TextUtils.isEmpty(getContent()) && getContent().equals(topic.getContent()));
        boolean isCategorySame = (TextUtils.isEmpty(getCategory()) && TextUtils.isEmpty(topic.getCategory())) ||
                (!TextUtils.isEmpty(getCategory()) && getCategory().equals(topic.getCategory()));
        boolean isImageSame = (TextUtils.isEmpty(getImage()) && TextUtils.isEmpty(topic.getImage())) ||
                (!TextUtils.isEmpty(getImage()) && getImage().equals(topic.getImage()));
        boolean isTitleImageSame = (TextUtils.isEmpty(getTitleImage()) && TextUtils.isEmpty(topic.getTitleImage())) ||
                (!TextUtils.isEmpty(getTitleImage()) && getTitleImage().equals(topic.getTitleImage()));
        boolean isDescriptionSame = (TextUtils.isEmpty(getDescription()) && TextUtils.isEmpty(topic.getDescription())) ||
                (!TextUtils.isEmpty(getDescription()) && getDescription().equals(topic.getDescription()));
        // List.equals is order-sensitive, so tags ["a","b"] and ["b","a"] count as a change.
        boolean isTagsSame = (getTags() == null && topic.getTags() == null) ||
                (getTags() != null && getTags().equals(topic.getTags()));
        boolean isTrendingSame = isTrending() == topic.isTrending();
        boolean isMonitizationModeSame = getMonetizationMode() == topic.getMonetizationMode();
        boolean isMonitizationSame = isMonetized() == topic.isMonetized();
        // The counters are compared too, so a single new view or vote makes the item differ and be
        // redrawn; fields such as largeImage, creators or adultContent do not take part.
        boolean IsCommentCountSame = getCommentsCount() == topic.getCommentsCount();
        boolean IsCommentViewSame = getViewsCount() == topic.getViewsCount();
        boolean IsCommentVoteSame = getVotesCount() == topic.getVotesCount();
        boolean isCreatorOnlySame = isCreatorsOnly() == topic.isCreatorsOnly();
        boolean isOnlineSame = isOnline() == topic.isOnline();

        return isTitleSame && isContentSame && isCategorySame && isImageSame && isTitleImageSame &&
                isDescriptionSame && isTagsSame && isTrendingSame && isMonitizationModeSame &&
                isMonitizationSame && IsCommentCountSame && IsCommentViewSame && IsCommentVoteSame &&
                isCreatorOnlySame && isOnlineSame;
    }

    /**
     * Overwrites this object field by field from topic, including uid, so afterwards equals(topic)
     * holds whenever topic has a uid. Setters that skip equal values or notify only do so for
     * fields that actually changed. The tags and creators lists are assigned by reference, so both
     * objects then share the same list instances.
     */
    public void copy(TopicsModel topic) {
        setPublishDate(topic.getPublishDate());
        setCommentsCount(topic.getCommentsCount());
        setShareLink(topic.getShareLink());
        setContent(topic.getContent());
        setEnableComment(topic.isEnableComment());
        setAdultContent(topic.isAdultContent());
        setViewsCount(topic.getViewsCount());
        setPublish(topic.isPublish());
        setPublishDate(topic.getPublishDate());
        setPbcEnabled(topic.isPbcEnabled());
        setUid(topic.getUid());
        setUserUid(topic.getUserUid());
        setOnline(topic.isOnline());
        setNarrator(topic.getNarrator());
        setCategory(topic.getCategory());
        // Reading topic.getCreators replaces a null list on the source with an empty one before it
        // is shared here.
        setCreators(topic.getCreators());
        setTimestamp(topic.getTimestamp());
        setContentWordCount(topic.getContentWordCount());
        setVotesCount(topic.getVotesCount());
        setUsername(topic.getUsername());
        setMark4Deletion(topic.isMark4Deletion());
        setUnixTimestamp(topic.getUnixTimestamp());
        setDescription(topic.getDescription());
        setTitle(topic.getTitle());
        setTitleImage(topic.getTitleImage());
        setUpdateAt(topic.getUpdateAt());
        setContentUpdateAt(topic.getContentUpdateAt());
        setTrending(topic.isTrending());
        setLargeImage(topic.isLargeImage());
        setImage(topic.getImage());
        setCreatorsOnly(topic.isCreatorsOnly());
        setTags(topic.getTags());
        setMinRead(topic.getMinRead());
        setLastSyncTime(topic.getLastSyncTime());
        setMetadata(topic.getMetadata());
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the uid alone: two topics with the same uid but different titles are equal,
        // and an argument with a null uid is never equal to anything.
        return obj instanceof TopicsModel &&
                ((TopicsModel)obj).getUid() != null &&
                ((TopicsModel)obj).getUid().equals(getUid());
    }

    public int generateColor(String key) {
        return AvatarColorPalette.instance.colorFor((Object) key);
    }

    public String getCategory() {
        return category;
    }

    @Override
    public long getCommentsCount() {
        return commentsCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Exclude
    @Override
    public int getContentPanelCount() {
        return super.getContentPanelCount();
    }

    /**
     * Lazily creates the list so callers can add to it without a null check; the new list is
     * stored, so later reads and writes see the same instance.
     */
    public List<String> getCreators() {
        if (creators == null) creators = new ArrayList<>();
        return creators;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Exclude
    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    public String getImage() {
        return image;
    }

    // With prefTitle, a title image wins only for large layouts; otherwise only small layouts show the image
    public String getItemImage(boolean prefTitle) {
        // Example with prefTitle: a title image and largeImage false yields null; the same title
        // image with largeImage true yields the title image; no title image yields image only for
        // large layouts.
        if (prefTitle) {
            if (!TextUtils.isEmpty(getTitleImage()) && !isLargeImage()) return null;
            if (!TextUtils.isEmpty(getTitleImage())) return getTitleImage();
            return isLargeImage() ? getImage() : null;
        }
        // Without prefTitle the title image is ignored entirely and image is returned only for
        // small layouts.
        return !isLargeImage() ? getImage() : null;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    @Override
    public String getMinRead() {
        return minRead;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getPreviewToken() {
        return previewToken;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Like getContentPanelCount, overridden only to mark the inherited thumbnail as excluded from
     * Firestore mapping.
     */
    @Exclude
    @Override
    public String getThumbnail() {
        return super.getThumbnail();
    }

    @Override
    public String getTitleImage() {
        return titleImage;
    }

    @Override
    public long getViewsCount() {
        return viewsCount;
    }

    @Override
    @Exclude
    public VoteInfo<TopicsModel> getVoteInfo(UserEntity userEntity) {
        // Builds the notification text from the voter and this title; a voter named reader on an
        // insight titled Tides gives: reader likes your insight "Tides".
        return new VoteInfo<>(this, userEntity.getUsername().concat(" likes your insight").concat(" \"").concat(getTitle()).concat("\""));
    }

    @Override
    public long getVotesCount() {
        return votesCount;
    }

    public boolean isAdultContent() {
        return adultContent;
    }

    public boolean isCreatorsOnly() {
        return creatorsOnly;
    }

    public boolean isEnableComment() {
        return enableComment;
    }

    public boolean isLargeImage() {
        return largeImage;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isPbcEnabled() {
        return pbcEnabled;
    }

    @Override
    public boolean isPublish() {
        return publish;
    }

    @Exclude
    public boolean isSuggested() {
        return suggested;
    }

    public boolean isTrending() {
        return trending;
    }

    public void setCategory(String category) {
        // Returns early only when the current value is non-null and equal; with a null current
        // category any call, even with null, assigns and notifies.
        if (this.category!=null&&this.category.equals(category)) return;
        this.category = category;
        notifyPropertyChanged(97);
    }

    @Override
    public void setCommentsCount(long commentsCount) {
        // Counter setters skip identical values so repeated refreshes of the same numbers raise no
        // change notifications.
        if (this.commentsCount==commentsCount) return;
        this.commentsCount = commentsCount;
        notifyPropertyChanged(92);
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreators(List<String> creators) {
        this.creators = creators;
    }

    public void setCreatorsOnly(boolean creatorsOnly) {
        this.creatorsOnly = creatorsOnly;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
    }

    public void setImage(String image) {
        // Skips equal values like setCategory but raises no change notification, so observers are
        // not told about a new image through this setter.
        if (this.image!=null&&this.image.equals(image)) return;
        this.image = image;
    }

    public void setLargeImage(boolean largeImage) {
        this.largeImage = largeImage;
    }

    public void setLastSyncTime(long lastSyncTime) {
        if (this.lastSyncTime==lastSyncTime) return;
        this.lastSyncTime = lastSyncTime;
    }

    @Override
    public void setMinRead(String minRead) {
        this.minRead = minRead;
    }

    public void setOnline(boolean online) {
        // Unlike the counter setters, this notifies on every call, even when the value is
        // unchanged.
        this.online = online;
        notifyPropertyChanged(95);
    }

    public void setPbcEnabled(boolean pbcEnabled) {
        this.pbcEnabled = pbcEnabled;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public void setPreviewToken(String previewToken) {
        this.previewToken = previewToken;
    }

    @Override
    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    public void setTags(List<String> tags) {
        // Equality uses List.equals, so a different list with the same elements in the same order
        // is not assigned and keeps the old instance.
        if (this.tags!=null&&this.tags.equals(tags)) return;
        this.tags = tags;
        notifyPropertyChanged(16);
    }

    @Override
    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public void setTrending(boolean trending) {
        if (this.trending==trending) return;
        this.trending = trending;
    }

    @Override
    public void setViewsCount(long viewsCount) {
        if (this.viewsCount==viewsCount) return;
        this.viewsCount = viewsCount;
        notifyPropertyChanged(62);
    }

    @Override
    public void setVotesCount(long votesCount) {
        if (this.votesCount==votesCount) return;
        this.votesCount = votesCount;
        notifyPropertyChanged(22);
    }

    @Override
    public <T> void updateItem(T object) {
        // Objects of any other type are ignored silently, leaving this item unchanged.
        if (!(object instanceof TopicsModel)) return;
        copy((TopicsModel) object);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must have a matching read at the same position in TopicsModel(Parcel);
        // inserting, removing or reordering one side without the other shifts every later field.
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeStringList(this.tags);
        dest.writeByte(this.trending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeByte(this.adultContent ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
        dest.writeString(this.image);
        dest.writeStringList(this.creators);
        dest.writeByte(this.largeImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableComment ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.narrator, flags);
        dest.writeLong(this.lastSyncTime);
        dest.writeByte(this.suggested ? (byte) 1 : (byte) 0);
        dest.writeByte(this.monetized ? (byte) 1 : (byte) 0);
        dest.writeInt(this.monetizationMode);
        dest.writeInt(this.contentWordCount);
        dest.writeDouble(this.price);
        dest.writeByte(this.publish ? (byte) 1 : (byte) 0);
        // Null dates are written as -1 and turned back into null by the reader, since a long
        // cannot hold null.
        dest.writeLong(this.publishDate != null ? this.publishDate.getTime() : -1);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeLong(this.contentUpdateAt != null ? this.contentUpdateAt.getTime() : -1);
        dest.writeString(this.content);
        dest.writeString(this.titleImage);
        dest.writeString(this.minRead);
        dest.writeString(this.description);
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
        // The metadata block is written by a base-class helper in the middle of the stream, so
        // readParcelableMetadata must be called at the same point when reading.
        writeParcelableMetadata(dest);
        dest.writeByte(this.newContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cache ? (byte) 1 : (byte) 0);
        dest.writeByte(this.creatorsOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pbcEnabled ? (byte) 1 : (byte) 0);
    }

    @Override
    public String getCollection() {
        // Always returns the constant, whatever value the inherited collection field holds; that
        // field is still parcelled.
        return "Insights";
    }

    @Override
    public Task<Void> onMarkAsViewed(TopicsModel item, boolean shouldDelete) {
        // Records a view of item, the argument rather than this, attaching its monetizationMode as
        // metadata; shouldDelete is passed through unchanged and the returned task reports
        // completion to the caller.
        return FeedRefresher.getInstance().recordView(
                item,
                new MetadataBuilder(null)
                        .addData("monetizationMode", item.getMonetizationMode())
                        .build(), shouldDelete);
    }

    public TopicsModel(Parcel in) {
        // These defaults are immediately overwritten by the stream values below; the reads mirror
        // writeToParcel in order and type.
        this.enableComment=true;
        this.adultContent=false;
        this.tags = in.createStringArrayList();
        this.trending = in.readByte() != 0;
        this.online = in.readByte() != 0;
        this.adultContent = in.readByte() != 0;
        this.category = in.readString();
        this.image = in.readString();
        this.creators = in.createStringArrayList();
        this.largeImage = in.readByte() != 0;
        this.enableComment = in.readByte() != 0;
        // The Narrator class loader lets the parcel rebuild the nested narrator object.
        this.narrator = in.readParcelable(Narrator.class.getClassLoader());
        this.lastSyncTime = in.readLong();
        this.suggested = in.readByte() != 0;
        this.monetized = in.readByte() != 0;
        this.monetizationMode = in.readInt();
        this.contentWordCount = in.readInt();
        this.price = in.readDouble();
        this.publish = in.readByte() != 0;
        long tmpPublishDate = in.readLong();
        // -1 is the null marker chosen by writeToParcel; any other value becomes a Date with that
        // many epoch milliseconds.
        this.publishDate = tmpPublishDate == -1 ? null : new Date(tmpPublishDate);
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        long tmpContentUpdateAt = in.readLong();
        this.contentUpdateAt = tmpContentUpdateAt == -1 ? null : new Date(tmpContentUpdateAt);
        this.content = in.readString();
        this.titleImage = in.readString();
        this.minRead = in.readString();
        this.description = in.readString();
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
        this.creatorsOnly = in.readByte() != 0;
        this.pbcEnabled = in.readByte() != 0;
    }

    public String getItemImage() {
        // Used by AppLinkConfig for the share avatar: a non-empty title image wins, otherwise
        // image is returned, which may itself be empty or null.
        if (!TextUtils.isEmpty(getTitleImage())) return getTitleImage();
        return getImage();
    }

    /**
     * Android looks up this static field to rebuild TopicsModel instances and arrays from a
     * Parcel.
     */
    public static final Creator<TopicsModel> CREATOR = new Creator<TopicsModel>() {
        @Override
        public TopicsModel createFromParcel(Parcel source) {
            return new TopicsModel(source);
        }

        @Override
        public TopicsModel[] newArray(int size) {
            return new TopicsModel[size];
        }
    };

    /**
     * Adds no members, so it behaves exactly like TopicsModel, including its Firestore mapping and
     * parcel layout.
     */
    public static class Topic extends TopicsModel {
    	
    }
}
