/*
 * Writes PostAbstractEntity objects into ObjectBox's native store in one collect call covering
 * uid, image and timestamp. Each value is tagged with a property id resolved from
 * PostAbstractEntity_. The Factory lets the store open cursors for this entity.
 */
package com.evrovan.erudirereader.model.feed.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class PostAbstractEntityCursor extends Cursor<PostAbstractEntity> {
    public static final class Factory implements CursorFactory<PostAbstractEntity> {
        @Override
        public Cursor<PostAbstractEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PostAbstractEntityCursor(tx, cursor, boxStore);
        }
    }

    public static final PostAbstractEntity_.PostAbstractEntityIdGetter ID_GETTER = PostAbstractEntity_.__ID_GETTER;


    /**
     * A 0 in place of these ids makes the native layer skip the matching value.
     */
    public final static int __ID_uid = PostAbstractEntity_.uid.id;
    public final static int __ID_image = PostAbstractEntity_.image.id;
    public final static int __ID_timestamp = PostAbstractEntity_.timestamp.id;

    public PostAbstractEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PostAbstractEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PostAbstractEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PostAbstractEntity entity) {
        String uid = entity.getUid();
        int idUid = uid != null ? __ID_uid : 0;
        String image = entity.getImage();
        int idImage = image != null ? __ID_image : 0;

        int idTimestamp;

        Date timestamp = entity.getTimestamp();
        // A null timestamp gets id 0, and its value slot below becomes 0 so getTime is never
        // called on null.
        if (timestamp != null) {
            idTimestamp = __ID_timestamp;
        } else {
            idTimestamp = 0;
        }

        // Flag 3 both opens and completes the put in this single call. Every slot this entity does
        // not use gets property id 0 with a zero or null value. The timestamp is passed as epoch
        // milliseconds.
        long id = collect313311(cursor, entity.getId(), 3,
                idUid, uid, idImage, image, 0, null, 0, null,
                idTimestamp, idTimestamp != 0 ? timestamp.getTime() : 0, 0, 0L, 0,
                0L, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // Writing the returned id back makes later puts of this instance update the same row.
        entity.setId(id);
        return id;

    }
}
