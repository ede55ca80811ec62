/*
 * ObjectBox cursor that writes CategoriesEntity rows. put gathers uid, data and date, passes them
 * to the native collect call with the property ids from CategoriesEntity_, and stores the returned
 * id on the entity. Factory lets the entity info create this cursor for a transaction.
 */
package com.evrovan.erudirereader.model.categories.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class CategoriesEntityCursor extends Cursor<CategoriesEntity> {
    public static final CategoriesEntity_.CategoriesEntityIdGetter ID_GETTER = CategoriesEntity_.__ID_GETTER;

    public static final int __ID_uid = CategoriesEntity_.uid.id;
    public static final int __ID_data = CategoriesEntity_.data.id;
    public static final int __ID_date = CategoriesEntity_.date.id;

    public CategoriesEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CategoriesEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CategoriesEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CategoriesEntity entity) {
        String uid = entity.getUid();
        // A null value gets property id 0, which leaves that slot unused, so the column is left
        // unset rather than written empty.
        int __id2 = uid != null ? __ID_uid : 0;
        String data = entity.getData();
        int __id3 = data != null ? __ID_data : 0;
        Date date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // uid and data fill string slots, and date goes in a long slot as epoch milliseconds; a
        // null date sends 0 with id 0. Every other slot is zero or null and unused. Example: a new
        // entity with id 0 comes back with the id the store assigned.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2,
                uid, __id3, data, 0, null, 0, null, __id4, date != null ? date.getTime() : 0, 0, 0,
                0, 0, 0, 0, 0,0, 0, 0,
                0, 0.0f, 0, 0.0);
        // Writing the id back makes a later put update the same row instead of inserting another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<CategoriesEntity> {
        @Override
        public Cursor<CategoriesEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoriesEntityCursor(tx, cursor, boxStore);
        }
    }
}
