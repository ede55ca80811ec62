/*
 * Holds a locally cached copy of a book for ObjectBox, mirroring the remote BooksModel.
 * updateCache copies a model's fields into this entity and stamps date with the current time,
 * which getCacheDate then reports as the cache age. convertToModel rebuilds a model flagged as
 * coming from the cache, unpacking the list, map and metadata columns that update packed into
 * strings. canKeep decides whether a cached book survives cleanup, and when it does not, it
 * deletes the respond modules, comments, chapters and votes cached under the book's uid.
 */
package com.evrovan.erudirereader.model.library.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity_;
import com.evrovan.erudirereader.model.vote.local.VoteEntity;
import com.evrovan.erudirereader.model.vote.local.VoteEntity_;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;

import java.util.Date;

import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.AvatarColorPalette;
import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;
import unnamed.ModelCache;

/**
 * The cache managers in AppContainer use this type through its CacheEntity methods (canKeep,
 * convertToModel, updateCache, getCacheDate) rather than reading the fields directly.
 */
@Entity
public class BooksEntity implements CacheEntity<BooksModel, BooksEntity> {
    /**
     * ObjectBox object id; update never assigns it, so refreshing from a model keeps the row
     * identity already held by this instance.
     */
    public long id;
    /**
     * Remote identifier of the book; canKeep uses it to find dependent cached rows, and getColor
     * derives the fallback color from it.
     */
    public String uid;
    public String userUid;
    public boolean adultContent, mark4Deletion, applyToSubContents, featured;
    public String summary;
    public String previewLink;
    public String previewToken;
    public String username;
    public int status;
    /**
     * update never assigns downloaded, so a refresh from the server does not clear a locally set
     * downloaded flag, which canKeep relies on.
     */
    public boolean downloaded, pbcEnabled;
    public int audience;
    /**
     * Metadata map flattened into two parallel strings by
     * EntityCountHelper.setKeyAndValuesToParam; convert rebuilds the map with getMapFromParam from
     * both, so the two columns must always be written together.
     */
    public String metaDataKeysSet;
    public String metaDataValues;

    /**
     * Relation to the book's chapter rows, built with this owner and the generated BooksEntity_
     * relation info so ObjectBox can resolve it lazily.
     */
    public ToMany<BookChaptersEntity> chaptersEntities = new ToMany<>(this, BooksEntity_.chaptersEntities);
    public String coverImage;
    public String featuredCoverImage;
    public long rate;
    public String genre;
    public String shareLink;
    public int type;
    public String creatorsNames;
    /**
     * Timestamp copied from the remote model, unlike date below, which records when this row was
     * last refreshed.
     */
    public Date timestamp;
    /**
     * Local cache stamp: update sets it to DateUtils.currentDate() on every refresh, and
     * getCacheDate returns it.
     */
    public Date date;
    public boolean publish;
    public long chapters;
    /**
     * Tags list serialized to one string by EntityCountHelper.convertToString and turned back into
     * a list with convertList; authors below uses the same pair.
     */
    public String tags;
    public String authors;
    public long giftCount;
    public String title;
    public boolean trending;
    public boolean suggestion;
    public long commentsCount;
    public long viewCount;
    public long subscriptionCount;
    public String shareImage;
    public long votesCount;
    /**
     * Ratings map stored as a string via convertMapToString and read back with convertToMap.
     */
    public String rating;
    public long draftChapter;
    public String creatorsThought;
    /**
     * Zero means no color yet; getColor fills it in from the uid on first read.
     */
    public int color;
    public long unixTimestamp;
    public Date publishDate;
    public Date updatedAt;
    public double price=0;
    public long repostCount;
    public boolean monetized = false;

    public boolean audio;
    public int monetizationMode;

    public boolean getAdultContent() {
        return this.adultContent;
    }

    public int getAudience() {
        return this.audience;
    }

    public String getAuthors() {
        return this.authors;
    }

    /**
     * Cache age is the local refresh time in date, not the server timestamp, so a book fetched
     * today counts as fresh even if it was published long ago.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public long getChapters() {
        return this.chapters;
    }

    /**
     * The getter has a side effect: the first read of an unset color stores the palette color for
     * the uid, so later reads return the same value without recomputing. Because convert reads
     * color through this getter, a model built from the cache never carries zero unless the
     * palette itself returns zero.
     */
    public int getColor() {
        // No color stored yet: derive one from the uid
        if(color==0) {
            String uid = getUid();
            // The same uid always gets the same palette entry, so a book keeps its color between
            // runs even if the derived value is never written back to the store.
            int tag = AvatarColorPalette.instance.colorFor((Object) uid);
            setColor(tag);
        }
        return this.color;
    }

    public long getCommentsCount() {
        return this.commentsCount;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public String getCreatorsNames() {
        return this.creatorsNames;
    }

    public String getCreatorsThought() {
        return this.creatorsThought;
    }

    public Date getDate() {
        return date;
    }

    public long getDraftChapter() {
        return this.draftChapter;
    }

    public String getFeaturedCoverImage() {
        return this.featuredCoverImage;
    }

    public String getGenre() {
        return this.genre;
    }

    public long getGiftCount() {
        return this.giftCount;
    }

    public long getId() {
        return this.id;
    }

    public String getMetaDataKeysSet() {
        return this.metaDataKeysSet;
    }

    public String getMetaDataValues() {
        return this.metaDataValues;
    }

    public int getMonetizationMode() {
        return this.monetizationMode;
    }

    public String getPreviewLink() {
        return this.previewLink;
    }

    public String getPreviewToken() {
        return this.previewToken;
    }

    public double getPrice() {
        return this.price;
    }

    public Date getPublishDate() {
        return this.publishDate;
    }

    public long getRate() {
        return this.rate;
    }

    public String getRating() {
        return this.rating;
    }

    public long getRepostCount() {
        return this.repostCount;
    }

    public String getShareImage() {
        return this.shareImage;
    }

    public String getShareLink() {
        return this.shareLink;
    }

    public int getStatus() {
        return this.status;
    }

    public long getSubscriptionCount() {
        return this.subscriptionCount;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTags() {
        return this.tags;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    public long getUnixTimestamp() {
        return this.unixTimestamp;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUserUid() {
        return this.userUid;
    }

    public String getUsername() {
        return this.username;
    }

    public long getViewCount() {
        return this.viewCount;
    }

    public long getVotesCount() {
        return this.votesCount;
    }

    public boolean isAdultContent() {
        return this.adultContent;
    }

    public boolean isApplyToSubContents() {
        return this.applyToSubContents;
    }

    public boolean isAudio() {
        return this.audio;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public boolean isFeatured() {
        return this.featured;
    }

    public boolean isMark4Deletion() {
        return this.mark4Deletion;
    }

    public boolean isMonetized() {
        return monetized;
    }

    public boolean isPbcEnabled() {
        return this.pbcEnabled;
    }

    public boolean isPublish() {
        return this.publish;
    }

    public boolean isSuggestion() {
        return this.suggestion;
    }

    public boolean isTrending() {
        return this.trending;
    }

    public void setAdultContent(boolean adultContent) {
        this.adultContent = adultContent;
    }

    public void setApplyToSubContents(boolean applyToSubContents) {
        this.applyToSubContents = applyToSubContents;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setChapters(long chapters) {
        this.chapters = chapters;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreatorsNames(String creatorsNames) {
        this.creatorsNames = creatorsNames;
    }

    public void setCreatorsThought(String creatorsThought) {
        this.creatorsThought = creatorsThought;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDraftChapter(long draftChapter) {
        this.draftChapter = draftChapter;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setFeaturedCoverImage(String featuredCoverImage) {
        this.featuredCoverImage = featuredCoverImage;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMark4Deletion(boolean mark4Deletion) {
        this.mark4Deletion = mark4Deletion;
    }

    public void setMetaDataKeysSet(String metaDataKeysSet) {
        this.metaDataKeysSet = metaDataKeysSet;
    }

    public void setMetaDataValues(String metaDataValues) {
        this.metaDataValues = metaDataValues;
    }

    public void setMonetizationMode(int monetizationMode) {
        this.monetizationMode = monetizationMode;
    }

    public void setMonetized(boolean monetized) {
        this.monetized = monetized;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscriptionCount(long subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }

    public void setSuggestion(boolean suggestion) {
        this.suggestion = suggestion;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrending(boolean trending) {
        this.trending = trending;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    /**
     * Marked transient so it is not persisted as a column; ObjectBox sets it on loaded objects so
     * the ToMany relation above can reach the store.
     */
    public transient BoxStore __boxStore;

    /**
     * Works on the entity argument, not on this instance. With keepAlways false nothing is kept.
     * With keepAlways true a downloaded or unpublished book is kept outright, and a published book
     * that is not downloaded is kept only when AppUtils.isPinned reports its uid as pinned. For
     * example, downloaded=false, publish=true and not pinned falls through to the deletions and
     * returns false.
     */
    @Override
    public boolean canKeep(BooksEntity entity, Erudire erudire, boolean keepAlways) {
        String postId = entity.getUid();
        if (keepAlways) {
            if (!entity.isDownloaded() && entity.isPublish()) {
                if(AppUtils.isPinned(postId))
                    return true;
            } else
                return true;
        }
        // Not kept: drop every cached item that belongs to this book
        QueryBuilder<RespondModuleEntity> respondModuleQueryBuilder=AppContainer.getInstance().getRespondModuleCacheManager().getQueryBuilder();
        respondModuleQueryBuilder.equal(RespondModuleEntity_.contextUid,postId);
        AppContainer.getInstance().getRespondModuleCacheManager().deleteCache(respondModuleQueryBuilder);
        // Comments are narrowed to contentSource "Books" as well, so comments under the same uid
        // from another source stay cached.
        QueryBuilder<CommentEntity> ce=AppContainer.getInstance().getCommentCacheManager().getQueryBuilder();
        ce.equal(CommentEntity_.contextUid,postId).and().equal(CommentEntity_.contentSource,"Books");
        AppContainer.getInstance().getCommentCacheManager().deleteCache(ce);
        // Chapters are first loaded with getCache and then deleted as a result set, instead of
        // passing a query builder to deleteCache as the other three do.
        ModelCache<BooksChaptersModel,BookChaptersEntity> cs=AppContainer.getInstance().getChaptersCacheManager();
        cs.deleteCache(cs.getCache(cs.getQueryBuilder().equal(BookChaptersEntity_.contextUid,postId)));
        // Votes are matched on vote4ID plus contentSource "Books"; the two conditions are chained
        // without an explicit and(), relying on the builder's default combination.
        QueryBuilder<VoteEntity>ve=AppContainer.getInstance().getVoteCacheManager().getQueryBuilder();
        ve.equal(VoteEntity_.vote4ID,postId).equal(VoteEntity_.contentSource,"Books");
        AppContainer.getInstance().getVoteCacheManager().deleteCache(ve);

        // Returning false tells the caller to drop the book row itself; the dependent rows are
        // already gone by this point.
        return false;

    }

    /**
     * Converts the entity argument, not necessarily this instance, so a shared instance can
     * convert any loaded row.
     */
    @Override
    public BooksModel convertToModel(BooksEntity bookEntity) {
        return convert(bookEntity);
    }

    /**
     * Overwrites this instance in place and returns it, so the caller receives the same object it
     * called, ready to be put into the box.
     */
    @Override
    public BooksEntity updateCache(BooksModel book) {
        return update(book);
    }


    /**
     * Builds a fresh model marked setCache(true) so callers can tell cached data from a network
     * response. contextUid is set to the book's own uid. The string columns are expanded back into
     * a list (tags, creators), a map (ratings) and the metadata map. The stored date and the
     * downloaded, featured and audience fields are not copied to the model.
     */
    private BooksModel convert(BooksEntity bookEntity) {
        BooksModel bookModel = new BooksModel();
        bookModel.setCache(true);
        bookModel.setUid(bookEntity.getUid());
        bookModel.setUpdateAt(bookEntity.getUpdatedAt());
        bookModel.setAdultContent(bookEntity.getAdultContent());
        bookModel.setUserUid(bookEntity.getUserUid());
        bookModel.setCreatorsNames(bookEntity.getCreatorsNames());
        bookModel.setRepostCount(bookEntity.getRepostCount());
        bookModel.setPbcEnabled(bookEntity.isPbcEnabled());
        bookModel.setContextUid(bookEntity.getUid());
        bookModel.setShareLink(bookEntity.getShareLink());
        bookModel.setCoverImage(bookEntity.getCoverImage());
        bookModel.setShareImage(bookEntity.getShareImage());
        bookModel.setPreviewLink(bookEntity.getPreviewLink());
        bookModel.setPreviewToken(bookEntity.getPreviewToken());
        bookModel.setFeaturedImage(bookEntity.getFeaturedCoverImage());
        bookModel.setSummary(bookEntity.getSummary());
        bookModel.setTitle(bookEntity.getTitle());
        bookModel.setApplyToSubContents(bookEntity.isApplyToSubContents());
        bookModel.setMark4Deletion(bookEntity.isMark4Deletion());
        bookModel.setUnixTimestamp(bookEntity.getUnixTimestamp());
        bookModel.setGenre(bookEntity.getGenre());
        // Goes through getColor, so a row stored with color 0 is given its uid-derived color here
        // and also remembers it on this entity.
        bookModel.setColor(bookEntity.getColor());
        bookModel.setMetadata(EntityCountHelper.getMapFromParam(bookEntity.getMetaDataKeysSet(), bookEntity.getMetaDataValues()));
        bookModel.setTimestamp(bookEntity.getTimestamp());
        bookModel.setRate(bookEntity.getRate());
        bookModel.setType(bookEntity.getType());
        bookModel.setPublishDate(bookEntity.getPublishDate());
        bookModel.setUsername(bookEntity.getUsername());
        bookModel.setChapters(bookEntity.getChapters());
        bookModel.setStatus(bookEntity.getStatus());
        bookModel.setTags(EntityCountHelper.convertList(bookEntity.getTags()));
        bookModel.setPublish(bookEntity.isPublish());
        bookModel.setTrending(bookEntity.isTrending());
        bookModel.setCommentsCount(bookEntity.getCommentsCount());
        bookModel.setViewsCount(bookEntity.getViewCount());
        bookModel.setSubscribersCount(bookEntity.getSubscriptionCount());
        bookModel.setVotesCount(bookEntity.getVotesCount());
        bookModel.setDraftChapter(bookEntity.getDraftChapter());
        bookModel.setRatings(EntityCountHelper.convertToMap(bookEntity.getRating()));
        bookModel.setCreators(EntityCountHelper.convertList(bookEntity.getAuthors()));
        bookModel.setGiftCount(bookEntity.getGiftCount());
        bookModel.setAuthorMessage(bookEntity.getCreatorsThought());
        bookModel.setSuggestion(bookEntity.isSuggestion());
        bookModel.setPrice(bookEntity.getPrice());
        bookModel.setMonetized(bookEntity.isMonetized());
        bookModel.setMonetizationMode(bookEntity.getMonetizationMode());
        bookModel.setAudio(bookEntity.isAudio());
        return bookModel;
    }
    /**
     * Copies the remote model into this entity field by field and packs collections into strings
     * for storage. Fields the model does not supply (id, downloaded, featured) keep their current
     * values, and the method ends by refreshing the cache date.
     */
    private BooksEntity update(BooksModel book){
        setUid(book.getUid());

        setRepostCount(book.getRepostCount());
        setShareLink(book.getShareLink());
        setAdultContent(book.isAdultContent());
        setUpdatedAt(book.getUpdateAt());
        setUserUid(book.getUserUid());
        setCoverImage(book.getCoverImage());
        setFeaturedCoverImage(book.getFeaturedImage());
        setSummary(book.getSummary());
        setPreviewLink(book.getPreviewLink());
        setPreviewToken(book.getPreviewToken());
        setCreatorsNames(book.getCreatorsNames());
        setShareImage(book.getShareImage());
        setPublishDate(book.getPublishDate());
        setGenre(book.getGenre());
        setApplyToSubContents(book.isApplyToSubContents());
        setPbcEnabled(book.isPbcEnabled());

        // Returns a two-element array in which index 0 holds the keys string and index 1 holds the
        // values string; both are stored so convert can pair them back up.
        String []keysValues= EntityCountHelper.setKeyAndValuesToParam(book);

        setMetaDataKeysSet(keysValues[0]);
        setMetaDataValues(keysValues[1]);

        setAudience(book.getAudience());

        setType(book.getType());

        setTitle(book.getTitle());

        // The model's color may be 0; the stored color is then rederived from the uid the next
        // time getColor is read.
        setColor(book.getColor());

        setUsername(book.getUsername());

        setMark4Deletion(book.isMark4Deletion());
        setSubscriptionCount(book.getSubscribersCount());
        setUnixTimestamp(book.getUnixTimestamp());
        setMonetized(book.isMonetized());
        setMonetizationMode(book.getMonetizationMode());

        setPrice(book.getPrice());

        setRate(book.getRate());
        setTimestamp(book.getTimestamp());
        setChapters(book.getChapters());
        setStatus(book.getStatus());
        setTags(EntityCountHelper.convertToString(book.getTags()));
        setPublish(book.isPublish());
        setTrending(book.isTrending());
        setCommentsCount(book.getCommentsCount());
        setViewCount(book.getViewsCount());
        setVotesCount(book.getVotesCount());
        // The suggestion flag only turns on and never off during a refresh. A stored true combined
        // with an incoming false stays true, and a stored false combined with an incoming true
        // becomes true.
        setSuggestion(isSuggestion() || book.isSuggestion());
        setDraftChapter(book.getDraftChapter());
        setRating(EntityCountHelper.convertMapToString(book.getRatings()));
        setAudio(book.isAudio());
        setGiftCount(book.getGiftCount());

        // Creators list from the model is stored in authors, and convert maps it back to
        // setCreators.
        setAuthors(EntityCountHelper.convertToString(book.getCreators()));

        // The model's author message lives in creatorsThought; convert reverses this with
        // setAuthorMessage.
        setCreatorsThought(book.getAuthorMessage());

        // Done last so each successful refresh resets the age that getCacheDate reports for cache
        // expiry.
        setDate(DateUtils.currentDate());

        return this;
    }
}
