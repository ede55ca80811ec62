/*
 * Writes FeedsModelEntity objects into ObjectBox's native store. put splits the entity's eleven
 * fields over three collect calls: four strings, four more strings, then the numeric and date
 * values, the last of which returns the row id. Each value is tagged with a property id that is
 * resolved once from FeedsModelEntity_. The Factory lets the store create cursors for this entity.
 */
package com.evrovan.erudirereader.model.feed.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * CRUD for the FeedsModelEntity table.
 */
public final class FeedsModelEntityCursor extends Cursor<FeedsModelEntity> {
    /**
     * Shared with FeedsModelEntity_ so both resolve ids through the same getter.
     */
    public static final FeedsModelEntity_.FeedsModelEntityIdGetter ID_GETTER = FeedsModelEntity_.__ID_GETTER;

    /**
     * Property ids are read once at class load. A 0 passed in their place tells the native layer
     * to skip that value.
     */
    public final static int __ID_uid = FeedsModelEntity_.uid.id;
    public final static int __ID_userUid = FeedsModelEntity_.userUid.id;
    public final static int __ID_username = FeedsModelEntity_.username.id;
    public final static int __ID_contentUid = FeedsModelEntity_.contentUid.id;
    public final static int __ID_contentSource = FeedsModelEntity_.contentSource.id;
    public final static int __ID_recipient = FeedsModelEntity_.recipient.id;
    public final static int __ID_date = FeedsModelEntity_.date.id;
    public final static int __ID_feedType = FeedsModelEntity_.feedType.id;
    public final static int __ID_metadata = FeedsModelEntity_.metadata.id;
    public final static int __ID_unixTimestamp = FeedsModelEntity_.unixTimestamp.id;
    public final static int __ID_title = FeedsModelEntity_.title.id;

    public FeedsModelEntityCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, FeedsModelEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(FeedsModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FeedsModelEntity entity) {
        String uid = entity.getUid();
        // A null string gets id 0 and is not stored. For example, a null username makes __id3 0,
        // and that column is left empty.
        int __id1 = uid != null ? __ID_uid : 0;
        String userUid = entity.getUserUid();
        int __id2 = userUid != null ? __ID_userUid : 0;
        String username = entity.getUsername();
        int __id3 = username != null ? __ID_username : 0;
        String contentUid = entity.getContentUid();
        int __id4 = contentUid != null ? __ID_contentUid : 0;

        // Flag 1 opens a multi-call put. The entity id is 0 here because only the final call
        // carries it.
        collect400000(cursor, 0, 1,
                __id1, uid, __id2, userUid,
                __id3, username, __id4, contentUid);

        String contentSource = entity.getContentSource();
        int __id5 = contentSource != null ? __ID_contentSource : 0;
        String recipient = entity.getRecipient();
        int __id6 = recipient != null ? __ID_recipient : 0;
        String metadata = entity.getMetadata();
        int __id9 = metadata != null ? __ID_metadata : 0;
        String title = entity.getTitle();
        int __id11 = title != null ? __ID_title : 0;

        // Flag 0 continues the put that the first call opened, without finishing it.
        collect400000(cursor, 0, 0,
                __id5, contentSource, __id6, recipient,
                __id9, metadata, __id11, title);

        Date date = entity.getDate();
        // A null date also gets id 0, and the value slot below is then given 0 instead of calling
        // getTime, which would throw.
        int __id7 = date != null ? __ID_date : 0;
        long unixTimestamp = entity.getUnixTimestamp();
        int feedType = entity.getFeedType();

        // Flag 2 completes the put and returns the stored id. If entity.getId() is 0, a new id is
        // assigned. The date is stored as epoch milliseconds, and the trailing 0, 0 pair fills an
        // unused slot.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_unixTimestamp, unixTimestamp,
                __id7, __id7 != 0 ? date.getTime() : 0,
                __ID_feedType, feedType,
                0, 0);
        // Writing the id back makes a later put of the same instance update this row rather than
        // insert another.
        entity.setId(id);

        return id;
    }

    /**
     * Registered through FeedsModelEntity_.__CURSOR_FACTORY.
     */
    public static final class Factory implements CursorFactory<FeedsModelEntity> {
        @Override
        public Cursor<FeedsModelEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FeedsModelEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
