/*
 * ObjectBox cursor that writes EcoinsHistoryEntity objects into the store. put reads each field,
 * pairs it with its property id, and sends the pairs to the native cursor in three collect calls
 * that together form one record. The id the store returns is then written back into the entity.
 * Property ids come from the EcoinsHistoryEntity_ metadata, and the nested Factory is how that
 * metadata class hands out new cursors for a transaction.
 */
package com.evrovan.erudirereader.model.user.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class EcoinsHistoryEntityCursor extends Cursor<EcoinsHistoryEntity> {
    /**
     * Shared id reader from the metadata class, used by getId so both classes read the key the
     * same way.
     */
    public final static EcoinsHistoryEntity_.EcoinsHistoryEntityIdGetter ID_GETTER = EcoinsHistoryEntity_.__ID_GETTER;

    /**
     * Property ids copied from EcoinsHistoryEntity_, so they follow any change there; they are
     * schema ids, such as 16 for contentUid, not positions.
     */
    public final static int __ID_uid = EcoinsHistoryEntity_.uid.id;
    public final static int __ID_contextUid = EcoinsHistoryEntity_.contextUid.id;
    public final static int __ID_contentUid = EcoinsHistoryEntity_.contentUid.id;
    public final static int __ID_contentSource = EcoinsHistoryEntity_.contentSource.id;
    public final static int __ID_title = EcoinsHistoryEntity_.title.id;
    public final static int __ID_ecoins = EcoinsHistoryEntity_.ecoins.id;
    public final static int __ID_shareLink = EcoinsHistoryEntity_.shareLink.id;
    public final static int __ID_userUid = EcoinsHistoryEntity_.userUid.id;
    public final static int __ID_unixTimestamp = EcoinsHistoryEntity_.unixTimestamp.id;
    public final static int __ID_metadata = EcoinsHistoryEntity_.metadata.id;
    public final static int __ID_date = EcoinsHistoryEntity_.date.id;
    public final static int __ID_storePurchase = EcoinsHistoryEntity_.storePurchase.id;
    public final static int __ID_category = EcoinsHistoryEntity_.category.id;
    public final static int __ID_gift = EcoinsHistoryEntity_.gift.id;
    public final static int __ID_income = EcoinsHistoryEntity_.income.id;

    public EcoinsHistoryEntityCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, EcoinsHistoryEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(EcoinsHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EcoinsHistoryEntity entity) {
        String uid = entity.getUid();
        // A null string is sent with property id 0, which makes the collect call skip that slot
        // instead of writing a value.
        int __id1 = uid != null ? __ID_uid : 0;
        String contextUid = entity.getContextUid();
        int __id2 = contextUid != null ? __ID_contextUid : 0;
        String contentUid = entity.getContentUid();
        int __id3 = contentUid != null ? __ID_contentUid : 0;
        String contentSource = entity.getContentSource();
        int __id4 = contentSource != null ? __ID_contentSource : 0;

        // First of three chained calls: flag 1 starts the record, the middle call passes 0, and
        // the last passes 2 to complete it, so their order must not change. Each call carries up
        // to four strings.
        collect400000(cursor, 0, 1,
                __id1, uid, __id2, contextUid, __id3, contentUid, __id4, contentSource);

        String title = entity.getTitle();
        int __id5 = title != null ? __ID_title : 0;
        String shareLink = entity.getShareLink();
        int __id6 = shareLink != null ? __ID_shareLink : 0;
        String userUid = entity.getUserUid();
        int __id7 = userUid != null ? __ID_userUid : 0;
        String metadata = entity.getMetadata();
        int __id8 = metadata != null ? __ID_metadata : 0;

        collect400000(cursor, 0, 0,
                __id5, title, __id6, shareLink, __id7, userUid, __id8, metadata);

        String category = entity.getCategory();
        int __id9 = category != null ? __ID_category : 0;
        Date date = entity.getDate();
        int __id10 = date != null ? __ID_date : 0;
        // Final call carries the entity id, which is 0 for a new entity, the last string, and the
        // scalars. Longs go as they are, the date as epoch milliseconds from getTime, and each
        // boolean as 1 or 0. Unused slots get id 0 so they are skipped. For example, a gift of 50
        // ecoins sends ecoins 50 and gift 1.
        long __assignedEntityId = collect313311(cursor, entity.getId(), 2,
                __id9, category, 0, null, 0, null, 0, null,
                __ID_ecoins, entity.getEcoins(), __ID_unixTimestamp, entity.getUnixTimestamp(),
                __id10, __id10 != 0 ? date.getTime() : 0,
                __ID_storePurchase, entity.isStorePurchase() ? 1 : 0, __ID_gift,
                entity.isGift() ? 1 : 0, __ID_income, entity.isIncome() ? 1 : 0,
                0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object updates this record
        // rather than adding another.
        entity.setId(__assignedEntityId);
        return __assignedEntityId;
    }

    /**
     * Returned through EcoinsHistoryEntity_.__CURSOR_FACTORY so the store can open a cursor of
     * this type for a transaction.
     */
    public static final class Factory implements CursorFactory<EcoinsHistoryEntity> {
        @Override
        public Cursor<EcoinsHistoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EcoinsHistoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
