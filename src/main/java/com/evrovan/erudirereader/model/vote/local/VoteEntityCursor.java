/*
 * Writes VoteEntity objects into ObjectBox. It reads each field and sends the fields to the native
 * store in three collect calls, using property ids taken from VoteEntity_. The first call opens
 * the put and the last one closes it, carrying the entity's id. The id the store returns is
 * written back onto the entity. ObjectBox builds this cursor through the nested Factory.
 */
package com.evrovan.erudirereader.model.vote.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "VoteEntity".
 */
public final class VoteEntityCursor extends Cursor<VoteEntity> {
    /**
     * Shares the id reader defined in VoteEntity_.
     */
    public static final VoteEntity_.VoteEntityIdGetter ID_GETTER = VoteEntity_.__ID_GETTER;

    /**
     * Property ids are copied to ints once, so put does not reach into the Property objects on
     * every write.
     */
    public static final int __ID_date = VoteEntity_.date.id;
    public static final int __ID_uid = VoteEntity_.uid.id;
    public static final int __ID_userUid = VoteEntity_.userUid.id;
    public static final int __ID_timeStamp = VoteEntity_.timeStamp.id;
    public static final int __ID_contextUid = VoteEntity_.contextUid.id;
    public static final int __ID_shareLink = VoteEntity_.shareLink.id;
    public static final int __ID_title = VoteEntity_.title.id;
    public static final int __ID_metadata = VoteEntity_.metadata.id;
    public static final int __ID_vote4ID = VoteEntity_.vote4ID.id;
    public static final int __ID_vote4UserUid = VoteEntity_.vote4UserUid.id;
    public static final int __ID_contentSource = VoteEntity_.contentSource.id;
    public static final int __ID_voteState = VoteEntity_.voteState.id;

    @Override
    public final long getId(VoteEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public VoteEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VoteEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(VoteEntity entity) {
        String uid = entity.getUid();
        // A null string passes 0 instead of its property id, so that slot carries no value. The
        // same pattern repeats for each string below.
        int __id3 = uid != null ? __ID_uid : 0;
        String userUid = entity.getUserUid();
        int __id4 = userUid != null ? __ID_userUid : 0;
        String contextUid = entity.getContextUid();
        int __id5 = contextUid != null ? __ID_contextUid : 0;
        String shareLink = entity.getShareLink();
        int __id6 = shareLink != null ? __ID_shareLink : 0;
        String title = entity.getTitle();
        int __id7 = title != null ? __ID_title : 0;
        String metadata = entity.getMetadata();
        int __id8 = metadata != null ? __ID_metadata : 0;
        String vote4ID = entity.getVote4ID();
        int __id9 = vote4ID != null ? __ID_vote4ID : 0;
        String vote4UserUid = entity.getVote4UserUid();
        int __id10 = vote4UserUid != null ? __ID_vote4UserUid : 0;
        String contentSource = entity.getContentSource();
        int __id11 = contentSource != null ? __ID_contentSource : 0;

        Date date = entity.getDate();
        // The date follows the same rule and, when present, is sent as epoch milliseconds from
        // getTime.
        int __id1 = date != null ? __ID_date : 0;

        // The first batch, marked PUT_FLAG_FIRST and with id 0, carries four strings; it must come
        // before the others.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id3, uid, __id4, userUid, __id5, contextUid, __id6, shareLink);
        // The middle batch carries four more strings with no flags.
        collect400000(cursor, 0, 0, __id7, title, __id8, metadata, __id9, vote4ID, __id10, vote4UserUid);
        // The last batch carries contentSource, timeStamp, the date millis and voteState as 1 or
        // 0. Unused slots get 0 or null. It passes the entity's id with PUT_FLAG_COMPLETE and
        // returns the id the store used.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id11, contentSource, 0, null, 0, null, 0, null, __ID_timeStamp, entity.getTimeStamp(), __id1, __id1 != 0 ? date.getTime() : 0, __ID_voteState, entity.isVoteState() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a later put of the same object updates this row instead of
        // adding a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * The factory for this Cursor, used by ObjectBox to get a Cursor.
     */
    public static final class Factory implements CursorFactory<VoteEntity> {
        /**
         * Each cursor is tied to the transaction and native cursor handle that ObjectBox passes
         * in.
         */
        @Override
        public Cursor<VoteEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VoteEntityCursor(tx, cursor, boxStore);
        }
    }
}
