/*
 * ObjectBox cursor that writes NotificationInfoEntity rows inside a transaction and reads their
 * ids. put gathers the two string properties and the two long properties into one native collect
 * call. It writes the assigned id back, attaches the store and then applies pending to-many
 * payload changes. Factory lets the store create this cursor for a given transaction.
 */
package com.evrovan.erudirereader.notification.utils;

import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;
import unnamed.NotificationInfoEntityInfo;

public final class NotificationInfoEntityCursor extends Cursor<NotificationInfoEntity> {
    public static final NotificationInfoEntityInfo.NotificationInfoEntityIdGetter ID_GETTER = NotificationInfoEntityInfo.idGetter;

    /**
     * Property ids resolved once from the entity's metadata class and reused on every put.
     */
    public final static int __ID_uid = NotificationInfoEntityInfo.uid.id;
    public final static int __ID_lastSeenNotification = NotificationInfoEntityInfo.lastSeenNotification.id;
    public final static int __ID_recentNotification = NotificationInfoEntityInfo.recentNotification.id;
    public final static int __ID_count = NotificationInfoEntityInfo.count.id;

    public NotificationInfoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotificationInfoEntityInfo.__INSTANCE, boxStore);

    }

    @Override
    public final long getId(NotificationInfoEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(NotificationInfoEntity entity) {
        String uid = entity.getUid();
        // A null string gets property id 0, which makes the collect call skip that slot rather
        // than write a value.
        int __id1 = uid != null ? __ID_uid : 0;
        String recentNotification = entity.getRecentNotification();
        int __id4 = recentNotification != null ? __ID_recentNotification : 0;

        // A single call covers the whole object, so it carries both the FIRST and COMPLETE flags.
        // Unused string, byte-array, long, int, float and double slots are padded with id 0 and an
        // empty value. An entity id of 0 makes the store assign a new id; a nonzero id overwrites
        // that row.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, uid, __id4, recentNotification, 0, null, 0, null,
                __ID_lastSeenNotification, entity.getLastSeenNotification(), __ID_count, entity.getCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates the row instead of
        // inserting a new one.
        entity.setId(__assignedId);

        entity.__boxStore = boxStoreForEntities;


        // Runs after the id is set, because the relation rows refer to this entity's id.
        checkApplyToManyToDb(entity.notificationPayloads ,
                NotificationPayloadsEntity.class);

        return __assignedId;
    }


    /**
     * Used by ObjectBox to build a cursor bound to a transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<NotificationInfoEntity> {
        @Override
        public Cursor<NotificationInfoEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new NotificationInfoEntityCursor(tx, cursorHandle, boxStore);
        }
    }
}
