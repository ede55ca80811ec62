/*
 * An ObjectBox cursor that writes TopicSubEntity objects into the store. Factory builds one for
 * each transaction the library opens. put sends the entity in two native calls: the first carries
 * the four uid and source strings, and the last carries metadata, timeStamp, date and the entity
 * id, then copies the returned id back into the entity.
 */
package com.evrovan.erudirereader.model.topic_subscription.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class TopicSubEntityCursor extends Cursor<TopicSubEntity> {
    /**
     * Property ids copied from TopicSubEntity_; put tags each value with one of them, so they must
     * stay in step with that class.
     */
    public static final TopicSubEntity_.TopicSubEntityIdGetter ID_GETTER = TopicSubEntity_.__ID_GETTER;
    public static final int __ID_topicUid = TopicSubEntity_.topicUid.id;
    public static final int __ID_uid = TopicSubEntity_.uid.id;
    public static final int __ID_source = TopicSubEntity_.source.id;
    public static final int __ID_userUid = TopicSubEntity_.userUid.id;
    public static final int __ID_timeStamp = TopicSubEntity_.timeStamp.id;
    public static final int __ID_metadata = TopicSubEntity_.metadata.id;
    public static final int __ID_date = TopicSubEntity_.date.id;

    public TopicSubEntityCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, TopicSubEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TopicSubEntity topicSubEntity) {
        return ID_GETTER.getId(topicSubEntity);
    }

    @Override
    public final long put(TopicSubEntity topicSubEntity) {
        // Null properties are passed with property id 0 so they are skipped; the last call stores the entity and returns its id.
        String topicUid = topicSubEntity.getTopicUid();
        int topicUidId = topicUid != null ? __ID_topicUid : 0;
        String uid = topicSubEntity.getUid();
        int uidId = uid != null ? __ID_uid : 0;
        String source = topicSubEntity.getSource();
        int sourceId = source != null ? __ID_source : 0;
        String userUid = topicSubEntity.getUserUid();
        int userUidId = userUid != null ? __ID_userUid : 0;
        // Id 0 with flag 1 opens a multi-call put; the entity's own id is only supplied in the
        // closing call.
        collect400000(this.cursor, 0, 1, topicUidId, topicUid, uidId, uid, sourceId, source, userUidId, userUid);
        String metadata = topicSubEntity.getMetadata();
        int metadataId = metadata != null ? __ID_metadata : 0;
        Date date = topicSubEntity.getDate();
        int dateId = date != null ? __ID_date : 0;
        // Flag 2 completes the write; timeStamp is always sent because a primitive can't be null,
        // and date goes in as epoch milliseconds, or 0 with id 0 when it is null. An entity id of
        // 0 asks the store for a new id.
        long collect313311 = collect313311(this.cursor, topicSubEntity.getId(), 2, metadataId, metadata, 0, null, 0, null, 0, null, __ID_timeStamp, topicSubEntity.getTimeStamp(), dateId, dateId != 0 ? date.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Storing the returned id keeps the entity bound to its row for later updates.
        topicSubEntity.setId(collect313311);
        return collect313311;
    }

    /**
     * Registered in TopicSubEntity_.__CURSOR_FACTORY, which is how the library reaches this
     * cursor.
     */
    public static final class Factory implements CursorFactory<TopicSubEntity> {
        @Override
        public final Cursor<TopicSubEntity> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new TopicSubEntityCursor(transaction, cursorHandle, boxStore);
        }
    }
}
