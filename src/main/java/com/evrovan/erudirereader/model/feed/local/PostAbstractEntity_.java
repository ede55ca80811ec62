/*
 * Describes PostAbstractEntity to ObjectBox: its name, entity id, class, cursor factory, id
 * getter, and a CacheProperty for each of its four fields. PostAbstractEntityCursor reads property
 * ids from these fields. PostAbstractEntity uses uid and image as query conditions. The accessor
 * methods return the same static objects on every call.
 */
package com.evrovan.erudirereader.model.feed.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class PostAbstractEntity_ implements EntityInfo<PostAbstractEntity> {

    public static final String __ENTITY_NAME = "PostAbstractEntity";

    public static final int __ENTITY_ID = 62;

    public static final Class<PostAbstractEntity> __ENTITY_CLASS = PostAbstractEntity.class;

    public static final String __DB_NAME = "PostAbstractEntity";

    public static final CursorFactory<PostAbstractEntity> __CURSOR_FACTORY = new PostAbstractEntityCursor.Factory();

    public static final PostAbstractEntityIdGetter __ID_GETTER = new PostAbstractEntityIdGetter();

    /**
     * Must precede the property fields, since Java initializes statics in textual order and each
     * CacheProperty receives __INSTANCE.
     */
    public final static PostAbstractEntity_ __INSTANCE = new PostAbstractEntity_();

    public final static CacheProperty<PostAbstractEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static CacheProperty<PostAbstractEntity> uid = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");

    /**
     * Queried by PostAbstractEntity.getEntityWithUri, where findUnique expects at most one row per
     * image value.
     */
    public final static CacheProperty<PostAbstractEntity> image = new CacheProperty<>(__INSTANCE, 2, 3, String.class, "image");

    public final static CacheProperty<PostAbstractEntity> timestamp = new CacheProperty<>(__INSTANCE, 3, 4, Date.class, "timestamp");

    /**
     * Ordered by the second constructor argument, 0 through 3, and returned as is by
     * getAllProperties.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<PostAbstractEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            uid,
            image,
            timestamp
    };

    /**
     * Refers to the same id object that is listed first in __ALL_PROPERTIES.
     */
    public final static CacheProperty<PostAbstractEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CacheProperty<PostAbstractEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CacheProperty<PostAbstractEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PostAbstractEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PostAbstractEntity> getCursorFactory() {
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
    public Class<PostAbstractEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Used by PostAbstractEntityCursor.getId through its ID_GETTER field.
     */
    public static final class PostAbstractEntityIdGetter implements IdGetter<PostAbstractEntity> {
        @Override
        public long getId(PostAbstractEntity object) {
            return object.getId();
        }
    }

}
