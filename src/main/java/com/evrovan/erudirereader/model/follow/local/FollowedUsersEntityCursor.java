/*
 * Writes FollowedUsersEntity objects into ObjectBox's native store. It looks up property ids once
 * from FollowedUsersEntity_ and stores them as static fields. put sends the fields in two native
 * calls: the first carries uid, userUID, toUserUid and contentSource. The second carries metadata,
 * the timestamp, date, flag and friend, and returns the stored id. A null string or date is sent
 * with property id 0, so that property is left out of the row.
 */
package com.evrovan.erudirereader.model.follow.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class FollowedUsersEntityCursor extends Cursor<FollowedUsersEntity> {
    public static final FollowedUsersEntity_.FollowedUsersEntityIdGetter ID_GETTER = FollowedUsersEntity_.__ID_GETTER;
    public static final int __ID_contentSource = FollowedUsersEntity_.contentSource.id;
    public static final int __ID_date = FollowedUsersEntity_.date.id;
    public static final int __ID_flag = FollowedUsersEntity_.flag.id;
    public static final int __ID_friend = FollowedUsersEntity_.friend.id;
    public static final int __ID_metadata = FollowedUsersEntity_.metadata.id;
    public static final int __ID_timeStamp = FollowedUsersEntity_.timeStamp.id;
    public static final int __ID_toUserUid = FollowedUsersEntity_.toUserUid.id;
    public static final int __ID_uid = FollowedUsersEntity_.uid.id;
    public static final int __ID_userUID = FollowedUsersEntity_.userUID.id;

    /**
     * ObjectBox reaches this through FollowedUsersEntity_.__CURSOR_FACTORY whenever it needs a
     * cursor inside a transaction.
     */
    public static final class Factory implements CursorFactory<FollowedUsersEntity> {
        @Override
        public Cursor<FollowedUsersEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new FollowedUsersEntityCursor(transaction, cursorHandle, boxStore);
        }
    }

    public FollowedUsersEntityCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, FollowedUsersEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FollowedUsersEntity followedUsersEntity) {
        return ID_GETTER.getId(followedUsersEntity);
    }

    @Override
    public final long put(FollowedUsersEntity followedUsersEntity) {
        String uid = followedUsersEntity.getUid();
        // A property id of 0 tells the native call to skip that slot, which is how a null value
        // stays out of the row.
        int uidId = uid != null ? __ID_uid : 0;
        String userUID = followedUsersEntity.getUserUID();
        int userUidId = userUID != null ? __ID_userUID : 0;
        String toUserUid = followedUsersEntity.getToUserUid();
        String contentSource = followedUsersEntity.getContentSource();
        long dateTime = 0;
        // Opening call of the multi-call put; id 0 is passed here because the real id comes from
        // the closing call.
        Cursor.collect400000(this.cursor, 0, 1, uidId, uid, userUidId, userUID, toUserUid != null ? __ID_toUserUid : 0, toUserUid, contentSource != null ? __ID_contentSource : 0, contentSource);
        String metadata = followedUsersEntity.getMetadata();
        int metadataId = metadata != null ? __ID_metadata : 0;
        Date date = followedUsersEntity.getDate();
        int dateId;
        // date is checked twice: once for its property id and once for its millisecond value,
        // which stays 0 when date is null.
        if (date != null) {
            dateId = __ID_date;
        } else {
            dateId = 0;
        }
        if (date != null) {
            dateTime = date.getTime();
        }
        long id = followedUsersEntity.getId();
        long cursorHandle = this.cursor;
        int timeStampId = __ID_timeStamp;
        long timeStamp = followedUsersEntity.getTimeStamp();
        int flagId = __ID_flag;
        // Widened to long because the native call takes its integer scalars as longs.
        long flag = (long) followedUsersEntity.getFlag();
        int friendId = __ID_friend;
        int friend;
        // Booleans go to the native call as 1 or 0.
        if (followedUsersEntity.isFriend()) {
            friend = 1;
        } else {
            friend = 0;
        }
        // Closing call of the put. Unused string and scalar slots are filled with 0 or null, and
        // the id it returns is the one the row is stored under.
        id = Cursor.collect313311(cursorHandle, id, 2, metadataId, metadata, 0, null, 0, null, 0, null, timeStampId, timeStamp, dateId, dateTime, flagId, flag, friendId, friend, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the id back means a later put of the same object targets the same row.
        followedUsersEntity.setId(id);
        return id;
    }
}
