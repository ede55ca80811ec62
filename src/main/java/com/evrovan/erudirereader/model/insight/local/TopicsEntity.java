/*
 * Stores an insight topic as an ObjectBox row and converts it to and from TopicsModel for the
 * local cache. updateCache copies a fetched model into this row and stamps the cache date, and
 * convert rebuilds a model from a row and marks it as cached. Narrator, tags and metadata are kept
 * as strings and decoded on the way back. canKeep decides per row whether to keep it, and if not
 * it clears the response module and comment caches tied to its uid.
 */
package com.evrovan.erudirereader.model.insight.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity_;
import com.google.gson.Gson;

import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;

import java.util.Date;

import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class TopicsEntity implements CacheEntity<TopicsModel, TopicsEntity> {
    public String category;
    public boolean enableComment;
    /**
     * Maps to the model's image field in both directions.
     */
    public String imagePreview;
    public String shareLink;
    public String previewLink;
    public String previewToken;
    public long repostCount;
    public boolean trending;
    /**
     * Maps to the model's subscribersCount in both directions.
     */
    public long subscriptionCount;
    public long commentsCount;
    public String title;
    public String titleImage;
    public Date publishDate;
    public String content;
    /**
     * Holds the model's description, the same value updateCache puts into description.
     */
    public String subTitle;
    public boolean largeImage;
    public boolean pbcEnabled;
    public boolean suggested;
    /**
     * Tags and metadata are encoded by EntityCountHelper in updateCache and decoded by the
     * matching helper in convert, so both sides must keep using the same pair.
     */
    public String tags;
    /**
     * Neither convert nor updateCache reads or writes id, so a row updated in place keeps the id
     * it already has.
     */
    public long id;
    /**
     * Stays -1 on a row that updateCache has not yet filled; convert passes the value through
     * unchanged.
     */
    public int contentWordCount = -1;
    public String uid;
    public String userUid;
    public long votesCount;
    public String username;
    public boolean mark4Deletion;
    /**
     * Holds the model's unixTimestamp; convert writes it back through setUnixTimestamp.
     */
    public long timeStamp;
    public boolean online;
    /**
     * A fresh row is unmonetized until updateCache copies the model's flag.
     */
    public boolean monetized = false;
    public Date updatedAt;
    /**
     * Holds the Narrator as Gson JSON text rather than as an object.
     */
    public String narrator;
    public boolean publish;
    public double price;
    public boolean adultContent;
    public Date contentUpdateAt;
    /**
     * Maps to the model's viewsCount in both directions.
     */
    public long views;
    /**
     * Time of the last updateCache call, returned by getCacheDate; null before the first update.
     */
    public Date date;
    public String description;
    public int monetizationMode;
    public String metadata;
    public String minRead;
    public boolean creatorsOnly;
    /**
     * Neither convert nor updateCache copies this value.
     */
    public long modifiedDate;

    public TopicsEntity() {
    }

    /**
     * Builds a new model from the given row, not from this instance, so it also serves as a static
     * helper. The id, date and modifiedDate fields are not copied to the model.
     */
    public static TopicsModel convert(TopicsEntity entityObject) {
        TopicsModel topicsModel = new TopicsModel();
        // Flags the returned model as coming from this cache.
        topicsModel.setCache(true);
        topicsModel.setContentWordCount(entityObject.getContentWordCount());
        topicsModel.setShareLink(entityObject.getShareLink());
        topicsModel.setPublishDate(entityObject.getPublishDate());
        topicsModel.setContent(entityObject.getContent());
        topicsModel.setContentUpdateAt(entityObject.getContentUpdateAt());
        topicsModel.setRepostCount(entityObject.getRepostCount());
        topicsModel.setPbcEnabled(entityObject.isPbcEnabled());
        topicsModel.setPreviewLink(entityObject.getPreviewLink());
        topicsModel.setPreviewToken(entityObject.getPreviewToken());
        topicsModel.setUid(entityObject.getUid());
        topicsModel.setAdultContent(entityObject.isAdultContent());
        topicsModel.setEnableComment(entityObject.isEnableComment());
        topicsModel.setUserUid(entityObject.getUserUid());
        topicsModel.setOnline(entityObject.isOnline());
        topicsModel.setTrending(entityObject.isTrending());
        topicsModel.setSubscribersCount(entityObject.getSubscriptionCount());
        topicsModel.setDescription(entityObject.getDescription());
        Gson gson = new Gson();
        // Gson returns null for null input and for the text "null", so a row without a narrator
        // yields a null narrator instead of an error.
        topicsModel.setNarrator(gson.newBuilder().create().fromJson(entityObject.getNarrator(), Narrator.class));
        topicsModel.setPublish(entityObject.isPublish());
        topicsModel.setCategory(entityObject.getCategory());
        topicsModel.setVotesCount(entityObject.getVotesCount());
        topicsModel.setViewsCount(entityObject.getViews());
        topicsModel.setCommentsCount(entityObject.getCommentsCount());
        topicsModel.setUsername(entityObject.getUsername());
        topicsModel.setMark4Deletion(entityObject.isMark4Deletion());
        topicsModel.setUnixTimestamp(entityObject.getTimeStamp());
        // Overwrites the description set above with subTitle; after updateCache both hold the same
        // text, so the result matches.
        topicsModel.setDescription(entityObject.getSubTitle());
        topicsModel.setTitle(entityObject.getTitle());
        topicsModel.setTitleImage(entityObject.getTitleImage());
        topicsModel.setLargeImage(entityObject.isLargeImage());
        topicsModel.setImage(entityObject.getImagePreview());
        topicsModel.setMonetized(entityObject.isMonetized());
        topicsModel.setMonetizationMode(entityObject.getMonetizationMode());
        topicsModel.setPrice(entityObject.getPrice());
        topicsModel.setUpdateAt(entityObject.getUpdatedAt());
        topicsModel.setTags(EntityCountHelper.convertList(entityObject.getTags()));
        topicsModel.setSuggested(entityObject.isSuggested());
        topicsModel.setMetadata(EntityCountHelper.convertToMap(entityObject.getMetadata()));
        topicsModel.setMinRead(entityObject.getMinRead());
        topicsModel.setCreatorsOnly(entityObject.isCreatorsOnly());
        return topicsModel;
    }

    private void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * The setter is private, so outside code changes uid through updateCache or by the public
     * field.
     */
    private void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The cache age is measured from the last updateCache stamp, not from any time carried by the
     * model.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public String getCategory() {
        return this.category;
    }

    public long getCommentsCount() {
        return this.commentsCount;
    }

    public String getContent() {
        return content;
    }

    public Date getContentUpdateAt() {
        return contentUpdateAt;
    }

    public int getContentWordCount() {
        return contentWordCount;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImagePreview() {
        return this.imagePreview;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getMinRead() {
        return minRead;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public int getMonetizationMode() {
        return monetizationMode;
    }

    public String getNarrator() {
        return narrator;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getPreviewToken() {
        return previewToken;
    }

    public double getPrice() {
        return price;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public String getShareLink() {
        return this.shareLink;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public long getSubscriptionCount() {
        return subscriptionCount;
    }

    public String getTags() {
        return tags;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleImage() {
        return this.titleImage;
    }

    public String getUid() {
        return uid;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getUsername() {
        return username;
    }

    public long getViews() {
        return views;
    }

    public long getVotesCount() {
        return this.votesCount;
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

    public boolean isMark4Deletion() {
        return mark4Deletion;
    }

    public boolean isMonetized() {
        return monetized;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isPbcEnabled() {
        return pbcEnabled;
    }

    public boolean isPublish() {
        return publish;
    }

    public boolean isSuggested() {
        return suggested;
    }

    public boolean isTrending() {
        return trending;
    }

    public void setAdultContent(boolean adultContent) {
        this.adultContent = adultContent;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUpdateAt(Date contentUpdateAt) {
        this.contentUpdateAt = contentUpdateAt;
    }

    public void setContentWordCount(int contentWordCount) {
        this.contentWordCount = contentWordCount;
    }

    public void setCreatorsOnly(boolean creatorsOnly) {
        this.creatorsOnly = creatorsOnly;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePreview(String imagePreview) {
        this.imagePreview = imagePreview;
    }

    public void setLargeImage(boolean largeImage) {
        this.largeImage = largeImage;
    }

    public void setMark4Deletion(boolean mark4Deletion) {
        this.mark4Deletion = mark4Deletion;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setMinRead(String minRead) {
        this.minRead = minRead;
    }

    public void setMonetizationMode(int monetizationMode) {
        this.monetizationMode = monetizationMode;
    }

    public void setMonetized(boolean monetized) {
        this.monetized = monetized;
    }

    public void setNarrator(String narrator) {
        this.narrator = narrator;
    }

    public void setOnline(boolean online) {
        this.online = online;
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

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscriptionCount(long subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }

    public void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public void setTrending(boolean trending) {
        this.trending = trending;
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

    public void setViews(long views) {
        this.views = views;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    /**
     * Returns true only when keep2All is set and the row is unpublished, or published and pinned
     * per AppUtils.isPinned. In every other case, including whenever keep2All is false, it first
     * deletes the cached responses and comments for this topic and then returns false. Example:
     * keep2All true, publish true and not pinned gives false, so the child caches for that uid are
     * cleared.
     */
    @Override
    public boolean canKeep(TopicsEntity entity, Erudire erudire, boolean keep2All) {
        // Starts false, so without keep2All the method always takes the clearing branch.
        boolean delete = false;
        if (keep2All) {
            // An unpublished row yields true without a pin lookup; isPinned runs only for
            // published rows.
            delete = !entity.isPublish() ? true : AppUtils.isPinned(entity.getUid());
        }
        if (delete) {
            return true;
        } else {
            // Response module rows are matched by contextUid alone.
            QueryBuilder<RespondModuleEntity> queryBuilder =
                    AppContainer.getInstance()
                            .getRespondModuleCacheManager()
                            .getQueryBuilder()
                            .equal(RespondModuleEntity_.contextUid, entity.getUid());
            // Each deleteCache call runs the query built just above it, on the same manager that
            // supplied the builder.
            AppContainer.getInstance()
                    .getRespondModuleCacheManager()
                    .deleteCache(queryBuilder);
            // Comments must match both contextUid and a contentSource of "Insights", so comments
            // with the same contextUid under another source stay cached.
            QueryBuilder<CommentEntity> commentEntityQueryBuilder =
                    AppContainer.getInstance()
                            .getCommentCacheManager()
                            .getQueryBuilder()
                            .equal(CommentEntity_.contextUid, entity.getUid())
                            .and()
                            .equal(CommentEntity_.contentSource, "Insights");
            AppContainer.getInstance().getCommentCacheManager().deleteCache(commentEntityQueryBuilder);
        }
        return false;
    }

    /**
     * Converts the passed row, not this one, by delegating to the static convert.
     */
    @Override
    public TopicsModel convertToModel(TopicsEntity object) {
        return convert(object);
    }

    /**
     * Copies the model into this row and returns this same instance, so the caller stores the
     * changed object. id and modifiedDate are left as they were.
     */
    @Override
    public TopicsEntity updateCache(TopicsModel model) {
        setCommentsCount(model.getCommentsCount());
        setShareLink(model.getShareLink());
        setPublishDate(model.getPublishDate());
        setContentWordCount(model.getContentWordCount());
        setAdultContent(model.isAdultContent());
        setEnableComment(model.isEnableComment());
        setContent(model.getContent());
        setContentUpdateAt(model.getContentUpdateAt());
        setDescription(model.getDescription());
        // The row's uid follows the model's uid, and canKeep uses it to find the dependent cache
        // rows.
        setUid(model.getUid());
        setPreviewLink(model.getPreviewLink());
        setPreviewToken(model.getPreviewToken());
        setUserUid(model.getUserUid());
        setRepostCount(model.getRepostCount());
        setOnline(model.isOnline());
        setUpdatedAt(model.getUpdateAt());
        setPublish(model.isPublish());
        setCategory(model.getCategory());
        setTrending(model.isTrending());
        setVotesCount(model.getVotesCount());
        // Repeats the earlier commentsCount assignment with the same value, so the order of the
        // two does not matter.
        setCommentsCount(model.getCommentsCount());
        setUsername(model.getUsername());
        setMonetized(model.isMonetized());
        setMonetizationMode(model.getMonetizationMode());
        setPrice(model.getPrice());
        setPbcEnabled(model.isPbcEnabled());
        // Serializing here and parsing in convert is how the narrator moves between model and row.
        setNarrator(new Gson().toJson(model.getNarrator()));
        setMark4Deletion(model.isMark4Deletion());
        setTimeStamp(model.getUnixTimestamp());
        setTitle(model.getTitle());
        setTitleImage(model.getTitleImage());
        // subTitle gets the model's description too; since convert reads subTitle last, changing
        // only one of the two before convert changes which text the model shows.
        setSubTitle(model.getDescription());
        setLargeImage(model.isLargeImage());
        setImagePreview(model.getImage());
        setViews(model.getViewsCount());
        // The refresh time comes from DateUtils, not from the model; the model's own time goes
        // into timeStamp.
        setDate(DateUtils.currentDate());
        setSubscriptionCount(model.getSubscribersCount());
        setSuggested(model.isSuggested());
        // Tags become one string here, and convertList in convert splits them back into a list.
        setTags(EntityCountHelper.convertToString(model.getTags()));
        // The metadata map is flattened to a string, which convertToMap in convert turns back into
        // a map.
        setMetadata(EntityCountHelper.convertMapToString(model.getMetadata()));
        setMinRead(model.getMinRead());
        setCreatorsOnly(model.isCreatorsOnly());
        return this;
    }
}
