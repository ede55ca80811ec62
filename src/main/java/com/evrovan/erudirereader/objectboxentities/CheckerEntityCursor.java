/*
 * ObjectBox cursor that writes CheckerEntity rows: uid and metadata as strings and timestamp as a
 * long, all in one native collect call. The assigned id is written back to the entity. Factory
 * supplies the cursor for each transaction.
 */
package com.evrovan.erudirereader.objectboxentities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.CheckerEntityInfo;
import io.objectbox.internal.CursorFactory;

public final class CheckerEntityCursor extends Cursor<CheckerEntity> {
    public static final CheckerEntityInfo.CheckerEntityIdGetter ID_GETTER = CheckerEntityInfo.__ID_GETTER;

    public final static int __ID_uid = CheckerEntityInfo.uid.id;
    public final static int __ID_timestamp = CheckerEntityInfo.timestamp.id;
    public final static int __ID_metadata = CheckerEntityInfo.metadata.id;

    public CheckerEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CheckerEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CheckerEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CheckerEntity entity) {
        String uid = entity.getUid();
        // A null uid or metadata uses property id 0, so that slot is left out of the write.
        int __id1 = uid != null ? __ID_uid : 0;
        String metadata = entity.getMetadata();
        int __id3 = metadata != null ? __ID_metadata : 0;

        // One call with FIRST and COMPLETE writes the whole object; an entity id of 0 asks the
        // store for a new id. The timestamp is always written, with 0 when unset.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, uid, __id3, metadata, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Later puts of the same instance then update this row.
        entity.setId(__assignedId);
        return __assignedId;
    }


    public static final class Factory implements CursorFactory<CheckerEntity> {
        @Override
        public Cursor<CheckerEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CheckerEntityCursor(tx, cursor, boxStore);
        }
    }
}
