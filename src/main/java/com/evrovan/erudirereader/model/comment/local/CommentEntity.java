/*
 * Maps one cached comment between the remote CommentModel and a flat ObjectBox row, and prunes
 * related rows in the cache. Lists and maps from the model are flattened to strings on the way in
 * through EntityCountHelper and RespondData, and the same helpers parse them back on the way out,
 * so the write and read forms must stay matched. updateCache copies a model into this row and
 * stamps the cache date, and convertToModel rebuilds a model from a stored row. canKeep deletes
 * cached sub comments that reply to a top-level comment, and it returns false for every entity.
 */
package com.evrovan.erudirereader.model.comment.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.query.QueryBuilder;

import java.util.Date;

import unnamed.AppContainer;
import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class CommentEntity implements CacheEntity<CommentModel, CommentEntity> {
    /**
     * ObjectBox key: 0 marks a row not yet stored, and the cursor's put writes the assigned id
     * back here.
     */
    @Id
    public long id;
    /**
     * Set by update from DateUtils.currentDate() rather than copied from the model; getCacheDate
     * returns it.
     */
    public Date date;
    /**
     * Unix timestamp from the model; convert passes it on both raw and through
     * DateUtils.dateFromSeconds.
     */
    public long timeStamp;
    public long editDate;
    public String commentUid;
    public String plainComment;
    public String userUid;
    public String contentSource;
    public boolean firstComment;
    public boolean subComment;
    public boolean edited;
    public boolean firstSubComment;
    /**
     * Metadata map flattened by EntityCountHelper.convertMapToString and read back with
     * convertToMap.
     */
    public String metaData;
    public long votesCount;
    public String title;
    public long commentsCount;
    public String contextUid;
    /**
     * List flattened by EntityCountHelper.convertToString; convert parses it again with
     * convertList.
     */
    public String referenceLink;
    public String comment;
    public String username;
    public boolean correct;
    public String replyToUid;
    public String replyToUserUid;
    public String subReplyToUid;
    public String subReplyToUserUid;
    public String subReplyUsername;
    public boolean contextOwner;
    /**
     * Responds flattened by RespondData.getRespondToString and parsed back by
     * getRespondsStringToStringList.
     */
    public String respondList;
    /**
     * Flattened id list, written and read through EntityCountHelper like referenceLink.
     */
    public String respondIds;
    /**
     * Flattened user list, handled by the same EntityCountHelper pair.
     */
    public String referenceUsers;
    public String anonymousUid;


    /**
     * No-argument constructor lets ObjectBox create instances when it reads rows.
     */
    public CommentEntity() {
    }

    /**
     * Builds a fresh CommentModel from a stored row and leaves the entity unchanged. The
     * collection is fixed to "Comments", and the flattened list and map columns are parsed back by
     * the helpers that wrote them in update.
     */
    public static CommentModel convert(CommentEntity commentEntity) {
        CommentModel commentModel = new CommentModel();

        // One stored value feeds both the raw Unix timestamp and its Date form.
        commentModel.setUnixTimestamp(commentEntity.getTimeStamp());
        commentModel.setTimestamp(DateUtils.dateFromSeconds(commentEntity.getTimeStamp()));

        commentModel.setContextUid(commentEntity.getContextUid());

        commentModel.setUid(commentEntity.getCommentUid());
        commentModel.setFirstComment(commentEntity.getFirstComment());
        commentModel.setFirstSubComment(commentEntity.isFirstSubComment());

        commentModel.setContentSource(commentEntity.getContentSource());
        commentModel.setUserUid(commentEntity.getUserUid());
        commentModel.setCollection("Comments");
        commentModel.setVotesCount(commentEntity.getVotesCount());
        commentModel.setCommentsCount(commentEntity.getCommentsCount());
        commentModel.setTitle(commentEntity.getTitle());

        commentModel.setResponds(RespondData.getRespondsStringToStringList(commentEntity.getRespondList()));
        commentModel.setReferenceUsers(EntityCountHelper.convertList(commentEntity.getReferenceUsers()));
        commentModel.setReferenceLink(EntityCountHelper.convertList(commentEntity.getReferenceLink()));
        commentModel.setRespondIds(EntityCountHelper.convertList(commentEntity.getRespondIds()));
        commentModel.setContextOwner(commentEntity.isContextOwner());
        commentModel.setReplyToUserUid(commentEntity.getReplyToUserUid());
        commentModel.setSubReplyToUserUid(commentEntity.getSubReplyToUserUid());

        commentModel.setAnonymousUid(commentEntity.getAnonymousUid());

        commentModel.setPlainComment(commentEntity.getPlainComment());
        commentModel.setComment(commentEntity.getComment());
        commentModel.setUsername(commentEntity.getUsername());
        commentModel.setCorrect(commentEntity.isCorrect());
        commentModel.setReplyToUid(commentEntity.getReplyToUid());
        commentModel.setSubReplyToUserUid(commentEntity.getSubReplyToUid());
        commentModel.setSubReplyUsername(commentEntity.getSubReplyUsername());
        commentModel.setSubComment(commentEntity.isSubComment());
        commentModel.setEdited(commentEntity.isEdited());

        // editDate is copied as a plain long in both directions; unlike timeStamp, it gets no Date
        // conversion.
        commentModel.setEditDate(commentEntity.getEditDate());

        commentModel.setMetadata(EntityCountHelper.convertToMap(commentEntity.getMetaData()));

        return commentModel;
    }


    /**
     * Overwrites every mapped column of this row from the model and returns this, so updateCache
     * hands the same instance back. The id is never touched, so an existing row keeps its key when
     * it is stored again.
     */
    private CommentEntity update(CommentModel commentModel) {
        this.setTimeStamp(commentModel.getUnixTimestamp());
        // The cache date is the moment of this update, not a value taken from the model.
        this.setDate(DateUtils.currentDate());
        this.setContextUid(commentModel.getContextUid());
        this.setCommentUid(commentModel.getUid());
        this.setFirstComment(commentModel.isFirstComment());
        this.setFirstSubComment(commentModel.isFirstSubComment());
        this.setVotesCount(commentModel.getVotesCount());
        this.setCommentsCount(commentModel.getCommentsCount());

        this.setContentSource(commentModel.getContentSource());
        this.setUserUid(commentModel.getUserUid());
        this.setTitle(commentModel.getTitle());
        this.setReferenceUsers(EntityCountHelper.convertToString(commentModel.getReferenceUsers()));
        this.setReferenceLink(EntityCountHelper.convertToString(commentModel.getReferenceLink()));

        this.setRespondList(RespondData.getRespondToString(commentModel.getResponds()));
        this.setRespondIds(EntityCountHelper.convertToString(commentModel.getRespondIds()));

        this.setContextOwner(commentModel.isContextOwner());
        this.setReplyToUserUid(commentModel.getReplyToUserUid());
        this.setSubReplyToUserUid(commentModel.getSubReplyToUserUid());
        this.setAnonymousUid(commentModel.getAnonymousUid());
        this.setPlainComment(commentModel.getPlainComment());
        this.setComment(commentModel.getComment());
        this.setUsername(commentModel.getUsername());
        this.setCorrect(commentModel.isCorrect());
        this.setReplyToUid(commentModel.getReplyToUid());
        this.setSubReplyToUid(commentModel.getSubReplyToUserUid());
        this.setSubReplyUsername(commentModel.getSubReplyUsername());
        this.setSubComment(commentModel.isSubComment());
        this.setEdited(commentModel.isEdited());

        this.setEditDate(commentModel.getEditDate());
        this.setMetaData(EntityCountHelper.convertMapToString(commentModel.getMetadata()));

        return this;
    }

    public String getAnonymousUid() {
        return anonymousUid;
    }

    public void setAnonymousUid(String anonymousUid) {
        this.anonymousUid = anonymousUid;
    }

    /**
     * Reports date, which update sets, instead of the comment's own timestamp.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentUid() {
        return commentUid;
    }

    public void setCommentUid(String commentUid) {
        this.commentUid = commentUid;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public String getContextUid() {
        return contextUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getEditDate() {
        return editDate;
    }

    public void setEditDate(long editDate) {
        this.editDate = editDate;
    }

    /**
     * Reads the same field as isFirstComment; convert uses this getter, and the cursor uses the
     * other one.
     */
    public boolean getFirstComment() {
        return this.firstComment;
    }

    public void setFirstComment(boolean firstComment) {
        this.firstComment = firstComment;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getPlainComment() {
        return plainComment;
    }

    public void setPlainComment(String plainComment) {
        this.plainComment = plainComment;
    }

    public String getReferenceLink() {
        return referenceLink;
    }

    public void setReferenceLink(String referenceLink) {
        this.referenceLink = referenceLink;
    }

    public String getReferenceUsers() {
        return referenceUsers;
    }

    public void setReferenceUsers(String referenceUsers) {
        this.referenceUsers = referenceUsers;
    }

    public String getReplyToUid() {
        return replyToUid;
    }

    public void setReplyToUid(String replyToUid) {
        this.replyToUid = replyToUid;
    }

    public String getReplyToUserUid() {
        return replyToUserUid;
    }

    public void setReplyToUserUid(String replyToUserUid) {
        this.replyToUserUid = replyToUserUid;
    }

    public String getRespondIds() {
        return respondIds;
    }

    public void setRespondIds(String respondIds) {
        this.respondIds = respondIds;
    }

    public String getRespondList() {
        return respondList;
    }

    public void setRespondList(String respondList) {
        this.respondList = respondList;
    }

    public String getSubReplyToUid() {
        return subReplyToUid;
    }

    public void setSubReplyToUid(String subReplyToUid) {
        this.subReplyToUid = subReplyToUid;
    }

    public String getSubReplyToUserUid() {
        return subReplyToUserUid;
    }

    public void setSubReplyToUserUid(String subReplyToUserUid) {
        this.subReplyToUserUid = subReplyToUserUid;
    }

    public String getSubReplyUsername() {
        return subReplyUsername;
    }

    public void setSubReplyUsername(String subReplyUsername) {
        this.subReplyUsername = subReplyUsername;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getVotesCount() {
        return votesCount;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    public boolean isContextOwner() {
        return contextOwner;
    }

    public void setContextOwner(boolean contextOwner) {
        this.contextOwner = contextOwner;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isFirstComment() {
        return this.firstComment;
    }

    public void setFirstSubComment(boolean firstSubComment) {
        this.firstSubComment = firstSubComment;
    }

    public boolean isFirstSubComment() {
        return this.firstSubComment;
    }

    public boolean isSubComment() {
        return this.subComment;
    }

    public void setSubComment(boolean subComment) {
        this.subComment = subComment;
    }

    /**
     * Returns false on both branches, whatever the arguments; for a top-level comment it first
     * removes the cached replies.
     */
    @Override
    public boolean canKeep(CommentEntity commentEntity, Erudire context, boolean isDetail) {
        // Sub comments skip the cleanup, so only a top-level comment triggers deletion of the rows
        // that answer it.
        if (!commentEntity.isSubComment()) {
            // Drop cached sub comments that reply to this comment
            QueryBuilder<CommentEntity> quoteQueryBuilder = AppContainer.getInstance().getCommentCacheManager().getQueryBuilder();
            // Both conditions must hold: the row is a sub comment, and its replyToUid equals this
            // comment's uid. For a comment with uid c1, only cached sub comments with replyToUid
            // c1 are removed, and top-level rows are left alone.
            quoteQueryBuilder.equal(CommentEntity_.subComment, true).and().equal(
                    CommentEntity_.replyToUid, commentEntity.getCommentUid()
            );

            // The cache manager that supplied the builder also runs the delete.
            AppContainer.getInstance().getCommentCacheManager().deleteCache(quoteQueryBuilder);
        }

        return false;
    }

    @Override
    public CommentModel convertToModel(CommentEntity commentEntity) {
        return convert(commentEntity);
    }


    /**
     * Mutates and returns this instance rather than building a new one.
     */
    @Override
    public CommentEntity updateCache(CommentModel data) {
        return this.update(data);
    }

}
