/*
 * Writes PinnedEntity objects into the native ObjectBox store. ObjectBox gets one cursor per
 * transaction through Factory. put hands each field to the native layer paired with its property
 * id, then stores the returned row id back on the entity.
 */
package com.evrovan.erudirereader.model.pin.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class PinnedEntityCursor extends Cursor<PinnedEntity> {
    public static final class Factory implements CursorFactory<PinnedEntity> {
        @Override
        public Cursor<PinnedEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PinnedEntityCursor(tx, cursor, boxStore);
        }
    }

    public static final PinnedEntity_.PinnedEntityIdGetter ID_GETTER = PinnedEntity_.__ID_GETTER;


    /**
     * Property ids taken from the generated metadata; each is sent next to its value so the native
     * side knows which column the value fills.
     */
    public static final int __ID_uid = PinnedEntity_.uid.id;
    public static final int __ID_title = PinnedEntity_.title.id;
    public static final int __ID_metadata = PinnedEntity_.metadata.id;
    public static final int __ID_userUid = PinnedEntity_.userUid.id;
    public static final int __ID_contextUid = PinnedEntity_.contextUid.id;
    public static final int __ID_contentSource = PinnedEntity_.contentSource.id;
    public static final int __ID_unixTimestamp = PinnedEntity_.unixTimestamp.id;
    public static final int __ID_date = PinnedEntity_.date.id;


    public PinnedEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PinnedEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PinnedEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PinnedEntity entity) {
        String uid = entity.getUid();
        // A null string is sent with id 0, which makes the native call skip that slot, so the
        // property is simply not written.
        int __id1 = uid != null ? __ID_uid : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String metadata = entity.getMetadata();
        int __id3 = metadata != null ? __ID_metadata : 0;
        String userUid = entity.getUserUid();
        int __id4 = userUid != null ? __ID_userUid : 0;

        // the entity is written in two steps: first the leading strings, then the rest which completes the put
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uid, __id2, title, __id3, metadata, __id4, userUid);

        String contextUid = entity.getContextUid();
        int __id5 = contextUid != null ? __ID_contextUid : 0;
        String contentSource = entity.getContentSource();
        int __id6 = contentSource != null ? __ID_contentSource : 0;

        Date date = entity.getDate();
        int __id7 = date != null ? __ID_date : 0;

        // An entity id of 0 lets the store pick a new id, and any other value replaces that row;
        // the date goes in as epoch milliseconds (0 with id 0 when null), and the unused string
        // and number slots are padded with 0 or null.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, contextUid, __id6, contentSource, 0, null, 0, null,
                __ID_unixTimestamp, entity.getUnixTimestamp(), __id7, date != null ? date.getTime() : 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);

        // Keeps the entity in step with its stored row, so the next put updates it rather than
        // inserting a copy.
        entity.setId(id);
        return id;
    }
}
