/*
 * Keeps a feed post in the local ObjectBox cache and converts it to and from the network-side
 * UserPostModel. updateCache copies a model into this instance, encoding the metadata map and the
 * reference and respond lists as strings and stamping the cache date. convertToModel builds a
 * model from a given entity by decoding those strings. canKeep returns whether a post is kept;
 * when it is not, it first deletes the post's cached comments. UserPostEntityCursor stores the
 * entity, reading the public fields through these getters.
 */
package com.evrovan.erudirereader.model.feed.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;

import java.util.Date;

import unnamed.AppContainer;
import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class UserPostEntity implements CacheEntity<UserPostModel, UserPostEntity> {

    /**
     * Row id in the box. It is 0 until the first put, after which UserPostEntityCursor.put stores
     * the assigned id here. updateCache never changes it, so an entity loaded from the box,
     * refreshed and put again rewrites the same row instead of adding one.
     */
    public long id;
    /**
     * Every updateCache call sets this to the current date, and getCacheDate returns it. It
     * records when this row was last refreshed from a model, not when the post was written.
     */
    public Date date;
    public String uid;
    public String userUid;
    public String body;
    public String image;
    /**
     * responds, referenceUsers and referenceLink hold list data encoded as single strings.
     * updateCache encodes them with RespondData.getRespondToString and
     * EntityCountHelper.convertToString, and convertToModel decodes them with
     * getRespondsStringToStringList and convertList.
     */
    public String responds;
    public String referenceUsers;
    public String referenceLink;
    /**
     * convertToModel derives the model's timestamp from this value alone. The timeStamp Date below
     * is stored from the model but is not read back there.
     */
    public long unixTimestamp;
    public Date timeStamp;
    public String title;
    public String shareLink;
    public String username;
    /**
     * metadataKey and metadataValue are the two strings that
     * EntityCountHelper.setKeyAndValuesToParam produces from the model. getMapFromParam needs both
     * to rebuild the map, so they only make sense as a pair.
     */
    public String metadataKey;
    public String metadataValue;
    public long votesCount;
    public long commentsCount;
    public long viewsCount;
    public boolean abstractImage;
    public String rawBody;
    public long repostCount;
    public boolean edited;
    public boolean creatorOnly;

    /**
     * ObjectBox uses this no-argument constructor to create instances when reading rows;
     * updateCache can then fill an instance from a model.
     */
    public UserPostEntity() {

    }


    // Own posts are kept when requested; otherwise the post's cached comments are dropped.
    @Override
    public boolean canKeep(UserPostEntity entity, Erudire erudire, boolean deleteCached) {
        // Both conditions are needed to keep a post. When deleteCached is false, even the current
        // user's posts fall through and lose their comments. When deleteCached is true, userUid
        // must be non-null, because equals is called on it.
        if (deleteCached && entity.getUserUid().equals(Erudire.getCurrentUserId()))
            return true;

        // The comment cache's builder is narrowed to comments whose contextUid is this post's uid
        // and whose contentSource is "Posts", the same name convertToModel sets as the collection.
        // Every matching comment is deleted before false is returned.
        QueryBuilder<CommentEntity> queryBuilder = AppContainer.getInstance().getCommentCacheManager().getQueryBuilder();
        QueryBuilder<CommentEntity> builder = queryBuilder.equal(CommentEntity_.contextUid, entity.getUid())
                .and().equal(CommentEntity_.contentSource, "Posts");

        AppContainer.getInstance().getCommentCacheManager()
                .deleteCache(builder);

        return false;
    }

    /**
     * Reads only the entity argument, never this, so any instance can convert any entity. Each
     * encoded field is decoded with the counterpart of the helper updateCache used to encode it.
     */
    @Override
    public UserPostModel convertToModel(UserPostEntity entity) {
        UserPostModel model = new UserPostModel();

        model.setUid(entity.getUid());
        model.setUnixTimestamp(entity.getUnixTimestamp());
        // The model's timestamp is recomputed from unixTimestamp through
        // DateUtils.dateFromSeconds; the stored timeStamp field is not copied.
        model.setTimestamp(DateUtils.dateFromSeconds(entity.getUnixTimestamp()));
        model.setMetadata(EntityCountHelper.getMapFromParam(entity.getMetadataKey(), entity.getMetadataValue()));
        model.setVotesCount(entity.getVotesCount());
        model.setRepostCount(entity.getRepostCount());
        model.setEdited(entity.isEdited());
        model.setViewsCount(entity.getViewsCount());
        model.setRawBody(entity.getRawBody());
        model.setCommentsCount(entity.getCommentsCount());
        // collection is not stored in the entity. Every converted post gets "Posts", which is also
        // the contentSource that canKeep filters comments by.
        model.setCollection("Posts");
        model.setShareLink(entity.getShareLink());
        model.setImage(entity.getImage());
        model.setBody(entity.getBody());
        model.setAbstractImage(entity.isAbstractImage());
        model.setUsername(entity.getUsername());
        model.setUserUid(entity.getUserUid());
        model.setReferenceUsers(EntityCountHelper.convertList(entity.getReferenceUsers()));
        model.setReferenceLink(EntityCountHelper.convertList(entity.getReferenceLink()));
        model.setResponds(RespondData.getRespondsStringToStringList(entity.getResponds()));
        model.setTitle(entity.getTitle());
        model.setCreatorsOnly(entity.isCreatorOnly());

        return model;
    }

    /**
     * Mutates and returns this instance rather than a new one, so the result can go straight to a
     * put. Every field except id is overwritten, so a null string in the model clears the cached
     * value.
     */
    @Override
    public UserPostEntity updateCache(UserPostModel userPostModel) {
        setUid(userPostModel.getUid());
        setUnixTimestamp(userPostModel.getUnixTimestamp());
        setTimeStamp(userPostModel.getTimestamp());
        setEdited(userPostModel.isEdited());
        // setKeyAndValuesToParam returns a two-element array: index 0 is stored as the key string
        // and index 1 as the value string.
        String[] keyValues = EntityCountHelper.setKeyAndValuesToParam(userPostModel);
        setMetadataKey(keyValues[0]);
        setMetadataValue(keyValues[1]);
        setVotesCount(userPostModel.getVotesCount());
        setViewsCount(userPostModel.getViewsCount());
        setRepostCount(userPostModel.getRepostCount());
        setCommentsCount(userPostModel.getCommentsCount());
        setShareLink(userPostModel.getShareLink());
        setRawBody(userPostModel.getRawBody());
        setImage(userPostModel.getImage());
        setBody(userPostModel.getBody());
        setUsername(userPostModel.getUsername());
        setAbstractImage(userPostModel.isAbstractImage());
        setUserUid(userPostModel.getUserUid());
        setReferenceUsers(EntityCountHelper.convertToString(userPostModel.getReferenceUsers()));
        setReferenceLink(EntityCountHelper.convertToString(userPostModel.getReferenceLink()));
        setResponds(RespondData.getRespondToString(userPostModel.getResponds()));
        setTitle(userPostModel.getTitle());
        setCreatorOnly(userPostModel.isCreatorsOnly());
        // Stamps the refresh time last. This is the value getCacheDate reports, and it is
        // independent of the post's own timestamps.
        setDate(DateUtils.currentDate());
        return this;
    }

    /**
     * Gives CacheEntity the cache date. It is null on an entity that has never gone through
     * updateCache.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public String getBody() {
        return body;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMetadataKey() {
        return metadataKey;
    }

    public String getMetadataValue() {
        return metadataValue;
    }

    public String getRawBody() {
        return rawBody;
    }

    public String getReferenceLink() {
        return referenceLink;
    }

    public String getReferenceUsers() {
        return referenceUsers;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public String getResponds() {
        return responds;
    }

    public String getShareLink() {
        return shareLink;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getUsername() {
        return username;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public long getVotesCount() {
        return votesCount;
    }

    public boolean isAbstractImage() {
        return abstractImage;
    }

    public boolean isCreatorOnly() {
        return creatorOnly;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setAbstractImage(boolean abstractImage) {
        this.abstractImage = abstractImage;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setCreatorOnly(boolean creatorOnly) {
        this.creatorOnly = creatorOnly;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * UserPostEntityCursor.put calls this with the id the box assigned.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMetadataKey(String metadataKey) {
        this.metadataKey = metadataKey;
    }

    public void setMetadataValue(String metadataValue) {
        this.metadataValue = metadataValue;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }

    public void setReferenceLink(String referenceLink) {
        this.referenceLink = referenceLink;
    }

    public void setReferenceUsers(String referenceUsers) {
        this.referenceUsers = referenceUsers;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setResponds(String responds) {
        this.responds = responds;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }
}
