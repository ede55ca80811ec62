/*
 * Writes ViewsEntity objects into ObjectBox through the native cursor, using the property ids and
 * the id getter published by ViewsEntity_. put sends the entity's fields in three batched collect
 * calls: the first is flagged as the start of the object and the last as complete. Only the last
 * call returns the stored id, which is then written back to the entity. Factory lets ViewsEntity_
 * create this cursor for a transaction.
 */
package com.evrovan.erudirereader.model.view.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class ViewsEntityCursor extends Cursor<ViewsEntity> {
    public final static ViewsEntity_.ViewsEntityIdGetter ID_GETTER = ViewsEntity_.__ID_GETTER;

    /**
     * Each id is read from the matching property in ViewsEntity_, so changing an id there changes
     * where put writes that field.
     */
    public final static int __ID_view_date = ViewsEntity_.view_date.id;
    public final static int __ID_unixDate = ViewsEntity_.unixDate.id;
    public final static int __ID_contextUid = ViewsEntity_.contextUid.id;
    public final static int __ID_contentSource = ViewsEntity_.contentSource.id;
    public final static int __ID_uid = ViewsEntity_.uid.id;
    public final static int __ID_userUid = ViewsEntity_.userUid.id;
    public final static int __ID_viewsCount = ViewsEntity_.viewsCount.id;
    public final static int __ID_contextUserUid = ViewsEntity_.contextUserUid.id;
    public final static int __ID_metaDataKeysSet = ViewsEntity_.metaDataKeysSet.id;
    public final static int __ID_metaDataValues = ViewsEntity_.metaDataValues.id;
    public final static int __ID_readList = ViewsEntity_.readList.id;
    public final static int __ID_contextOwner = ViewsEntity_.contextOwner.id;
    public final static int __ID_useFreePass = ViewsEntity_.useFreePass.id;
    public final static int __ID_fastPassTimestamp = ViewsEntity_.fastPassTimestamp.id;
    public final static int __ID_fastPastExpiredTimestamp = ViewsEntity_.fastPastExpiredTimestamp.id;
    public final static int __ID_hiddenRewardCollected = ViewsEntity_.hiddenRewardCollected.id;

    public ViewsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ViewsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ViewsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ViewsEntity entity) {
        String contextUid = entity.getContextUid();
        // A null string gets property id 0, which tells the collect call to skip that slot, so a
        // null field is left unwritten.
        int __id4 = contextUid != null ? __ID_contextUid : 0;
        String contentSource = entity.getContentSource();
        int __id5 = contentSource != null ? __ID_contentSource : 0;
        String uid = entity.getUid();
        int __id6 = uid != null ? __ID_uid : 0;
        String userUid = entity.getUserUid();
        int __id7 = userUid != null ? __ID_userUid : 0;

        // This first batch passes PUT_FLAG_FIRST and id 0 because it only opens the object; the
        // entity's real id goes into the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id4, contextUid, __id5, contentSource, __id6, uid, __id7,
                userUid);

        String contextUserUid = entity.getContextUserUid();
        int __id8 = contextUserUid != null ? __ID_contextUserUid : 0;
        String metaDataKeysSet = entity.getMetaDataKeysSet();
        int __id9 = metaDataKeysSet != null ? __ID_metaDataKeysSet : 0;
        String metaDataValues = entity.getMetaDataValues();
        int __id10 = metaDataValues != null ? __ID_metaDataValues : 0;

        // Booleans are sent as 1 or 0 in integer slots, and trailing zero ids and nulls fill the
        // slots this batch does not use.
        collect313311(cursor, 0, 0, __id8, contextUserUid, __id9, metaDataKeysSet, __id10, metaDataValues, 0, null,
                __ID_unixDate, entity.getUnixDate(), __ID_viewsCount, entity.getViewsCount(), __ID_fastPassTimestamp,
                entity.getFastPassTimestamp(), __ID_readList, entity.isReadList() ? 1 : 0, __ID_contextOwner,
                entity.isContextOwner() ? 1 : 0, __ID_useFreePass, entity.isUseFreePass() ? 1 : 0, 0, 0, 0, 0);

        Date view_date = entity.getView_date();
        // A null view_date is skipped the same way as a null string; otherwise it is stored as
        // milliseconds since the epoch from Date.getTime().
        int __id1 = view_date != null ? __ID_view_date : 0;

        // PUT_FLAG_COMPLETE ends the object. With entity id 0, ObjectBox assigns a new id;
        // otherwise it replaces the stored object that has that id. Either way the id is returned.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_fastPastExpiredTimestamp,
                entity.getFastPastExpiredTimestamp(), __id1, __id1 != 0 ? view_date.getTime() : 0,
                __ID_hiddenRewardCollected, entity.isHiddenRewardCollected() ? 1 : 0, 0, 0

        );
        // Writing the id back means a later put of the same instance updates the same object
        // instead of inserting another.
        entity.setId(id);
        return id;
    }

    /**
     * Referenced by ViewsEntity_.__CURSOR_FACTORY so that ObjectBox can build a cursor for this
     * entity within a transaction.
     */
    public static final class Factory implements CursorFactory<ViewsEntity> {
        @Override
        public Cursor<ViewsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ViewsEntityCursor(tx, cursor, boxStore);
        }
    }
}
