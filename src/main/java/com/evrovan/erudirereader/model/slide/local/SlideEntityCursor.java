/*
 * Writes SlideEntity rows into ObjectBox and reports their ids. put hands the entity's values to
 * the native cursor in three collect calls. The first, flagged PUT_FLAG_FIRST, carries the four
 * short strings. The second carries the JSON and metadata strings with the numeric fields. The
 * third, flagged PUT_FLAG_COMPLETE and given the entity's current id, carries the date and
 * remaining booleans and returns the stored id. Every property id passed is taken from the
 * matching SlideEntity_ property, so both classes must list the same fields.
 */
package com.evrovan.erudirereader.model.slide.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * {@link SlideEntity} 游标
 */
public final class SlideEntityCursor extends Cursor<SlideEntity> {

    /**
     * Shared with SlideEntity_, so id lookups go through SlideEntity.getId.
     */
    public static final SlideEntity_.SlideEntityIdGetter ID_GETTER = SlideEntity_.__ID_GETTER;

    /**
     * Property ids copied from SlideEntity_ once at class load; they label each value in the
     * collect calls below.
     */
    public final static int __ID_userUid = SlideEntity_.userUid.id;
    public final static int __ID_category = SlideEntity_.category.id;
    public final static int __ID_title = SlideEntity_.title.id;
    public final static int __ID_unixTimestamp = SlideEntity_.unixTimestamp.id;
    public final static int __ID_date = SlideEntity_.date.id;
    public final static int __ID_uid = SlideEntity_.uid.id;
    public final static int __ID_viewCount = SlideEntity_.viewCount.id;
    public final static int __ID_adultContent = SlideEntity_.adultContent.id;
    public final static int __ID_expiredTimestamp = SlideEntity_.expiredTimestamp.id;
    public final static int __ID_slideItem = SlideEntity_.slideItem.id;
    public final static int __ID_state = SlideEntity_.state.id;
    public final static int __ID_dueState = SlideEntity_.dueState.id;
    public final static int __ID_commit = SlideEntity_.commit.id;
    public final static int __ID_viewed = SlideEntity_.viewed.id;
    public final static int __ID_deployed = SlideEntity_.deployed.id;
    public final static int __ID_metadata = SlideEntity_.metadata.id;
    public final static int __ID_active = SlideEntity_.active.id;


    /**
     * Binds the native cursor handle to the SlideEntity_ descriptor within the given transaction.
     */
    public SlideEntityCursor(Transaction transaction, long ref, BoxStore boxStore) {
        super(transaction, ref, SlideEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SlideEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A property id of 0 marks an unused slot, which is how null strings and a null date are left
     * out instead of written.
     */
    @Override
    public final long put(SlideEntity entity) {
        String userUid = entity.getUserUid();
        int __id1 = userUid != null ? __ID_userUid : 0;
        String category = entity.getCategory();
        int __id2 = category != null ? __ID_category : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String uid = entity.getUid();
        int __id7 = uid != null ? __ID_uid : 0;

        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, userUid, __id2, category, __id3, title, __id7, uid);


        String slideItem = entity.getSlideItem();
        int __id15 = slideItem != null ? __ID_slideItem : 0;
        String metadata = entity.getMetadata();
        int __id19 = metadata != null ? __ID_metadata : 0;

        // Booleans travel as 1 or 0 in integer slots, and the trailing zero pairs fill slots this
        // entity does not use.
        collect313311(this.cursor, 0, 0, __id15, slideItem, __id19, metadata, 0, null, 0, null,
                __ID_unixTimestamp, entity.getUnixTimestamp(),
                __ID_viewCount, entity.getViewCount(),
                __ID_expiredTimestamp, entity.getExpiredTimestamp(),
                __ID_state, entity.getState(),


                __ID_dueState, entity.getDueState(),
                __ID_adultContent, entity.isAdultContent() ? 1 : 0,

                0, 0, 0, 0);

        // A null date is skipped; otherwise it is stored as epoch milliseconds from Date.getTime.
        Date date = entity.getDate();
        int __id8 = date != null ? __ID_date : 0;

        // Passing entity.getId() lets an id of 0 insert a new row while a nonzero id replaces the
        // existing one; the call returns the id actually used.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null,
                0, null, 0, null,
                __id8, __id8 != 0 ? date.getTime() : 0, __ID_commit, entity.isCommit() ? 1 : 0,
                __ID_viewed, entity.isViewed() ? 1 : 0,
                __ID_deployed, entity.isDeployed() ? 1 : 0,
                __ID_active, entity.isActive() ? 1 : 0,
                0, 0,
                0, 0, 0, 0);


        // Writing the id back means a second put of the same object updates the row rather than
        // adding another.
        entity.setId(id);
        return id;
    }

    /**
     * Reached through SlideEntity_.__CURSOR_FACTORY whenever the store opens a cursor for this
     * entity.
     */
    public static final class Factory implements CursorFactory<SlideEntity> {
        @Override
        public Cursor<SlideEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SlideEntityCursor(tx, cursor, boxStore);
        }
    }
}
