/*
 * Models one entry of a book's table of contents, stored in the "BookChapters" collection, where
 * chapterType marks it as either a plain chapter or a section that groups chapters. List code uses
 * it through updateItem and copy to refresh a shown row in place, and through areContentSame to
 * decide whether that row must be redrawn. It also builds a share preview by looking up the book
 * and then the author, and records views by bumping a local view-count cache before reporting to
 * FeedRefresher. Monetization mode, price and the book title are not held on the chapter; they are
 * read from the books cache keyed by contextUid. The object crosses component boundaries as a
 * Parcel whose write order and read order must stay identical.
 */
package com.evrovan.erudirereader.model.library.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.base.EditorBaseModel;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.BooksRepositoryImpl;
import unnamed.CacheModel;
import unnamed.Callback;
import com.google.firebase.firestore.Exclude;
import unnamed.DateUtils;
import unnamed.FeedRefresher;
import unnamed.LinkedObjectHolder;
import unnamed.PublicationRepository;
import unnamed.AppContainer;
import unnamed.ViewCountUpdater;
import unnamed.ViewMarkListener;
import unnamed.ViewTracker;
import unnamed.VoteInfo;
import unnamed.Votable;

/**
 * A chapter points to its section through sectionUid, while a section is treated as its own
 * section; see getSectionUid.
 */
public class BooksChaptersModel extends EditorBaseModel implements CacheModel, Votable<BooksChaptersModel>,
        ViewMarkListener<BooksChaptersModel>, LinkedObjectHolder, Parcelable {
    public boolean lock;
    public String chapterNote, sectionUid;
    public boolean selected;
    /**
     * The two values used in chapterType: 0 for a plain chapter and 1 for a grouping section.
     * isSection and setSection convert between this value and a boolean.
     */
    public static int NORMAL_CHAPTER = 0;
    public static int GROUPED_CHAPTER = 1;
    public int chapterType;
    public boolean defaultSection;
    /**
     * Section counters; copy carries them over and areContentSame compares them, so a change in
     * either one makes a list row redraw.
     */
    public long sectionPublishCount, sectionDraftCount;
    public String ownerUid;
    public long repostCount;
    public boolean canPreview;
    /**
     * Defaults to true for new instances; the Parcel constructor sets the same default before it
     * reads the stored value.
     */
    public boolean enableComment = true;

    /**
     * Sets the collection field, although getCollection returns the same literal whatever that
     * field holds.
     */
    public BooksChaptersModel() {
        setCollection("BookChapters");
    }


    public long getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    /**
     * Bumps the cached view count only when ViewTracker has no entity for the owner's uid and the
     * owner is not a section, so a repeat view or a section view adds nothing locally. The view is
     * then always passed to FeedRefresher, whose Task is returned, with shouldDecrement forwarded
     * unchanged.
     */
    @Override
    public Task<Void> onMarkAsViewed(BooksChaptersModel owner, boolean shouldDecrement) {
        if (ViewTracker.getInstance().findEntity(owner.getUid()) == null && !owner.isSection()) {
            AppContainer.getInstance().getViewsCacheManager().updateValue(ViewsEntity.getViewUid(owner.getContextUid())
                    , ViewCountUpdater.INCREMENT);
        }
        Map<String, Object> map = new HashMap<>();
        // The recorded view is keyed by contextUid, not by the chapter's own uid.
        map.put("uid", owner.getContextUid());
        return FeedRefresher.getInstance().recordView(owner, map, shouldDecrement);
    }

    public boolean isCanPreview() {
        return canPreview;
    }

    public void setCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }

    public boolean isEnableComment() {
        return enableComment;
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
    }

    public void setSectionPublishCount(long sectionPublishCount) {
        this.sectionPublishCount = sectionPublishCount;
        // Notifies bound observers under a fixed property id so bound views refresh; setters
        // without such a call, such as setLock, leave the UI unaware of the change.
        notifyPropertyChanged(23);
    }

    public long getSectionPublishCount() {
        return sectionPublishCount;
    }

    public void setSectionDraftCount(long sectionDraftCount) {
        this.sectionDraftCount = sectionDraftCount;
        notifyPropertyChanged(66);
    }

    public long getSectionDraftCount() {
        return sectionDraftCount;
    }


    public boolean isDefaultSection() {
        return defaultSection;
    }

    public void setDefaultSection(boolean defaultSection) {
        this.defaultSection = defaultSection;
    }

    /**
     * A section returns its own uid and a chapter returns the stored sectionUid, which may be
     * null. For example, a section with uid "s1" returns "s1" even if its sectionUid field holds
     * something else.
     */
    public String getSectionUid() {
        if (isSection()) return getUid();
        else return sectionUid;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setSectionUid(String sectionUid) {
        this.sectionUid = sectionUid;
        notifyPropertyChanged(80);
    }

    /**
     * Copies persisted and display fields from entity into this instance through the setters, so
     * the observable ones notify. Fields not set here, such as selected, canPreview, ownerUid,
     * repostCount, username and viewsCount, keep this instance's values.
     */
    public void copy(BooksChaptersModel entity) {
        this.setUid(entity.getUid());
        setUserUid(entity.getUserUid());
        setTitle(entity.getTitle());
        setDescription(entity.getDescription());
        setThumbnail(entity.getThumbnail());
        setContentPanelCount(entity.getContentPanelCount());
        setMinRead(entity.getMinRead());
        setPublish(entity.isPublish());
        setPublishDate(entity.getPublishDate());
        setUpdateAt(entity.getUpdateAt());
        setContentUpdateAt(entity.getContentUpdateAt());
        setNarrator(entity.getNarrator());
        setEnableComment(entity.isEnableComment());
        setContentWordCount(entity.getContentWordCount());
        setSectionDraftCount(entity.getSectionDraftCount());
        setSectionPublishCount(entity.getSectionPublishCount());
        setMetadata(entity.getMetadata());
        setContextUid(entity.getContextUid());
        setContent(entity.getContent());
        setDefaultSection(entity.isDefaultSection());
        setOrder(entity.getOrder());
        setLock(entity.isLock());
        setPublish(entity.isPublish());
        // The chapter type is carried over through the boolean form, so any value other than 1
        // arrives as 0.
        setSection(entity.isSection());
        // Uses the resolving getter, so copying from a section stores that section's own uid in
        // sectionUid.
        setSectionUid(entity.getSectionUid());
        setShareLink(entity.getShareLink());
        setVotesCount(entity.getVotesCount());
        setCommentsCount(entity.getCommentsCount());
        setUnixTimestamp(entity.getUnixTimestamp());
        setTimestamp(entity.getTimestamp());
        setChapterNote(entity.getChapterNote());
    }


    @Override
    public boolean equals(Object obj) {
        // Identity rests on uid alone. Two instances with the same uid are equal even when their
        // titles or content differ, and a non-chapter object is never equal.
        if (!(obj instanceof BooksChaptersModel)) return false;
        BooksChaptersModel other = (BooksChaptersModel) obj;
        return getUid().equals(other.getUid());
    }

    /**
     * The base update runs first, and then this instance takes the values of target through copy.
     * A target of any other type gets only the base update.
     */
    @Override
    public <T> void updateItem(T target) {
        super.updateItem(target);
        if (!(target instanceof BooksChaptersModel)) return;
        BooksChaptersModel entity = (BooksChaptersModel) target;
        copy(entity);
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T target) {
        if (!(target instanceof BooksChaptersModel)) return false;
        return getOrder() == target.getOrder() && TextUtils.equals(getTitle(), target.getTitle())
                && TextUtils.equals(getDescription(), ((BooksChaptersModel) target).getDescription())
                && TextUtils.equals(getContent(), ((BooksChaptersModel) target).getContent())
                && getChapterType() == ((BooksChaptersModel) target).getChapterType() &&
                getContentWordCount() == ((BooksChaptersModel) target).getContentWordCount() &&
                Objects.equals(getContentUpdateAt(), ((BooksChaptersModel) target).getContentUpdateAt()) &&
                TextUtils.equals(getSectionUid(), ((BooksChaptersModel) target).getSectionUid()) &&
                getSectionDraftCount() == ((BooksChaptersModel) target).getSectionDraftCount() &&
                getSectionPublishCount() == ((BooksChaptersModel) target).getSectionPublishCount();
    }

    public String getChapterNote() {
        return chapterNote;
    }

    public void setChapterNote(String chapterNote) {
        this.chapterNote = chapterNote;
        notifyPropertyChanged(6);
    }

    @Exclude
    public boolean isSpaceSection() {
        // True only when the title is exactly "*", so "**" or " *" do not match.
        return !TextUtils.isEmpty(getTitle()) && getTitle().equals("*");
    }

    @Exclude
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(52);
    }

    @Exclude
    public boolean isSection() {
        return getChapterType() == GROUPED_CHAPTER;
    }

    @Exclude
    public void setSection(boolean section) {
        setChapterType(section ? GROUPED_CHAPTER : NORMAL_CHAPTER);
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    @Override
    public Object LinkToObject() {
        return this;
    }

    @Override
    public void AppLinkConfig(Context context, Callback<DeepLinkModel> callback) {
        // Two lookups are chained: the book first, then the author; a failure of either goes to the
        // same callback's onFailure instead of onResult.
        BooksRepositoryImpl.create().getSingleBook(getContextUid())
                .addOnSuccessListener(book -> {
                    // The author is looked up by the chapter's userUid, not by any field of the
                    // fetched book.
                    PublicationRepository.getInstance().fetchUserByUid(this.getUserUid())
                            .addOnSuccessListener(user -> {
                                String link = this.getShareLink();
                                DeepLinkModel model = new DeepLinkModel();
                                model.setLink(link);
                                model.setTag("https://app.example/Books/Chapters");
                                model.setTitle(this.getTitle());
                                // The chapter's unixTimestamp is read as seconds, and the subtitle
                                // is built from that date together with the author's username.
                                DateUtils dateUtils = DateUtils.getInstanceAtSeconds(this.getUnixTimestamp());
                                model.setSubTitle(dateUtils.formatAuthor(user.getUsername()));
                                // For a comic with a chapter thumbnail, that thumbnail is used as
                                // the avatar. Otherwise the book cover is used, for example for a
                                // comic chapter with an empty thumbnail or for any chapter of a
                                // non-comic book.
                                model.setAvatar((book.isComic() && !TextUtils.isEmpty(this.getThumbnail())) ? this.getThumbnail() : book.getCoverImage());
                                model.setAvatarPreview(this.getTitle());
                                model.setMakeRoundAvatar(false);
                                model.setCountOne(this.getVotesCount());
                                model.setCountTwo(this.getCommentsCount());
                                model.setCountOneResImage(R.drawable.ic_up_vote_outline);
                                model.setCountTwoResImage(R.drawable.comment);
                                model.setLinkToObject(this);
                                model.setUserContent(false);
                                callback.onResult(model);
                            }).addOnFailureListener(e -> callback.onFailure());
                }).addOnFailureListener(e -> callback.onFailure());

    }

    @Override
    public String getCollection() {
        return "BookChapters";
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    /*****
     * Chapter content
     **/

    @Override
    public String getContent() {
        // Turns null into "", so callers and areContentSame never get null. writeToParcel reads
        // the raw field, so a null value survives the Parcel round trip as null.
        return content == null ? "" : content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }


    public String getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    @Override
    public boolean isPublish() {
        return publish;
    }

    @Override
    public void setPublish(boolean publish) {
        this.publish = publish;
        notifyPropertyChanged(93);
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    @Override
    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }


    /**
     * Adds nothing, so it behaves exactly like its parent, including the collection set by the
     * no-argument constructor.
     */
    public static class Chapter extends BooksChaptersModel {
    }

    @Override
    @Exclude
    public int getMonetizationMode(){
        return AppContainer.getInstance().getBooksCacheManager().getIntValue(getContextUid(),
                BooksEntity_.monetizationMode, Erudire.sessionCount );
    }

    @Override
    @Exclude
    public double getPrice() {
        return AppContainer.getInstance().getBooksCacheManager().getDoubleValue(getContextUid(),
                BooksEntity_.price);
    }

    @Override
    @Exclude
    public VoteInfo<BooksChaptersModel> getVoteInfo(UserEntity entity) {
        String name = AppContainer.getInstance().getBooksCacheManager()
                .getStringValue(this.getContextUid(), BooksEntity_.title);
        String eventText = name != null ? entity.getUsername().concat(" likes this chapter").concat(" \"").concat(this.getTitle())
                .concat("\"").concat(" for ").concat(name) : entity.getUsername().concat(" likes this chapter").concat(" \"")
                .concat(this.getTitle()).concat(" \"");

        Map<String, Object> map = new MetadataBuilder(getMetadata())
                .addData("contextUid", this.getContextUid()).build();
        return new VoteInfo<>(this,
                eventText, map);
    }

    @Override
    public Date getTimestamp() {
        return super.getTimestamp();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.lock ? (byte) 1 : (byte) 0);
        dest.writeString(this.chapterNote);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.sectionUid);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.contentPanelCount);
        dest.writeInt(this.contentWordCount);
        dest.writeByte(this.defaultSection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.monetized ? (byte) 1 : (byte) 0);
        dest.writeInt(this.chapterType);
        dest.writeParcelable(this.narrator, flags);
        dest.writeLong(this.sectionPublishCount);
        dest.writeLong(this.sectionDraftCount);
        dest.writeString(this.ownerUid);
        dest.writeByte(this.canPreview ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.publish ? (byte) 1 : (byte) 0);
        // Dates are written as epoch milliseconds, with -1 standing for null; the reader maps -1
        // back to null.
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
        dest.writeByte(this.newContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cache ? (byte) 1 : (byte) 0);
    }

    /**
     * Does not run the no-argument constructor, so collection comes only from the Parcel. Each
     * read mirrors writeToParcel one for one.
     */
    public BooksChaptersModel(Parcel in) {
        this.enableComment = true;
        this.lock = in.readByte() != 0;
        this.chapterNote = in.readString();
        this.selected = in.readByte() != 0;
        this.sectionUid = in.readString();
        this.thumbnail = in.readString();
        this.contentPanelCount = in.readInt();
        this.contentWordCount = in.readInt();
        this.defaultSection = in.readByte() != 0;
        this.monetized = in.readByte() != 0;
        this.chapterType = in.readInt();
        // The narrator is read with Narrator's class loader so that its own Creator can be found.
        this.narrator = in.readParcelable(Narrator.class.getClassLoader());
        this.sectionPublishCount = in.readLong();
        this.sectionDraftCount = in.readLong();
        this.ownerUid = in.readString();
        this.canPreview = in.readByte() != 0;
        this.enableComment = in.readByte() != 0;
        this.publish = in.readByte() != 0;
        long tmpPublishDate = in.readLong();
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
        this.newContent = in.readByte() != 0;
        this.cache = in.readByte() != 0;
    }

    /**
     * Parcelable requires this Creator: createFromParcel rebuilds an instance through the Parcel
     * constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<BooksChaptersModel> CREATOR = new Parcelable.Creator<BooksChaptersModel>() {
        @Override
        public BooksChaptersModel createFromParcel(Parcel source) {
            return new BooksChaptersModel(source);
        }

        @Override
        public BooksChaptersModel[] newArray(int size) {
            return new BooksChaptersModel[size];
        }
    };
}
