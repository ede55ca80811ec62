/*
 * Writes HighlightEntity records into an ObjectBox store through the native Cursor API. The static
 * block copies each property's numeric id from HighlightEntity_, so that class's properties must
 * already be built. put sends the fields in four collect calls on one native cursor. The first
 * call opens the put, the middle ones add more strings, and the last one adds the remaining
 * values, completes the put and returns the key, which put writes back into the entity. Factory
 * lets the store create a cursor for a transaction.
 */
package com.evrovan.erudirereader.model.bookmarks.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class HighlightEntityCursor
extends Cursor<HighlightEntity> {
    /**
     * Reads the key from an entity. getId delegates here, and the getter calls
     * HighlightEntity.getId in turn.
     */
    public static final HighlightEntity_.HighlightEntityIdGetter ID_GETTER;
    public static final int __ID_contentSource;
    public static final int __ID_contentUid;
    public static final int __ID_contextUid;
    public static final int __ID_contextUserUid;
    public static final int __ID_date;
    public static final int __ID_end;
    public static final int __ID_firstHighlight;
    public static final int __ID_itemId;
    public static final int __ID_metadata;
    public static final int __ID_note;
    public static final int __ID_preview;
    public static final int __ID_referenceLink;
    public static final int __ID_responds;
    public static final int __ID_shareLink;
    public static final int __ID_start;
    public static final int __ID_subtitle;
    public static final int __ID_timestamp;
    public static final int __ID_title;
    public static final int __ID_uid;
    public static final int __ID_unixTimestamp;
    public static final int __ID_userUid;

    static {
        ID_GETTER = HighlightEntity_.__ID_GETTER;
        __ID_uid = HighlightEntity_.uid.id;
        __ID_userUid = HighlightEntity_.userUid.id;
        __ID_start = HighlightEntity_.start.id;
        __ID_end = HighlightEntity_.end.id;
        __ID_itemId = HighlightEntity_.itemId.id;
        __ID_preview = HighlightEntity_.preview.id;
        __ID_shareLink = HighlightEntity_.shareLink.id;
        __ID_metadata = HighlightEntity_.metadata.id;
        __ID_title = HighlightEntity_.title.id;
        __ID_subtitle = HighlightEntity_.subtitle.id;
        __ID_contextUserUid = HighlightEntity_.contextUserUid.id;
        __ID_firstHighlight = HighlightEntity_.firstHighlight.id;
        __ID_unixTimestamp = HighlightEntity_.unixTimestamp.id;
        __ID_timestamp = HighlightEntity_.timestamp.id;
        __ID_contentSource = HighlightEntity_.contentSource.id;
        __ID_contentUid = HighlightEntity_.contentUid.id;
        __ID_contextUid = HighlightEntity_.contextUid.id;
        __ID_date = HighlightEntity_.date.id;
        __ID_note = HighlightEntity_.note.id;
        __ID_referenceLink = HighlightEntity_.referenceLink.id;
        __ID_responds = HighlightEntity_.responds.id;
    }

    /**
     * Bound to the given transaction and native cursor handle. HighlightEntity_.__INSTANCE
     * supplies the type description.
     */
    public HighlightEntityCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, HighlightEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HighlightEntity highlightEntity) {
        return ID_GETTER.getId(highlightEntity);
    }

    /**
     * Stores or updates the entity and returns its key. Only the first collect call passes flag 1
     * and only the last passes flag 2 together with the entity's real key, so the calls must stay
     * in this order.
     */
    @Override
    public final long put(HighlightEntity highlightEntity) {
        String uid = highlightEntity.getUid();
        // A null string gets property id 0, which tells collect to leave that property out. For
        // example, a highlight with no preview sends 0 and null in that slot, and nothing is
        // stored for preview.
        int uidPropertyId = uid != null ? __ID_uid : 0;
        String userUid = highlightEntity.getUserUid();
        int userUidPropertyId = userUid != null ? __ID_userUid : 0;
        String itemId = highlightEntity.getItemId();
        int itemIdPropertyId = itemId != null ? __ID_itemId : 0;
        String preview = highlightEntity.getPreview();
        int previewPropertyId = preview != null ? __ID_preview : 0;
        // Flag 1 starts a new put on this cursor. The key argument 0L is a placeholder, because
        // the real key goes in the last call.
        Cursor.collect400000(this.cursor, 0L, 1, uidPropertyId, uid, userUidPropertyId, userUid, itemIdPropertyId, itemId, previewPropertyId, preview);
        String shareLink = highlightEntity.getShareLink();
        int shareLinkPropertyId = shareLink != null ? __ID_shareLink : 0;
        String metadata = highlightEntity.getMetadata();
        int metadataPropertyId = metadata != null ? __ID_metadata : 0;
        String title = highlightEntity.getTitle();
        int titlePropertyId = title != null ? __ID_title : 0;
        String subtitle = highlightEntity.getSubtitle();
        int subtitlePropertyId = subtitle != null ? __ID_subtitle : 0;
        // Flag 0 adds values to the put that is already open. No key is given and the result is
        // not used.
        Cursor.collect400000(this.cursor, 0L, 0, shareLinkPropertyId, shareLink, metadataPropertyId, metadata, titlePropertyId, title, subtitlePropertyId, subtitle);
        String contextUserUid = highlightEntity.getContextUserUid();
        int contextUserUidPropertyId = contextUserUid != null ? __ID_contextUserUid : 0;
        String contentSource = highlightEntity.getContentSource();
        int contentSourcePropertyId = contentSource != null ? __ID_contentSource : 0;
        String contentUid = highlightEntity.getContentUid();
        int contentUidPropertyId = contentUid != null ? __ID_contentUid : 0;
        String contextUid = highlightEntity.getContextUid();
        int contextUidPropertyId = contextUid != null ? __ID_contextUid : 0;
        Cursor.collect400000(this.cursor, 0L, 0, contextUserUidPropertyId, contextUserUid, contentSourcePropertyId, contentSource, contentUidPropertyId, contentUid, contextUidPropertyId, contextUid);
        String note = highlightEntity.getNote();
        int notePropertyId = note != null ? __ID_note : 0;
        String referenceLink = highlightEntity.getReferenceLink();
        int referenceLinkPropertyId = referenceLink != null ? __ID_referenceLink : 0;
        String responds = highlightEntity.getResponds();
        int respondsPropertyId = responds != null ? __ID_responds : 0;
        // Dates are sent as epoch milliseconds through getTime. A null date gets id 0 and the
        // value 0L, so getTime is never called on null.
        Date timestamp = highlightEntity.getTimestamp();
        int timestampPropertyId = timestamp != null ? __ID_timestamp : 0;
        Date date = highlightEntity.getDate();
        int datePropertyId = date != null ? __ID_date : 0;
        // Slots in order: three strings (note, referenceLink, responds), an unused byte-array
        // slot, three longs (unixTimestamp, timestamp millis, date millis), three ints (start,
        // end, and firstHighlight as 1 or 0), then unused float and double slots. Flag 2 finishes
        // the put. Passing the current id, where 0 means a new record, lets the store choose
        // between insert and update. Primitive fields always use their real property id, so a
        // start of 0 is stored as 0 rather than skipped.
        long id = Cursor.collect313311(this.cursor, highlightEntity.getId(), 2, notePropertyId, note, referenceLinkPropertyId, referenceLink, respondsPropertyId, responds, 0, null, __ID_unixTimestamp, highlightEntity.getUnixTimestamp(), timestampPropertyId, timestampPropertyId != 0 ? timestamp.getTime() : 0L, datePropertyId, datePropertyId != 0 ? date.getTime() : 0L, __ID_start, highlightEntity.getStart(), __ID_end, highlightEntity.getEnd(), __ID_firstHighlight, highlightEntity.isFirstHighlight() ? 1 : 0, 0, 0.0f, 0, 0.0);
        // Writes the key back so that a later put of the same object updates the row instead of
        // adding another.
        highlightEntity.setId(id);
        return id;
    }
    /**
     * Creates a HighlightEntityCursor for each call. HighlightEntity_ hands out one shared
     * instance of this factory through getCursorFactory.
     */
    public static final class Factory
    implements CursorFactory<HighlightEntity> {
        @Override
        public Cursor<HighlightEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new HighlightEntityCursor(transaction, cursorHandle, boxStore);
        }
    }

}
