/*
 * Describes FeedsModelEntity to ObjectBox: its name, entity id, class, cursor factory, id getter,
 * and one CacheProperty per persisted field. The cursor reads each property's id from these
 * fields. Queries can use them to name columns. Everything is static, and the accessor methods
 * return those same static objects.
 */
package com.evrovan.erudirereader.model.feed.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class FeedsModelEntity_ implements EntityInfo<FeedsModelEntity> {

    public static final String __ENTITY_NAME = "FeedsModelEntity";

    /**
     * Identifies this entity type to the store and is returned by getEntityId.
     */
    public static final int __ENTITY_ID = 14;

    public static final Class<FeedsModelEntity> __ENTITY_CLASS = FeedsModelEntity.class;

    public static final String __DB_NAME = "FeedsModelEntity";

    public static final CursorFactory<FeedsModelEntity> __CURSOR_FACTORY = new FeedsModelEntityCursor.Factory();

    public static final FeedsModelEntityIdGetter __ID_GETTER = new FeedsModelEntityIdGetter();

    /**
     * Must stay above the property fields: Java runs static initializers in textual order, and
     * each CacheProperty below receives __INSTANCE, which would still be null if it were declared
     * later.
     */
    public final static FeedsModelEntity_ __INSTANCE = new FeedsModelEntity_();

    /**
     * id is the only property built with the longer constructor, and __ID_PROPERTY below points at
     * it.
     */
    public final static CacheProperty<FeedsModelEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static CacheProperty<FeedsModelEntity> uid = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static CacheProperty<FeedsModelEntity> userUid = new CacheProperty<>(__INSTANCE, 2, 10, String.class, "userUid");

    public final static CacheProperty<FeedsModelEntity> username = new CacheProperty<>(__INSTANCE, 3, 63, String.class, "username");

    public final static CacheProperty<FeedsModelEntity> contentUid = new CacheProperty<>(__INSTANCE, 4, 43, String.class, "contentUid");

    public final static CacheProperty<FeedsModelEntity> contentSource = new CacheProperty<>(__INSTANCE, 5, 44, String.class, "contentSource");

    public final static CacheProperty<FeedsModelEntity> recipient = new CacheProperty<>(__INSTANCE, 6, 59, String.class, "recipient");

    public final static CacheProperty<FeedsModelEntity> date = new CacheProperty<>(__INSTANCE, 7, 3, Date.class, "date");

    public final static CacheProperty<FeedsModelEntity> feedType = new CacheProperty<>(__INSTANCE, 8, 18, int.class, "feedType");

    public final static CacheProperty<FeedsModelEntity> metadata = new CacheProperty<>(__INSTANCE, 9, 62, String.class, "metadata");

    public final static CacheProperty<FeedsModelEntity> unixTimestamp = new CacheProperty<>(__INSTANCE, 10, 8, long.class, "unixTimestamp");

    public final static CacheProperty<FeedsModelEntity> title = new CacheProperty<>(__INSTANCE, 11, 19, String.class, "title");

    /**
     * Listed in the order of the second constructor argument, 0 through 11, and returned as is by
     * getAllProperties.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<FeedsModelEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            uid,
            userUid,
            username,
            contentUid,
            contentSource,
            recipient,
            date,
            feedType,
            metadata,
            unixTimestamp,
            title
    };

    public final static CacheProperty<FeedsModelEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CacheProperty<FeedsModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CacheProperty<FeedsModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FeedsModelEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FeedsModelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FeedsModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads getId directly. FeedsModelEntityCursor.getId reaches it through ID_GETTER.
     */
    public static final class FeedsModelEntityIdGetter implements IdGetter<FeedsModelEntity> {
        @Override
        public long getId(FeedsModelEntity object) {
            return object.getId();
        }
    }

}
