/*
 * ObjectBox cursor that writes UserSearchQueryEntity rows. Query, tag and collection are written
 * as strings and date as epoch milliseconds, all in one native collect call, and the assigned id
 * is written back to the entity. Factory creates the cursor for each transaction.
 */
package com.evrovan.erudirereader.objectboxentities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import unnamed.SearchQueryFields;

public final class UserSearchQueryEntityCursor extends Cursor<UserSearchQueryEntity> {
    public static final SearchQueryFields.EntityIdGetter ID_GETTER = SearchQueryFields.__ID_GETTER;

    public final static int __ID_date = SearchQueryFields.date.id;
    public final static int __ID_query = SearchQueryFields.query.id;
    public final static int __ID_tag = SearchQueryFields.tag.id;
    public final static int __ID_collection = SearchQueryFields.collection.id;

    public UserSearchQueryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchQueryFields.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserSearchQueryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserSearchQueryEntity entity) {
        String query = entity.getQuery();
        // Each null string maps to property id 0 and is skipped in the write.
        int __id2 = query != null ? __ID_query : 0;
        String tag = entity.getTag();
        int __id3 = tag != null ? __ID_tag : 0;
        String collection = entity.getCollection();
        int __id4 = collection != null ? __ID_collection : 0;

        Date date = entity.getDate();
        // A null date also gets id 0; the conditional below then avoids calling getTime on null
        // and sends 0.
        int __id6 = date != null ? __ID_date : 0;

        // The three strings fill all three string slots and the date takes the first long slot;
        // FIRST and COMPLETE together make this the only collect call for the object. For a date
        // of 1000 ms past the epoch the stored long is 1000.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, query, __id3, tag, __id4, collection, 0, null, __id6, __id6 != 0 ? date.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back makes the next put of this instance an update.
        entity.setId(__assignedId);
        return __assignedId;
    }


    public static final class Factory implements CursorFactory<UserSearchQueryEntity> {
        @Override
        public Cursor<UserSearchQueryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserSearchQueryEntityCursor(tx, cursor, boxStore);
        }
    }
}
