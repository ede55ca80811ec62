/*
 * Writes MissionEntity objects into the native ObjectBox store. It maps each field to the property
 * id declared in MissionEntity_. put splits one object into two native calls. The first, flagged
 * PUT_FLAG_FIRST, carries four string properties. The second, flagged PUT_FLAG_COMPLETE, carries
 * the remaining string, the long, int and boolean values and the date. It returns the row id,
 * which is written back into the entity. Factory lets MissionEntity_ hand out new cursors bound to
 * a transaction.
 */
package com.evrovan.erudirereader.model.mission.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB "MissionEntity".
 */
public final class MissionEntityCursor extends Cursor<MissionEntity> {

    public static final MissionEntity_.MissionEntityIdGetter ID_GETTER = MissionEntity_.__ID_GETTER;

    /**
     * Property ids are read from MissionEntity_ so the cursor and the entity info cannot disagree.
     */
    public final static int __ID_title = MissionEntity_.title.id;
    public final static int __ID_uid = MissionEntity_.uid.id;
    public final static int __ID_description = MissionEntity_.description.id;
    public final static int __ID_info = MissionEntity_.info.id;
    public final static int __ID_level = MissionEntity_.level.id;
    public final static int __ID_userUid = MissionEntity_.userUid.id;
    public final static int __ID_completed = MissionEntity_.completed.id;
    public final static int __ID_unixTimestamp = MissionEntity_.unixTimestamp.id;
    public final static int __ID_reward = MissionEntity_.reward.id;
    public final static int __ID_date = MissionEntity_.date.id;
    public final static int __ID_type = MissionEntity_.type.id;

    public MissionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MissionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MissionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MissionEntity entity) {
        String title = entity.getTitle();
        // A null string gets property id 0, which tells the native call to skip that slot instead
        // of storing a value.
        int __id1 = title != null ? __ID_title : 0;
        String uid = entity.getUid();
        int __id2 = uid != null ? __ID_uid : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String info = entity.getInfo();
        int __id4 = info != null ? __ID_info : 0;

        // The cursor slot 0 is passed here because the id is sent only with the completing call
        // below.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, title, __id2, uid, __id3, description, __id4, info);

        String userUid = entity.getUserUid();
        int __id5 = userUid != null ? __ID_userUid : 0;
        Date date = entity.getDate();
        // Null date: id 0 and value 0, so nothing is recorded for the date.
        int __id6 = date != null ? __ID_date : 0;

        // Unused slots are padded with 0 and null. The boolean is sent as 1 or 0 and the date as
        // epoch milliseconds via getTime. The entity's current id goes along so the store can tell
        // a new row from an existing one.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, userUid, 0, null, 0, null, 0, null, __ID_unixTimestamp, entity.getUnixTimestamp(), __ID_reward, entity.getReward(), __id6, __id6 != 0 ? date.getTime() : 0, __ID_level, entity.getLevel(), __ID_type, entity.getType(), __ID_completed, entity.isCompleted() ? 1 : 0, 0, 0, 0, 0);

        // Keeps the in-memory object in step with the stored row, so a later put updates it.
        entity.setId(id);


        return id;
    }

    public static final class Factory implements CursorFactory<MissionEntity> {
        @Override
        public Cursor<MissionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MissionEntityCursor(tx, cursor, boxStore);
        }
    }
}
