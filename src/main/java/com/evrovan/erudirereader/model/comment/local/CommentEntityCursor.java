/*
 * Writes CommentEntity rows into ObjectBox by packing the properties into a chain of native
 * collect calls. Property ids are read once from CommentEntity_ into constants. put sends the
 * string columns four at a time and ends with two mixed calls that carry longs and ints. The last
 * call returns the row id, which put stores back on the entity. Factory lets the store create this
 * cursor for a given transaction.
 */
package com.evrovan.erudirereader.model.comment.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for CommentEntity.
 */
public final class CommentEntityCursor extends Cursor<CommentEntity> {
    // Fields / properties
    public static final CommentEntity_.CommentEntityIdGetter ID_GETTER = CommentEntity_.__ID_GETTER;

    /**
     * Numeric property ids from CommentEntity_; put tags each value with one of these so the store
     * knows which column it fills.
     */
    public static final int __ID_date = CommentEntity_.date.id;
    public static final int __ID_timeStamp = CommentEntity_.timeStamp.id;
    public static final int __ID_commentUid = CommentEntity_.commentUid.id;
    public static final int __ID_plainComment = CommentEntity_.plainComment.id;
    public static final int __ID_userUid = CommentEntity_.userUid.id;
    public static final int __ID_firstComment = CommentEntity_.firstComment.id;
    public static final int __ID_firstSubComment = CommentEntity_.firstSubComment.id;
    public static final int __ID_contentSource = CommentEntity_.contentSource.id;
    public static final int __ID_votesCount = CommentEntity_.votesCount.id;
    public static final int __ID_title = CommentEntity_.title.id;
    public static final int __ID_commentsCount = CommentEntity_.commentsCount.id;
    public static final int __ID_contextUid = CommentEntity_.contextUid.id;
    public static final int __ID_referenceLink = CommentEntity_.referenceLink.id;
    public static final int __ID_comment = CommentEntity_.comment.id;
    public static final int __ID_username = CommentEntity_.username.id;
    public static final int __ID_correct = CommentEntity_.correct.id;
    public static final int __ID_replyToUid = CommentEntity_.replyToUid.id;
    public static final int __ID_subReplyToUid = CommentEntity_.subReplyToUid.id;
    public static final int __ID_subReplyUsername = CommentEntity_.subReplyUsername.id;
    public static final int __ID_subComment = CommentEntity_.subComment.id;
    public static final int __ID_edited = CommentEntity_.edited.id;
    public static final int __ID_editDate = CommentEntity_.editDate.id;
    public static final int __ID_metaData = CommentEntity_.metaData.id;
    public static final int __ID_respondList = CommentEntity_.respondList.id;
    public static final int __ID_respondIds = CommentEntity_.respondIds.id;
    public static final int __ID_referenceUsers = CommentEntity_.referenceUsers.id;
    public static final int __ID_contextOwner = CommentEntity_.contextOwner.id;
    public static final int __ID_replyToUserUid = CommentEntity_.replyToUserUid.id;
    public static final int __ID_subReplyToUserUid = CommentEntity_.subReplyToUserUid.id;
    public static final int __ID_anonymousUid = CommentEntity_.anonymousUid.id;

    /**
     * Reads the id through CommentEntity_'s shared getter.
     */
    @Override
    public final long getId(CommentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public CommentEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CommentEntity_.__INSTANCE, boxStore);
    }

    /**
     * Builds one record across six collect calls. The first passes flag 1 to start the record, the
     * middle calls pass 0, and the last passes 2 with the entity id to finish it, so the calls
     * must stay in this order on the same cursor.
     */
    @Override
    public final long put(CommentEntity entity) {
        String commentUid = entity.getCommentUid();
        // A null string gets property id 0, which makes the collect call skip that slot, so null
        // columns are left unset instead of being written.
        int __id2 = commentUid != null ? __ID_commentUid : 0;
        String plainComment = entity.getPlainComment();
        int __id3 = plainComment != null ? __ID_plainComment : 0;
        String userUid = entity.getUserUid();
        int __id4 = userUid != null ? __ID_userUid : 0;
        String contentSource = entity.getContentSource();
        int __id5 = contentSource != null ? __ID_contentSource : 0;

        // collect400000 takes four string slots; this first call carries the start flag.
        collect400000(cursor, 0, 1, __id2, commentUid, __id3, plainComment, __id4, userUid,
                __id5, contentSource);

        String title = entity.getTitle();
        int __id6 = title != null ? __ID_title : 0;
        String contextUid = entity.getContextUid();
        int __id7 = contextUid != null ? __ID_contextUid : 0;
        String referenceLink = entity.getReferenceLink();
        int __id8 = referenceLink != null ? __ID_referenceLink : 0;
        String comment = entity.getComment();
        int __id9 = comment != null ? __ID_comment : 0;

        collect400000(cursor, 0, 0, __id6, title, __id7, contextUid, __id8, referenceLink, __id9, comment);

        String username = entity.getUsername();
        int __id10 = username != null ? __ID_username : 0;
        String replyToUid = entity.getReplyToUid();
        int __id11 = replyToUid != null ? __ID_replyToUid : 0;
        String subReplyToUid = entity.getSubReplyToUid();
        int __id12 = subReplyToUid != null ? __ID_subReplyToUid : 0;
        String subReplyUsername = entity.getSubReplyUsername();
        int __id13 = subReplyUsername != null ? __ID_subReplyUsername : 0;

        collect400000(cursor, 0, 0, __id10, username, __id11, replyToUid, __id12, subReplyToUid, __id13,
                subReplyUsername);

        String metaData = entity.getMetaData();
        int __id14 = metaData != null ? __ID_metaData : 0;
        String respondList = entity.getRespondList();
        int __id15 = respondList != null ? __ID_respondList : 0;
        String respondIds = entity.getRespondIds();
        int __id16 = respondIds != null ? __ID_respondIds : 0;
        String referenceUsers = entity.getReferenceUsers();
        int __id17 = referenceUsers != null ? __ID_referenceUsers : 0;

        collect400000(cursor, 0, 0, __id14, metaData, __id15, respondList, __id16, respondIds, __id17,
                referenceUsers);

        String replyToUserUid = entity.getReplyToUserUid();
        int __id18 = replyToUserUid != null ? __ID_replyToUserUid : 0;
        String subReplyToUserUid = entity.getSubReplyToUserUid();
        int __id19 = subReplyToUserUid != null ? __ID_subReplyToUserUid : 0;
        String anonymousUid = entity.getAnonymousUid();
        int __id20 = anonymousUid != null ? __ID_anonymousUid : 0;

        // collect313311 takes three strings, one byte array, three longs, three ints, a float and
        // a double, and unused slots carry id 0 with a zero or null value. This call stores the
        // last three strings, the three counters, and three flags encoded as 1 or 0.
        collect313311(cursor, 0, 0,
                __id18, replyToUserUid, __id19, subReplyToUserUid, __id20, anonymousUid,
                0, null, __ID_timeStamp, entity.getTimeStamp(), __ID_votesCount, entity.getVotesCount(),
                __ID_commentsCount, entity.getCommentsCount(), __ID_firstComment,
                entity.isFirstComment() ? 1 : 0, __ID_firstSubComment, entity.isFirstSubComment() ? 1 : 0,
                __ID_correct, entity.isCorrect() ? 1 : 0, 0, 0, 0, 0);

        Date date = entity.getDate();
        // The date is stored as epoch milliseconds. The id check also guards date.getTime(), so a
        // null date skips its slot instead of throwing.
        int __id1 = date != null ? __ID_date : 0;

        // The final call completes the put and returns the assigned id
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null,
                0, null, __ID_editDate, entity.getEditDate(), __id1, __id1 != 0 ? date.getTime() : 0,
                __ID_subComment, entity.isSubComment() ? 1 : 0, __ID_edited, entity.isEdited() ? 1 : 0,
                __ID_contextOwner, entity.isContextOwner() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        // The final call passed entity.getId(), so an id of 0 inserts a new row and a stored id
        // overwrites that row. Writing the assigned id back makes later puts of this entity update
        // it instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * The store calls createCursor to get a CommentEntityCursor bound to a transaction and its
     * native cursor handle.
     */
    public static final class Factory implements CursorFactory<CommentEntity> {
        @Override
        public Cursor<CommentEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CommentEntityCursor(tx, cursor, boxStore);
        }
    }
}
