/*
 * Describes TopicSubEntity to ObjectBox: its name, entity id 56, the cursor factory, an id getter
 * and one Property per stored field. Each Property pairs an ordinal, its position in
 * __ALL_PROPERTIES, with a property id. TopicSubEntityCursor copies those property ids into static
 * fields and tags every value it writes with them. Static fields initialize in textual order, so
 * __INSTANCE must stay above the Property fields that take it as their owner; otherwise they would
 * receive null.
 */
package com.evrovan.erudirereader.model.topic_subscription.local;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class TopicSubEntity_ implements EntityInfo<TopicSubEntity> {
    public static final String __DB_NAME = "TopicSubEntity";
    public static final int __ENTITY_ID = 56;
    public static final String __ENTITY_NAME = "TopicSubEntity";
    public static final Class<TopicSubEntity> __ENTITY_CLASS = TopicSubEntity.class;
    public static final CursorFactory<TopicSubEntity> __CURSOR_FACTORY = new TopicSubEntityCursor.Factory();
    public static final TopicSubEntityIdGetter __ID_GETTER = new TopicSubEntityIdGetter();
    public static final TopicSubEntity_ __INSTANCE = new TopicSubEntity_();
    /**
     * Ordinal 0 with property id 1; the true argument marks this as the id property.
     */
    public static final Property<TopicSubEntity> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The second number is the property id and does not follow the ordinal (topicUid 8, uid 9,
     * metadata 10); changing one would tag stored values under a different property.
     */
    public static final Property<TopicSubEntity> topicUid = new Property<>(__INSTANCE, 1, 8, String.class, "topicUid");
    public static final Property<TopicSubEntity> uid = new Property<>(__INSTANCE, 2, 9, String.class, "uid");
    public static final Property<TopicSubEntity> source = new Property<>(__INSTANCE, 3, 3, String.class, "source");
    public static final Property<TopicSubEntity> userUid = new Property<>(__INSTANCE, 4, 4, String.class, "userUid");
    public static final Property<TopicSubEntity> timeStamp = new Property<>(__INSTANCE, 5, 5, Long.TYPE, "timeStamp");
    public static final Property<TopicSubEntity> metadata = new Property<>(__INSTANCE, 6, 10, String.class, "metadata");
    public static final Property<TopicSubEntity> date = new Property<>(__INSTANCE, 7, 6, Date.class, "date");
    /**
     * Array order matches the ordinals 0 through 7 given to each Property above.
     */
    public static final Property<TopicSubEntity>[] __ALL_PROPERTIES = new Property[]{id, topicUid, uid, source, userUid, timeStamp, metadata, date};

    public static final Property<TopicSubEntity> __ID_PROPERTY = id;

    /**
     * Used by the cursor's getId to read an entity's key without reflection.
     */
    public static final class TopicSubEntityIdGetter implements IdGetter<TopicSubEntity> {
        @Override
        public long getId(TopicSubEntity topicSubEntity) {
            return topicSubEntity.getId();
        }
    }

    @Override
    public Property<TopicSubEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<TopicSubEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TopicSubEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 56 instead of __ENTITY_ID, so the two must be changed together.
        return 56;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<TopicSubEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<TopicSubEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
}
