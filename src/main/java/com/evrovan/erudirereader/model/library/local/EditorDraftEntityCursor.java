/*
 * Writes an EditorDraftEntity into the ObjectBox store in two collect calls, one carrying four
 * strings and one carrying the remaining strings, dates and ints, then hands the resulting key
 * back to the entity. Property ids are read once from EditorDraftEntity_, and the nested Factory
 * is the cursor factory EditorDraftEntity_ exposes, so the store creates this cursor through it.
 */
package com.evrovan.erudirereader.model.library.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class EditorDraftEntityCursor extends Cursor<EditorDraftEntity> {
    public static final EditorDraftEntity_.EditorDraftEntityIdGetter ID_GETTER = EditorDraftEntity_.__ID_GETTER;

    /**
     * Property ids taken from EditorDraftEntity_; the collect calls pair each value with one of
     * these to name the column it fills.
     */
    public static final int __ID_content = EditorDraftEntity_.content.id;
    public static final int __ID_uid = EditorDraftEntity_.uid.id;
    public static final int __ID_contextUid = EditorDraftEntity_.contextUid.id;
    public static final int __ID_userUid = EditorDraftEntity_.userUid.id;
    public static final int __ID_title = EditorDraftEntity_.title.id;
    public static final int __ID_updatedAt = EditorDraftEntity_.updatedAt.id;
    public static final int __ID_contentUpdateAt = EditorDraftEntity_.contentUpdateAt.id;
    public static final int __ID_titleImage = EditorDraftEntity_.titleImage.id;
    public static final int __ID_timestamp = EditorDraftEntity_.timestamp.id;
    public static final int __ID_titleWidth = EditorDraftEntity_.titleWidth.id;
    public static final int __ID_titleHeight = EditorDraftEntity_.titleHeight.id;
    public static final int __ID_thumbnail = EditorDraftEntity_.thumbnail.id;
    public static final int __ID_contentPanelCount = EditorDraftEntity_.contentPanelCount.id;

    @Override
    public final long getId(EditorDraftEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EditorDraftEntity entity) {
        String content = entity.getContent();
        // A null value is passed with property id 0 instead of its real id, so the collect call
        // writes nothing for that column.
        int __id1 = content != null ? __ID_content : 0;
        String uid = entity.getUid();
        int __id2 = uid != null ? __ID_uid : 0;
        String contextUid = entity.getContextUid();
        int __id3 = contextUid != null ? __ID_contextUid : 0;
        String userUid = entity.getUserUid();
        int __id4 = userUid != null ? __ID_userUid : 0;

        // The first call passes key 0 and flag 1, marking the start of a multi-call put; the
        // second passes the entity's key with flag 2, marking the final part, and only it returns
        // the stored key.
        collect400000(cursor, 0, 1, __id1, content, __id2, uid, __id3, contextUid, __id4, userUid);

        String title = entity.getTitle();
        int __id5 = title != null ? __ID_title : 0;
        String titleImage = entity.getTitleImage();
        int __id6 = titleImage != null ? __ID_titleImage : 0;
        String thumbnail = entity.getThumbnail();
        int __id7 = thumbnail != null ? __ID_thumbnail : 0;
        Date updatedAt = entity.getUpdatedAt();
        int __id8 = updatedAt != null ? __ID_updatedAt : 0;
        // Read through the getter, so a null contentUpdateAt is stored as the updatedAt date.
        Date contentUpdateAt = entity.getContentUpdateAt();
        int __id9 = contentUpdateAt != null ? __ID_contentUpdateAt : 0;
        Date timestamp = entity.getTimestamp();
        int __id10 = timestamp != null ? __ID_timestamp : 0;

        // Dates are passed as epoch milliseconds, and the unused fourth string slot and the two
        // trailing pairs are filled with 0. The three int columns always carry their real ids,
        // since an int cannot be null.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, title, __id6, titleImage, __id7, thumbnail,
                0, null, __id8, __id8 != 0 ? updatedAt.getTime() : 0,
                __id9, __id9 != 0 ? contentUpdateAt.getTime() : 0,
                __id10, __id10 != 0 ? timestamp.getTime() : 0,
                __ID_titleWidth, entity.getTitleWidth(), __ID_titleHeight, entity.getTitleHeight(),
                __ID_contentPanelCount, entity.getContentPanelCount(), 0, 0, 0, 0);
        // Writing the key back makes a later put of the same object update this row instead of
        // inserting another.
        entity.setId(id);
        return id;
    }

    public EditorDraftEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EditorDraftEntity_.__INSTANCE, boxStore);
    }

    /**
     * Lets the store build this cursor for a given transaction; it is reached through
     * EditorDraftEntity_.__CURSOR_FACTORY.
     */
    public static final class Factory implements CursorFactory<EditorDraftEntity> {
        @Override
        public Cursor<EditorDraftEntity> createCursor(Transaction tx, long cursor,
                                                      BoxStore boxStore) {
            return new EditorDraftEntityCursor(tx, cursor, boxStore);
        }
    }
}
