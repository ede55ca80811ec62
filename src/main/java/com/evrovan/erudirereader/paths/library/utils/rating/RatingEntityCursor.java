/*
 * Saves RatingEntity objects into an ObjectBox store, one cursor per transaction, built through
 * the nested Factory. Each put reads the entity through its getters and sends the values in two
 * native collect calls. It then writes the id the store returns back into the entity.
 */
package com.evrovan.erudirereader.paths.library.utils.rating;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

import unnamed.RatingProperties;

/**
 * Writes RatingEntity values to the store; property ids come from RatingProperties.
 */
public final class RatingEntityCursor extends Cursor<RatingEntity> {
    /**
     * Each id is copied from RatingProperties when this class is initialized; put passes them to
     * say which property each value fills.
     */
    public static final int __ID_uid = RatingProperties.uidProperty.id;
    public static final int __ID_contentSource = RatingProperties.contentSourceProperty.id;
    public static final int __ID_rating = RatingProperties.ratingProperty.id;
    public static final int __ID_previousRating = RatingProperties.previousRatingProperty.id;
    public static final int __ID_contextUid = RatingProperties.contextUidProperty.id;
    public static final int __ID_userUid = RatingProperties.userUidProperty.id;
    public static final int __ID_date = RatingProperties.dateProperty.id;

    public RatingEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // RatingProperties.INSTANCE is handed to the base Cursor as the entity's metadata.
        super(tx, cursor, RatingProperties.INSTANCE, boxStore);
    }

    @Override
    public final long getId(RatingEntity entity) {
        return RatingProperties.idGetter.getId(entity);
    }

    /**
     * The four strings go first; the date and the two ratings complete the put, which returns the
     * assigned id. Null strings and a null date pass property id 0 and are skipped.
     */
    @Override
    public final long put(RatingEntity entity) {
        String uid = entity.getUid();
        String contentSource = entity.getContentSource();
        String contextUid = entity.getContextUid();
        String userUid = entity.getUserUid();
        // PUT_FLAG_FIRST opens a multi-part put, and its id argument is 0; the entity's real id
        // goes with the completing call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                uid != null ? __ID_uid : 0, uid, contentSource != null ? __ID_contentSource : 0, contentSource,
                contextUid != null ? __ID_contextUid : 0, contextUid, userUid != null ? __ID_userUid : 0, userUid);
        Date date = entity.getDate();
        // The date is stored as epoch milliseconds; the fourth id/value pair is (0, 0), so it
        // fills no property.
        long assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                date != null ? __ID_date : 0, date != null ? date.getTime() : 0,
                __ID_rating, entity.getRating(), __ID_previousRating, entity.getPreviousRating(), 0, 0);
        // The entity keeps the id the store gave it, so a later put of the same object passes that
        // id.
        entity.setId(assignedId);
        return assignedId;
    }

    public static final class Factory implements CursorFactory<RatingEntity> {
        @Override
        public Cursor<RatingEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // A new cursor wraps the given transaction and native cursor handle each time.
            return new RatingEntityCursor(tx, cursor, boxStore);
        }
    }
}
