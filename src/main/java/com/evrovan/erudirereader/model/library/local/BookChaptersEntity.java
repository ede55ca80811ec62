/*
 * An ObjectBox entity that caches one book chapter as a flat local row. updateCache copies a
 * remote chapter model onto this instance: the narrator becomes JSON, the publish date becomes
 * seconds and the cache date is stamped, and the parent book is linked through its cache id.
 * convertToModel reverses the mapping and returns a model flagged as cached. canKeep is the
 * pruning decision for a cached row; when the row is not kept, it also deletes that chapter's
 * cached respond modules and comments.
 */
package com.evrovan.erudirereader.model.library.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity_;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import java.util.Date;

import unnamed.EntityCountHelper;
import unnamed.ModelCache;
import unnamed.DateUtils;
import unnamed.AppContainer;
import unnamed.CacheEntity;
import unnamed.AppUtils;
import unnamed.AuthUserImpl;

@Entity
public class BookChaptersEntity implements CacheEntity<BooksChaptersModel, BookChaptersEntity> {

    /**
     * Transient, so it is not stored as a column; the cursor's put assigns it after writing the
     * row, which lets the bookEntity relation resolve its target later.
     */
    public transient BoxStore __boxStore;

    /**
     * 0 on a new row; the cursor's put writes back the id the store assigns, so later puts update
     * the same row.
     */
    @Id
    public long id;

    public String content;

    /**
     * Indexed chapter uid; canKeep uses it to find the chapter's respond modules and comments to
     * delete.
     */
    @Index
    public String uid;
    public String userUid;
    /**
     * Uid of the parent book: updateCache looks up the book's cache id with it, and canKeep loads
     * the book with it to test whether it is a favourite.
     */
    @Index
    public String contextUid;
    /**
     * Written from and read back into the model's ownerUid, not a field of the same name.
     */
    @Index
    public String contentOwner;

    public long order;
    @Index
    public long  repostCount;

    public boolean lock;
    public boolean publish;
    public boolean canPreview;

    public long voteCount;
    public long viewsCount;
    public long commentsCount;

    public String shareLink;

    public String title;
    public String subTitle;

    public Date updatedAt;

    /**
     * Seconds; convertToModel copies it as a number and also derives the model's timestamp Date
     * from it.
     */
    public long unixTimestamp;

    public String thumbnail;

    public int contentPanelCount;

    /**
     * The constructor sets -1, so a row that updateCache never filled is distinguishable from a
     * chapter with zero words.
     */
    public int contentWordCount;

    /**
     *  local used variable;
     */
    public boolean downloaded;

    public Date contentUpdateAt;

    /**
     * Seconds; 0 stands for no publish date, and convertToModel turns 0 back into a null date.
     */
    @Index
    public long publishDate;

    /**
     * The model's metadata map stored as text through EntityCountHelper, and parsed back into a
     * map in convertToModel.
     */
    public String metadata;

    public String username;

    /**
     * Holds the model's chapterNote.
     */
    public String creatorThought;

    public long sectionPublishCount;
    public long sectionDraftCount;

    public boolean defaultSection;

    public boolean monetized;

    public int chapterType;

    public String sectionUid;
    public String minRead;


    public boolean enableComment;

    // narrator stored as JSON
    public String narrator;

    // when this entry was last cached
    @Index
    public Date cacheDate;

    /**
     *  local used variable;
     */
    public ToOne<BooksEntity> bookEntity;

    /**
     * The cursor's put reads bookEntity.getTargetId() without a null check, so every instance
     * needs this ToOne, bound to the generated relation info.
     */
    public BookChaptersEntity() {
        // Stays -1 until updateCache copies the model's count, and the cursor stores -1 as is.
        contentWordCount = -1;
        bookEntity = new ToOne<>(this, BookChaptersEntity_.bookEntity);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContextUid() {
        return contextUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public String getContentOwner() {
        return contentOwner;
    }

    public void setContentOwner(String contentOwner) {
        this.contentOwner = contentOwner;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public boolean isCanPreview() {
        return canPreview;
    }

    public void setCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public Date getCacheDate() {
        return cacheDate;
    }

    public void setCacheDate(Date cacheDate) {
        this.cacheDate = cacheDate;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public int getContentPanelCount() {
        return contentPanelCount;
    }

    public void setContentPanelCount(int contentPanelCount) {
        this.contentPanelCount = contentPanelCount;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public Date getContentUpdateAt() {
        return contentUpdateAt;
    }

    public void setContentUpdateAt(Date contentUpdateAt) {
        this.contentUpdateAt = contentUpdateAt;
    }

    public int getContentWordCount() {
        return contentWordCount;
    }

    public void setContentWordCount(int contentWordCount) {
        this.contentWordCount = contentWordCount;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreatorThought() {
        return creatorThought;
    }

    public void setCreatorThought(String creatorThought) {
        this.creatorThought = creatorThought;
    }

    public long getSectionPublishCount() {
        return sectionPublishCount;
    }

    public void setSectionPublishCount(long sectionPublishCount) {
        this.sectionPublishCount = sectionPublishCount;
    }

    public long getSectionDraftCount() {
        return sectionDraftCount;
    }

    public void setSectionDraftCount(long sectionDraftCount) {
        this.sectionDraftCount = sectionDraftCount;
    }

    public boolean isDefaultSection() {
        return defaultSection;
    }

    public void setDefaultSection(boolean defaultSection) {
        this.defaultSection = defaultSection;
    }

    public boolean isMonetized() {
        return monetized;
    }

    public void setMonetized(boolean monetized) {
        this.monetized = monetized;
    }

    public String getMinRead() {
        return minRead;
    }

    public void setMinRead(String minRead) {
        this.minRead = minRead;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    public String getSectionUid() {
        return sectionUid;
    }

    public void setSectionUid(String sectionUid) {
        this.sectionUid = sectionUid;
    }

    public boolean isEnableComment() {
        return enableComment;
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
    }

    public String getNarrator() {
        return narrator;
    }

    public void setNarrator(String narrator) {
        this.narrator = narrator;
    }

    @Override
    public BooksChaptersModel convertToModel(BookChaptersEntity cache) {
        BooksChaptersModel model = new BooksChaptersModel();
        model.setCache(true);

        model.setUid(cache.getUid());
        model.setContentWordCount(cache.getContentWordCount());
        model.setRepostCount(cache.getRepostCount());
        model.setTitle(cache.getTitle());
        model.setThumbnail(cache.getThumbnail());
        model.setContentPanelCount(cache.getContentPanelCount());
        model.setDescription(cache.getSubTitle());
        model.setUpdateAt(cache.getUpdatedAt());
        model.setContentUpdateAt(cache.getContentUpdateAt());
        model.setMetadata(EntityCountHelper.convertToMap(cache.getMetadata()));
        model.setUserUid(cache.getUserUid());
        model.setContextUid(cache.getContextUid());
        model.setCanPreview(cache.isCanPreview());
        model.setContent(cache.getContent());
        model.setOrder(cache.getOrder());
        model.setUsername(cache.getUsername());
        // Example: a stored 0 gives a null publish date, while any other value is converted from
        // seconds to a Date.
        model.setPublishDate(cache.getPublishDate() == 0 ? null : DateUtils.dateFromSeconds(cache.getPublishDate()));
        model.setSectionPublishCount(cache.getSectionPublishCount());
        model.setSectionDraftCount(cache.getSectionDraftCount());
        model.setDefaultSection(cache.isDefaultSection());
        model.setMinRead(cache.getMinRead());
        model.setOwnerUid(cache.getContentOwner());
        model.setMonetized(cache.isMonetized());
        model.setEnableComment(cache.isEnableComment());
        // Parses the JSON written by updateCache; a null narrator there was serialized as the JSON
        // text null and comes back here as null.
        model.setNarrator(new Gson().newBuilder().create().fromJson(cache.getNarrator(), Narrator.class));
        model.setLock(cache.isLock());
        model.setPublish(cache.isPublish());
        model.setChapterType(cache.getChapterType());
        model.setSectionUid(cache.getSectionUid());
        model.setShareLink(cache.getShareLink());
        model.setCommentsCount(cache.getCommentsCount());
        model.setVotesCount(cache.getVoteCount());
        model.setViewsCount(cache.getViewsCount());
        model.setUnixTimestamp(cache.getUnixTimestamp());
        // Unlike publishDate there is no zero check, so a timestamp is always derived from the
        // stored seconds.
        model.setTimestamp(DateUtils.dateFromSeconds(cache.getUnixTimestamp()));
        model.setChapterNote(cache.getCreatorThought());

        model.setCache(true);
        return model;
    }

    @Override
    public BookChaptersEntity updateCache(BooksChaptersModel chapter) {
        // Gson turns a null narrator into the JSON text null, which convertToModel reads back as
        // null.
        setNarrator(new Gson().toJson(chapter.getNarrator()));

        setUid(chapter.getUid());
        setUserUid(chapter.getUserUid());
        setRepostCount(chapter.getRepostCount());
        setTitle(chapter.getTitle());
        setContentWordCount(chapter.getContentWordCount());
        setThumbnail(chapter.getThumbnail());
        setContentPanelCount(chapter.getContentPanelCount());
        setMetadata(EntityCountHelper.convertMapToString(chapter.getMetadata()));
        setSectionPublishCount(chapter.getSectionPublishCount());
        setSectionDraftCount(chapter.getSectionDraftCount());
        setSubTitle(chapter.getDescription());
        setCanPreview(chapter.isCanPreview());
        setUpdatedAt(chapter.getUpdateAt());
        setDefaultSection(chapter.isDefaultSection());
        setMinRead(chapter.getMinRead());
        setMonetized(chapter.isMonetized());

        setUsername(chapter.getUsername());
        setContextUid(chapter.getContextUid());
        setContent(chapter.getContent());
        setOrder(chapter.getOrder());
        setContentOwner(chapter.getOwnerUid());
        // Stored as seconds to match convertToModel, which reads 0 as no date.
        setPublishDate(DateUtils.toUnixSeconds(chapter.getPublishDate()));
        setEnableComment(chapter.isEnableComment());
        setLock(chapter.isLock());
        setPublish(chapter.isPublish());
        setViewsCount(chapter.getViewsCount());
        setChapterType(chapter.getChapterType());
        setSectionUid(chapter.getSectionUid());
        setShareLink(chapter.getShareLink());
        setVoteCount(chapter.getVotesCount());
        setCommentsCount(chapter.getCommentsCount());
        // Stamped on every update, so cacheDate records the last refresh rather than the first
        // insert.
        setCacheDate(DateUtils.currentDate());

        setUnixTimestamp(chapter.getUnixTimestamp());
        setContentUpdateAt(chapter.getContentUpdateAt());
        setCreatorThought(chapter.getChapterNote());
        BookChaptersEntity chapterCache = this;

        // A result of -1 means the parent book has no cached row; the relation is then left as it
        // was rather than cleared.
        long bookId = AppContainer.getInstance().getBooksCacheManager().getCacheId(chapter.getContextUid());
        if(bookId != -1)
            chapterCache.bookEntity.setTargetId(bookId);

        return chapterCache;
    }

    @Override
    public boolean canKeep(BookChaptersEntity cache, Erudire erudire, boolean isGhostModeNeeded) {

        ModelCache<BooksModel, BooksEntity> booksCache = AppContainer.getInstance().getBooksCacheManager();
        boolean canKeep = false;

        if(isGhostModeNeeded){
            // The user's uid is read by casting the FirebaseUser to AuthUserImpl, and a null user
            // counts as not the owner.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // keep downloaded chapters and the current user's own chapters
            if(!cache.isDownloaded() && (user == null || !cache.getUserUid().equals(((AuthUserImpl) user).userInfo.uid))){
                // Only reached for a chapter that is neither downloaded nor the user's own; it
                // survives only if its book is cached and favourited.
                BooksEntity book = booksCache.getCacheData(cache.getContextUid());
                if(book != null && AppUtils.isFavourite(book.getUid()))
                    canKeep = true;
            }else{
                canKeep = true;
            }
        }

        if(canKeep)
            return true;


        // The chapter is about to be dropped, so the cached respond modules whose contentUid
        // equals this chapter's uid are removed first.
        QueryBuilder<RespondModuleEntity> respondQueryToDelete =  AppContainer.getInstance()
                .getRespondModuleCacheManager()
                .getQueryBuilder().equal(RespondModuleEntity_.contentUid, cache.getUid());

        AppContainer.getInstance().getRespondModuleCacheManager()
                .deleteCache(respondQueryToDelete);

        // The contentSource filter keeps comments of other content kinds that happen to share the
        // same contextUid.
        QueryBuilder<CommentEntity> commentQueryToDelete =  AppContainer.getInstance()
                .getCommentCacheManager()
                .getQueryBuilder().equal(CommentEntity_.contextUid, cache.getUid())
                .equal(CommentEntity_.contentSource, "BookChapters");

        AppContainer.getInstance().getCommentCacheManager()
                .deleteCache(commentQueryToDelete);

        return false;
    }
}
