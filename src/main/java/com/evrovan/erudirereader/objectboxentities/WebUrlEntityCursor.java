/*
 * ObjectBox cursor that writes WebUrlEntity rows. The entity has seven string properties but one
 * collect call takes at most four, so put makes two calls: the first writes uid, title,
 * description and image, and the second writes the other three strings plus duration, date and
 * type and finishes the object. The id the store assigns is written back to the entity. Factory
 * creates this cursor for each transaction.
 */
package com.evrovan.erudirereader.objectboxentities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import unnamed.WebUrlEntityInfo;

public final class WebUrlEntityCursor extends Cursor<WebUrlEntity> {
    public static final WebUrlEntityInfo.WebUrlEntityIdGetter ID_GETTER = WebUrlEntityInfo.__ID_GETTER;

    /**
     * Property ids resolved once from the entity's metadata class and reused on every put.
     */
    public final static int __ID_uid = WebUrlEntityInfo.uid.id;
    public final static int __ID_title = WebUrlEntityInfo.title.id;
    public final static int __ID_description = WebUrlEntityInfo.description.id;
    public final static int __ID_image = WebUrlEntityInfo.image.id;
    public final static int __ID_duration = WebUrlEntityInfo.duration.id;
    public final static int __ID_type = WebUrlEntityInfo.type.id;
    public final static int __ID_needsRefresh = WebUrlEntityInfo.needsRefresh.id;
    public final static int __ID_host = WebUrlEntityInfo.host.id;
    public final static int __ID_metadata = WebUrlEntityInfo.metadata.id;
    public final static int __ID_date = WebUrlEntityInfo.date.id;

    public WebUrlEntityCursor( Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WebUrlEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WebUrlEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(WebUrlEntity entity) {
        String uid = entity.getUid();
        // A null string maps to property id 0, which leaves that slot out of the write.
        int __id1 = uid != null ? __ID_uid : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String image = entity.getImage();
        int __id4 = image != null ? __ID_image : 0;
        // Opens the object with PUT_FLAG_FIRST and no id; its return value is not used, and the
        // object stays open until the COMPLETE call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uid, __id2, title, __id3, description, __id4, image);
        String needsRefresh = entity.getNeedsRefresh();
        int __id5 = needsRefresh != null ? __ID_needsRefresh : 0;

        String host = entity.getHost();
        int __id6 = host != null ? __ID_host : 0;

        String metadata = entity.getMetadata();
        int __id7 = metadata != null ? __ID_metadata : 0;

        Date date = entity.getDate();
        // A null date gets id 0 and sends 0, so getTime is never called on null.
        int __id8 = date != null ? __ID_date : 0;

        // Closes the object started above and applies the entity id; an id of 0 asks the store for
        // a new one. Duration and date fill the first two long slots, and type is widened from int
        // into the third. Swapping the FIRST and COMPLETE calls would break the sequence.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, needsRefresh, __id6, host,
                __id7, metadata, 0, null, __ID_duration, entity.getDuration(), __id8, __id8 != 0 ? date.getTime() : 0, __ID_type,
                entity.getType(), 0, 0, 0,  0, 0, 0, 0, 0, 0, 0);
        // Later puts of this instance then update the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }


    public static final class Factory implements CursorFactory<WebUrlEntity> {
        @Override
        public Cursor<WebUrlEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WebUrlEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
