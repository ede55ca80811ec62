/*
 * An ObjectBox cursor that writes AwardEntity objects into the store. Factory creates one per
 * transaction. put spreads the entity over three native calls. The first carries the four strings,
 * the second carries order, ecoins, date and unlocked, and the last carries timestamp together
 * with the entity id. The id returned by the final call is written back into the entity.
 */
package com.evrovan.erudirereader.model.user.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class AwardEntityCursor extends Cursor<AwardEntity> {
    /**
     * Property ids copied from AwardEntity_; each value written in put is tagged with one of them.
     */
    public static final AwardEntity_.AwardEntityIdGetter ID_GETTER = AwardEntity_.__ID_GETTER;
    public static final int __ID_Title = AwardEntity_.Title.id;
    public static final int __ID_date = AwardEntity_.date.id;
    public static final int __ID_ecoins = AwardEntity_.ecoins.id;
    public static final int __ID_icon = AwardEntity_.icon.id;
    public static final int __ID_order = AwardEntity_.order.id;
    public static final int __ID_subTitle = AwardEntity_.subTitle.id;
    public static final int __ID_timestamp = AwardEntity_.timestamp.id;
    public static final int __ID_uid = AwardEntity_.uid.id;
    public static final int __ID_unlocked = AwardEntity_.unlocked.id;

    public AwardEntityCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, AwardEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AwardEntity awardEntity) {
        return ID_GETTER.getId(awardEntity);
    }

    @Override
    public final long put(AwardEntity awardEntity) {
        // Null properties are passed with property id 0 so they are skipped; the last call stores the entity and returns its id.
        String icon = awardEntity.getIcon();
        int iconId = icon != null ? __ID_icon : 0;
        String uid = awardEntity.getUid();
        int uidId = uid != null ? __ID_uid : 0;
        String title = awardEntity.getTitle();
        int titleId = title != null ? __ID_Title : 0;
        String subTitle = awardEntity.getSubTitle();
        int subTitleId = subTitle != null ? __ID_subTitle : 0;
        // Id 0 with flag 1 starts the multi-call write; the real entity id comes only with the
        // closing call.
        collect400000(this.cursor, 0, 1, iconId, icon, uidId, uid, titleId, title, subTitleId, subTitle);
        Date date = awardEntity.getDate();
        int dateId = date != null ? __ID_date : 0;
        long cursorHandle = this.cursor;
        int orderId = __ID_order;
        long order = awardEntity.getOrder();
        int ecoinsId = __ID_ecoins;
        long ecoins = awardEntity.getEcoins();
        // A middle call: id 0 and flag 0 neither start nor finish the write. order and ecoins are
        // always sent, unlocked is stored as 1 or 0, and date as epoch milliseconds, or 0 with id
        // 0 when null.
        collect313311(cursorHandle, 0, 0, 0, null, 0, null, 0, null, 0, null, orderId, order, ecoinsId, ecoins, dateId, dateId != 0 ? date.getTime() : 0, __ID_unlocked, awardEntity.isUnlocked() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        Date timestamp = awardEntity.getTimestamp();
        // Flag 2 completes the put with the entity's id, where 0 asks for a new one; a null
        // timestamp is sent as 0 with property id 0 and so is skipped.
        long collect004000 = collect004000(this.cursor, awardEntity.getId(), 2, timestamp != null ? __ID_timestamp : 0, timestamp != null ? timestamp.getTime() : 0, 0, 0, 0, 0, 0, 0);
        // Keeping the returned id on the entity makes the next put update the same row.
        awardEntity.setId(collect004000);
        return collect004000;
    }

    public static final class Factory implements CursorFactory<AwardEntity> {
        @Override
        public final Cursor<AwardEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new AwardEntityCursor(transaction, cursorHandle, boxStore);
        }
    }
}
