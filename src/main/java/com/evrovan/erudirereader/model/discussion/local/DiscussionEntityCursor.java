/*
 * Writes a DiscussionEntity into ObjectBox. put reads each property through the entity's getters
 * and hands them to the native cursor in a fixed series of collect calls, then stores the assigned
 * id back into the entity. Property ids come from the DiscussionEntity_ meta class and are held as
 * constants so each value lands in its own column. Factory lets the store create one of these
 * cursors for a given transaction.
 */
package com.evrovan.erudirereader.model.discussion.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class DiscussionEntityCursor extends Cursor<DiscussionEntity> {

    // @formatter:off
    public static final DiscussionEntity_.DiscussionEntityIdGetter ID_GETTER = DiscussionEntity_.__ID_GETTER;

    /**
     * Each id is passed next to its value in the collect calls; passing 0 in its place tells the
     * native side to skip that slot.
     */
    public final static int __ID_uid = DiscussionEntity_.uid.id;
    public final static int __ID_tag = DiscussionEntity_.tag.id;
    public final static int __ID_date = DiscussionEntity_.date.id;
    public final static int __ID_markedComment = DiscussionEntity_.markedComment.id;
    public final static int __ID_answered = DiscussionEntity_.answered.id;
    public final static int __ID_commentsCount = DiscussionEntity_.commentsCount.id;
    public final static int __ID_votesCount = DiscussionEntity_.votesCount.id;
    public final static int __ID_repostCount = DiscussionEntity_.repostCount.id;
    public final static int __ID_subscriptionCount = DiscussionEntity_.subscriptionCount.id;
    public final static int __ID_question = DiscussionEntity_.question.id;
    public final static int __ID_postlink = DiscussionEntity_.postlink.id;
    public final static int __ID_referenceUsers = DiscussionEntity_.referenceUsers.id;
    public final static int __ID_respondList = DiscussionEntity_.respondList.id;
    public final static int __ID_postDescription = DiscussionEntity_.postDescription.id;
    public final static int __ID_creatorsOnly = DiscussionEntity_.creatorsOnly.id;
    public final static int __ID_userUid = DiscussionEntity_.userUid.id;
    public final static int __ID_username = DiscussionEntity_.username.id;
    public final static int __ID_rawDescription = DiscussionEntity_.rawDescription.id;
    public final static int __ID_deeplink = DiscussionEntity_.deeplink.id;
    public final static int __ID_views = DiscussionEntity_.views.id;
    public final static int __ID_deletePrivilege = DiscussionEntity_.deletePrivilege.id;
    public final static int __ID_unixDate = DiscussionEntity_.unixDate.id;
    public final static int __ID_mark4Deletion = DiscussionEntity_.mark4Deletion.id;
    public final static int __ID_timeStamp = DiscussionEntity_.timeStamp.id;
    public final static int __ID_updatedAt = DiscussionEntity_.updatedAt.id;
    public final static int __ID_trending = DiscussionEntity_.trending.id;
    public final static int __ID_myActivityPost = DiscussionEntity_.myActivityPost.id;
    public final static int __ID_followUp = DiscussionEntity_.followUp.id;
    public final static int __ID_metadata = DiscussionEntity_.metadata.id;
    // @formatter:on

    public DiscussionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // __INSTANCE ties this cursor to DiscussionEntity's property layout.
        super(tx, cursor, DiscussionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DiscussionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity
     */
    @Override
    public final long put(DiscussionEntity entity) {
        String uid = entity.getUid();
        // A null string gets id 0, so that property is left out of the write rather than stored;
        // every nullable string and date below follows the same rule.
        int __id1 = uid != null ? __ID_uid : 0;
        String tag = entity.getTag();
        int __id2 = tag != null ? __ID_tag : 0;
        String markedComment = entity.getMarkedComment();
        int __id3 = markedComment != null ? __ID_markedComment : 0;
        String question = entity.getQuestion();
        int __id4 = question != null ? __ID_question : 0;

        // The first collect call passes 1 to open the put, the middle calls pass 0, and the final
        // call passes 2 to complete it. That final call must stay last, since it is the one that
        // returns the id.
        collect400000(cursor, 0, 1, __id1, uid, __id2, tag, __id3,
                markedComment, __id4, question);

        String postlink = entity.getPostlink();
        int __id5 = postlink != null ? __ID_postlink : 0;
        String referenceUsers = entity.getReferenceUsers();
        int __id6 = referenceUsers != null ? __ID_referenceUsers : 0;
        String respondList = entity.getRespondList();
        int __id7 = respondList != null ? __ID_respondList : 0;
        String postDescription = entity.getPostDescription();
        int __id8 = postDescription != null ? __ID_postDescription : 0;

        collect400000(cursor, 0, 0, __id5, postlink, __id6,
                referenceUsers, __id7, respondList, __id8, postDescription);

        String userUid = entity.getUserUid();
        int __id9 = userUid != null ? __ID_userUid : 0;
        String username = entity.getUsername();
        int __id10 = username != null ? __ID_username : 0;
        String rawDescription = entity.getRawDescription();
        int __id11 = rawDescription != null ? __ID_rawDescription : 0;
        String deeplink = entity.getDeeplink();
        int __id12 = deeplink != null ? __ID_deeplink : 0;

        collect400000(cursor, 0, 0, __id9, userUid, __id10, username, __id11, rawDescription, __id12, deeplink);

        String metadata = entity.getMetadata();
        int __id13 = metadata != null ? __ID_metadata : 0;

        // Booleans go into int slots as 1 or 0. Unused string, byte-array, float and double slots
        // carry id 0, so only metadata and the six listed numbers are written.
        collect313311(cursor, 0, 0, __id13, metadata, 0, null, 0, null, 0, null,
                __ID_commentsCount, entity.getCommentsCount(), __ID_votesCount, entity.getVotesCount(), __ID_repostCount,
                entity.getRepostCount(), __ID_answered, entity.isAnswered() ? 1 : 0, __ID_creatorsOnly,
                entity.isCreatorsOnly() ? 1 : 0, __ID_deletePrivilege, entity.isDeletePrivilege() ? 1 : 0,
                0, 0, 0, 0);

        // A second batch carries the remaining longs and flags the previous call had no room for.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_subscriptionCount, entity.getSubscriptionCount(), __ID_views, entity.getViews(), __ID_unixDate,
                entity.getUnixDate(), __ID_mark4Deletion, entity.isMark4Deletion() ? 1 : 0, __ID_trending,
                entity.isTrending() ? 1 : 0, __ID_myActivityPost, entity.isMyActivityPost() ? 1 : 0,
                0, 0, 0, 0);

        Date date = entity.getDate();
        int __id14 = date != null ? __ID_date : 0;
        Date timeStamp = entity.getTimeStamp();
        int __id15 = timeStamp != null ? __ID_timeStamp : 0;
        Date updatedAt = entity.getUpdatedAt();
        int __id16 = updatedAt != null ? __ID_updatedAt : 0;

        // entity.getId() is passed as the key: 0 makes the store assign a new id, and a nonzero id
        // overwrites that row. Dates go in as epoch milliseconds via getTime, and a null date
        // passes id 0 and value 0.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __id14, __id14 != 0 ? date.getTime() : 0, __id15, __id15 != 0 ? timeStamp.getTime() : 0, __id16, __id16 != 0 ? updatedAt.getTime() : 0,
                __ID_followUp, entity.isFollowUp() ? 1 : 0);

        // Writing the id back means a later put of the same object updates its row instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Gives ObjectBox a way to build this cursor from a transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<DiscussionEntity> {
        @Override
        public Cursor<DiscussionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DiscussionEntityCursor(tx, cursor, boxStore);
        }
    }
}
