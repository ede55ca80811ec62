/*
 * Writes UserPostEntity objects into the ObjectBox store and reads their ids. put sends the
 * entity's properties in a fixed sequence of native collect calls: three batches of four strings;
 * a mixed batch holding rawBody, three longs and the three booleans; and a final batch with two
 * longs and the two dates. The final batch also carries the entity id and returns the stored id.
 * All property ids come from UserPostEntity_, whose cursor factory builds instances of this class
 * through the nested Factory.
 */
package com.evrovan.erudirereader.model.feed.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "UserPostEntity". Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class UserPostEntityCursor extends Cursor<UserPostEntity> {
    /**
     * Reads an entity's id through UserPostEntity_'s getter, which calls UserPostEntity.getId.
     */
    public static final UserPostEntity_.UserPostEntityIdGetter ID_GETTER = UserPostEntity_.__ID_GETTER;

    /**
     * Each constant is the property id from UserPostEntity_ (the third Property constructor
     * argument), not its position. For example, metadataKey is at position 14 but has id 22. put
     * tags every value it writes with these ids.
     */
    public static final int __ID_date = UserPostEntity_.date.id;
    public static final int __ID_uid = UserPostEntity_.uid.id;
    public static final int __ID_userUid = UserPostEntity_.userUid.id;
    public static final int __ID_body = UserPostEntity_.body.id;
    public static final int __ID_image = UserPostEntity_.image.id;
    public static final int __ID_responds = UserPostEntity_.responds.id;
    public static final int __ID_referenceUsers = UserPostEntity_.referenceUsers.id;
    public static final int __ID_referenceLink = UserPostEntity_.referenceLink.id;
    public static final int __ID_unixTimestamp = UserPostEntity_.unixTimestamp.id;
    public static final int __ID_timeStamp = UserPostEntity_.timeStamp.id;
    public static final int __ID_title = UserPostEntity_.title.id;
    public static final int __ID_shareLink = UserPostEntity_.shareLink.id;
    public static final int __ID_username = UserPostEntity_.username.id;
    public static final int __ID_metadataKey = UserPostEntity_.metadataKey.id;
    public static final int __ID_metadataValue = UserPostEntity_.metadataValue.id;
    public static final int __ID_votesCount = UserPostEntity_.votesCount.id;
    public static final int __ID_commentsCount = UserPostEntity_.commentsCount.id;
    public static final int __ID_viewsCount = UserPostEntity_.viewsCount.id;
    public static final int __ID_abstractImage = UserPostEntity_.abstractImage.id;
    public static final int __ID_rawBody = UserPostEntity_.rawBody.id;
    public static final int __ID_repostCount = UserPostEntity_.repostCount.id;
    public static final int __ID_edited = UserPostEntity_.edited.id;
    public static final int __ID_creatorOnly = UserPostEntity_.creatorOnly.id;


    /**
     * Factory creates this for a given transaction and native cursor handle, passing
     * UserPostEntity_.__INSTANCE up as the entity info.
     */
    public UserPostEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserPostEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserPostEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UserPostEntity entity) {
        // A null string gets property id 0 instead of its real id, which leaves that slot out of
        // the write instead of storing a value. The same pattern applies to every string and Date
        // below.
        String uid = entity.getUid();
        int __id2 = uid != null ? __ID_uid : 0;
        String userUid = entity.getUserUid();
        int __id3 = userUid != null ? __ID_userUid : 0;
        String body = entity.getBody();
        int __id4 = body != null ? __ID_body : 0;
        String image = entity.getImage();
        int __id5 = image != null ? __ID_image : 0;

        // PUT_FLAG_FIRST opens the multi-call write, the middle calls pass 0 as flags, and
        // PUT_FLAG_COMPLETE on the last call finishes it. The calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, uid, __id3, userUid, __id4, body, __id5, image);

        String responds = entity.getResponds();
        int __id6 = responds != null ? __ID_responds : 0;
        String referenceUsers = entity.getReferenceUsers();
        int __id7 = referenceUsers != null ? __ID_referenceUsers : 0;
        String referenceLink = entity.getReferenceLink();
        int __id8 = referenceLink != null ? __ID_referenceLink : 0;
        String title = entity.getTitle();
        int __id9 = title != null ? __ID_title : 0;

        collect400000(cursor, 0, 0, __id6, responds, __id7, referenceUsers, __id8, referenceLink, __id9, title);

        String shareLink = entity.getShareLink();
        int __id10 = shareLink != null ? __ID_shareLink : 0;
        String username = entity.getUsername();
        int __id11 = username != null ? __ID_username : 0;
        String metadataKey = entity.getMetadataKey();
        int __id12 = metadataKey != null ? __ID_metadataKey : 0;
        String metadataValue = entity.getMetadataValue();
        int __id13 = metadataValue != null ? __ID_metadataValue : 0;

        collect400000(cursor, 0, 0, __id10, shareLink, __id11, username, __id12, metadataKey, __id13, metadataValue);

        String rawBody = entity.getRawBody();
        int __id14 = rawBody != null ? __ID_rawBody : 0;

        // This batch takes three strings, a byte array, three longs, three ints, a float and a
        // double. Only rawBody fills a string slot, the booleans are written as ints 1 or 0, and
        // unused slots carry id 0. For example, edited == true is stored as 1 under __ID_edited.
        collect313311(cursor, 0, 0, __id14, rawBody, 0, null, 0, null, 0, null, __ID_unixTimestamp, entity.getUnixTimestamp(), __ID_votesCount, entity.getVotesCount(), __ID_commentsCount, entity.getCommentsCount(), __ID_abstractImage, entity.isAbstractImage() ? 1 : 0, __ID_edited, entity.isEdited() ? 1 : 0, __ID_creatorOnly, entity.isCreatorOnly() ? 1 : 0, 0, 0, 0, 0);


        // Dates are stored as epoch milliseconds from getTime. A null date sends id 0 with value
        // 0, and the ternary keeps getTime from being called on null.
        Date date = entity.getDate();
        int __id16 = date != null ? __ID_date : 0;
        Date timeStamp = entity.getTimeStamp();
        int __id17 = timeStamp != null ? __ID_timeStamp : 0;

        // The final call passes the entity's current id (0 for a new object) with
        // PUT_FLAG_COMPLETE and returns the id the row ended up with.
        long insertId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_viewsCount, entity.getViewsCount(), __ID_repostCount, entity.getRepostCount(), __id16, __id16 != 0 ? date.getTime() : 0, __id17, __id17 != 0 ? timeStamp.getTime() : 0);
        // Writing the id back means a later put of the same object updates this row instead of
        // inserting another.
        entity.setId(insertId);
        return insertId;
    }

    /**
     * Creates a cursor for a transaction. UserPostEntity_ holds one instance of this as its cursor
     * factory.
     */
    public static final class Factory implements CursorFactory<UserPostEntity> {
        @Override
        public Cursor<UserPostEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserPostEntityCursor(tx, cursor, boxStore);
        }
    }
}
