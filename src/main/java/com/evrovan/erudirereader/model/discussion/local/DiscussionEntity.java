/*
 * Stores one discussion question as a local ObjectBox row and converts it to and from
 * QuestionModel. update copies a QuestionModel in, turning its lists and map into strings through
 * EntityCountHelper and RespondData, and stamps date with the current time. paste builds a fresh
 * QuestionModel back from a row and marks it as cached. The cache layer reaches these through
 * updateCache, convertToModel and getCacheDate, while canKeep clears this discussion's cached
 * comments. DiscussionEntityCursor reads the getters when writing the row.
 */
package com.evrovan.erudirereader.model.discussion.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.Map;

import unnamed.AppContainer;
import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class DiscussionEntity implements CacheEntity<QuestionModel, DiscussionEntity> {

    /**
     * ObjectBox primary key: 0 marks a row not yet stored, and a put fills in the assigned id.
     * update never touches it, so updating a loaded entity keeps its row.
     */
    @Id
    public long id;

    public String uid;

    /**
     * The question's tag list flattened by EntityCountHelper.convertToString; paste splits it back
     * with convertList.
     */
    public String tag;

    /**
     * The time update last ran, taken from DateUtils.currentDate rather than from the model;
     * getCacheDate returns this value.
     */
    public Date date;

    /**
     * Copied from the model's timestamp, but paste rebuilds the model's timestamp from unixDate
     * instead of reading this field.
     */
    public Date timeStamp;

    public Date updatedAt;

    public String markedComment;

    public boolean answered;

    public long commentsCount;

    public long votesCount;

    public long repostCount;

    public long subscriptionCount;

    /**
     * Holds the model's title; by the same mapping postDescription holds its description, postlink
     * its reference links and deeplink its share link.
     */
    public String question;

    public String postlink;

    public String referenceUsers;

    /**
     * The responds list serialized by RespondData.getRespondToString and read back with
     * getRespondsStringToStringList.
     */
    public String respondList;

    public String postDescription;

    public boolean creatorsOnly;


    public String userUid;

    public String username;

    public String rawDescription;

    public String deeplink;

    public long views;

    /**
     * Mirrors QuestionModel.isDeletable.
     */
    public boolean deletePrivilege;

    public long unixDate;

    public boolean mark4Deletion;

    public boolean trending;

    /**
     * Both flags are only ever switched on by update, which ORs the incoming value with the stored
     * one, so update never clears them.
     */
    public boolean myActivityPost;
    public boolean followUp;

    /**
     * The model's metadata map flattened by EntityCountHelper.convertMapToString.
     */
    public String metadata;

    public DiscussionEntity(){
    }

    @Override
    public boolean canKeep(DiscussionEntity dataHolder, Erudire erudire, boolean refresh) {
        QueryBuilder<CommentEntity> commentEntityQuery = AppContainer.getInstance().getCommentCacheManager().getQueryBuilder()
                .equal(CommentEntity_.contextUid, dataHolder.getUid()).and()
                .equal(CommentEntity_.contentSource,"DiscussionQA");

        AppContainer.getInstance().getCommentCacheManager().deleteCache(commentEntityQuery);

        return false;
    }

    @Override
    public DiscussionEntity updateCache(QuestionModel object) {
        return update(object);
    }

    @Override
    public Date getCacheDate() {
        return getDate();
    }

    @Override
    public QuestionModel convertToModel(DiscussionEntity dataHolder) {
        return paste(dataHolder);
    }

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTag() {
        return tag;
    }

    public Date getDate() {
        return date;
    }

    public String getMarkedComment() {
        return markedComment;
    }

    public boolean isAnswered() {
        return answered;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public long getVotesCount() {
        return votesCount;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public String getQuestion() {
        return question;
    }

    public String getPostlink() {
        return postlink;
    }

    public String getReferenceUsers() {
        return referenceUsers;
    }

    public String getRespondList() {
        return respondList;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getUsername() {
        return username;
    }

    public String getRawDescription() {
        return rawDescription;
    }

    public long getViews() {
        return views;
    }

    public boolean isDeletePrivilege() {
        return deletePrivilege;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public long getUnixDate() {
        return unixDate;
    }

    public boolean isMark4Deletion() {
        return mark4Deletion;
    }

    public boolean isTrending() {
        return trending;
    }

    public long getSubscriptionCount() {
        return subscriptionCount;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public boolean isCreatorsOnly() {
        return creatorsOnly;
    }

    public String getMetadata() {
        return metadata;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isMyActivityPost() {
        return myActivityPost;
    }

    public boolean isFollowUp() {
        return followUp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMarkedComment(String markedComment) {
        this.markedComment = markedComment;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setPostlink(String postlink) {
        this.postlink = postlink;
    }

    public void setReferenceUsers(String referenceUsers) {
        this.referenceUsers = referenceUsers;
    }

    public void setRespondList(String respondList) {
        this.respondList = respondList;
    }

    public void setPostDescription(String postDescription) {
        this.postDescription = postDescription;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRawDescription(String rawDescription) {
        this.rawDescription = rawDescription;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setDeletePrivilege(boolean deletePrivilege) {
        this.deletePrivilege = deletePrivilege;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setUnixDate(long unixDate) {
        this.unixDate = unixDate;
    }

    public void setMark4Deletion(boolean mark4Deletion) {
        this.mark4Deletion = mark4Deletion;
    }

    public void setTrending(boolean trending) {
        this.trending = trending;
    }

    public void setSubscriptionCount(long subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setCreatorsOnly(boolean creatorsOnly) {
        this.creatorsOnly = creatorsOnly;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setMyActivityPost(boolean myActivityPost) {
        this.myActivityPost = myActivityPost;
    }

    public void setFollowUp(boolean isFollowUp) {
        this.followUp = isFollowUp;
    }

    public DiscussionEntity update(QuestionModel questionModel) {
        // Every field except id is overwritten from the model, so the same entity can be refreshed
        // in place and re-put to the same row.
        setUid(questionModel.getUid());
        setUnixDate(questionModel.getUnixTimestamp());
        setMarkedComment(questionModel.getMarkedComment());
        setRepostCount(questionModel.getRepostCount());
        setAnswered(questionModel.isAnswered());

        setRawDescription(questionModel.getRawDescription());
        // These string forms must stay in step with the convertList calls in paste, or lists will
        // not survive a round trip.
        setPostlink(EntityCountHelper.convertToString(questionModel.getReferenceLink()));
        setTag(EntityCountHelper.convertToString(questionModel.getTags()));

        setReferenceUsers(EntityCountHelper.convertToString(questionModel.getReferenceUsers()));

        setRespondList(RespondData.getRespondToString(questionModel.getResponds()));
        setCommentsCount(questionModel.getCommentsCount());
        setVotesCount(questionModel.getVotesCount());

        setPostDescription(questionModel.getDescription());
        setQuestion(questionModel.getTitle());

        setUserUid(questionModel.getUserUid());
        setSubscriptionCount(questionModel.getSubscribersCount());

        setUsername(questionModel.getUsername());

        setViews(questionModel.getViewsCount());

        setDeletePrivilege(questionModel.isDeletable());
        setDeeplink(questionModel.getShareLink());
        setMark4Deletion(questionModel.isMark4Deletion());
        setTrending(questionModel.isTrending());

        // Example: stored true and incoming false stays true; stored false and incoming true
        // becomes true.
        setMyActivityPost(isMyActivityPost() || questionModel.isMyActivityPost());
        setFollowUp(isFollowUp() || questionModel.isFollowUp());

        setTimeStamp(questionModel.getTimestamp());
        setMetadata(EntityCountHelper.convertMapToString(questionModel.getMetadata()));
        // Stamps the write time here, so getCacheDate reflects when the row was refreshed, not
        // when the question was posted.
        setDate(DateUtils.currentDate());
        setUpdatedAt(questionModel.getUpdateAt());
        setCreatorsOnly(questionModel.isCreatorsOnly());
        return this;
    }

    /**
     * Static and side-effect free on the entity; each call returns a new QuestionModel.
     */
    public static QuestionModel paste(DiscussionEntity discussionEntity) {
        QuestionModel discussPageModel = new QuestionModel();
        // The cache flag is set here and again just before returning, so the result always leaves
        // marked as cached.
        discussPageModel.setCache(true);

        discussPageModel.setUid(discussionEntity.getUid());

        discussPageModel.setAnswered(discussionEntity.isAnswered());
        discussPageModel.setRepostCount(discussionEntity.getRepostCount());
        discussPageModel.setUnixTimestamp(discussionEntity.getUnixDate());
        // The timestamp is rebuilt from unixDate through DateUtils.dateFromSeconds; the stored
        // timeStamp field is not read here.
        discussPageModel.setTimestamp(DateUtils.dateFromSeconds(discussionEntity.getUnixDate()));
        discussPageModel.setMarkedComment(discussionEntity.getMarkedComment());

        discussPageModel.setTags(EntityCountHelper.convertList(discussionEntity.getTag()));
        discussPageModel.setRawDescription(discussionEntity.getRawDescription());
        discussPageModel.setReferenceLink(EntityCountHelper.convertList(discussionEntity.getPostlink()));

        discussPageModel.setReferenceUsers(EntityCountHelper.convertList(discussionEntity.getReferenceUsers()));

        discussPageModel.setResponds(RespondData.getRespondsStringToStringList(discussionEntity.getRespondList()));

        discussPageModel.setCommentsCount(discussionEntity.getCommentsCount());
        discussPageModel.setVotesCount(discussionEntity.getVotesCount());

        discussPageModel.setDescription(discussionEntity.getPostDescription());
        discussPageModel.setTitle(discussionEntity.getQuestion());
        discussPageModel.setUserUid(discussionEntity.getUserUid());
        discussPageModel.setUsername(discussionEntity.getUsername());

        discussPageModel.setViewsCount(discussionEntity.getViews());
        discussPageModel.setDeletable(discussionEntity.isDeletePrivilege());
        discussPageModel.setShareLink(discussionEntity.getDeeplink());
        discussPageModel.setMark4Deletion(discussionEntity.isMark4Deletion());
        discussPageModel.setTrending(discussionEntity.isTrending());
        // Only myActivityPost is copied back; followUp, date and timeStamp stay on the entity.
        discussPageModel.setMyActivityPost(discussionEntity.isMyActivityPost());

        // Reverses the convertMapToString done in update.
        Map<String,Object> tagMap = EntityCountHelper.convertToMap(discussionEntity.getMetadata());

        discussPageModel.setMetadata(tagMap);
        discussPageModel.setSubscribersCount(discussionEntity.getSubscriptionCount());
        discussPageModel.setCreatorsOnly(discussionEntity.isCreatorsOnly());
        discussPageModel.setUpdateAt(discussionEntity.getUpdatedAt());

        discussPageModel.setCache(true);
        return discussPageModel;
    }
}
