/*
 * Writes a RespondModuleEntity into the ObjectBox store through native collect calls. It uses the
 * property ids published by RespondModuleEntity_. The nested Factory lets the entity metadata
 * create these cursors for a transaction.
 */
package com.evrovan.erudirereader.model.respondsmodule.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class RespondModuleEntityCursor extends Cursor<RespondModuleEntity> {
    public static final RespondModuleEntity_.RespondModuleEntityIdGetter ID_GETTER = RespondModuleEntity_.__ID_GETTER;

    /**
     * These copy each property's id from RespondModuleEntity_, so that class must be initialised
     * first.
     */
    public final static int __ID_uid = RespondModuleEntity_.uid.id;
    public final static int __ID_itemId = RespondModuleEntity_.itemId.id;
    public final static int __ID_count = RespondModuleEntity_.count.id;
    public final static int __ID_contextUid = RespondModuleEntity_.contextUid.id;
    public final static int __ID_date = RespondModuleEntity_.date.id;
    public final static int __ID_contentUid = RespondModuleEntity_.contentUid.id;

    public RespondModuleEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RespondModuleEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RespondModuleEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A put takes two collect calls: one for the four string fields, then one for the count and
     * the date.
     */
    @Override
    public final long put(RespondModuleEntity entity) {
        String uid = entity.getUid();
        // A null string gets property id 0, which tells collect to skip that slot. The field is
        // then stored as absent instead of as a value.
        int __id1 = uid != null ? __ID_uid : 0;
        String itemId = entity.getItemId();
        int __id2 = itemId != null ? __ID_itemId : 0;
        String contextUid = entity.getContextUid();
        int __id3 = contextUid != null ? __ID_contextUid : 0;
        String contentUid = entity.getContentUid();
        int __id4 = contentUid != null ? __ID_contentUid : 0;
        // PUT_FLAG_FIRST opens a multi-call put, and the call at the next step with
        // PUT_FLAG_COMPLETE finishes it.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,__id1, uid, __id2, itemId, __id3, contextUid, __id4, contentUid);
        Date date = entity.getDate();
        int __id5 = date != null ? __ID_date : 0;
        // The count is always written. The date is stored as epoch milliseconds via getTime, and a
        // null date sends id 0 and value 0, so nothing is stored for it. The unused slots are
        // padded with zeros.
        long id = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_count, entity.getCount(), __id5, __id5 != 0 ? date.getTime() : 0, 0, 0, 0, 0);
        // Writing the returned id back means an entity put with id 0 keeps its assigned id. A
        // later put then updates that row instead of adding a new one.
        entity.setId(id);
        return id;
    }
    public final static class Factory implements CursorFactory<RespondModuleEntity> {
        @Override
        public Cursor<RespondModuleEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RespondModuleEntityCursor(tx, cursor, boxStore);
        }
    }
}
