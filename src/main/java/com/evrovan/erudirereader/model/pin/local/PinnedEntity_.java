/*
 * Describes PinnedEntity to ObjectBox: its name, entity id 60, class, cursor factory, id getter
 * and one CacheProperty per persisted field. PinnedEntityCursor reads each property's id from here
 * when it writes, and the same property objects serve for building queries. The key field is also
 * exposed on its own as __ID_PROPERTY so the store can find it without scanning the list.
 */
package com.evrovan.erudirereader.model.pin.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PinnedEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PinnedEntity_ implements EntityInfo<PinnedEntity> {

    public static final String __DB_NAME = "PinnedEntity";

    public static final int __ENTITY_ID = 60;

    public static final String __ENTITY_NAME = "PinnedEntity";

    public static final Class<PinnedEntity> __ENTITY_CLASS = PinnedEntity.class;

    public static final CursorFactory<PinnedEntity> __CURSOR_FACTORY = new PinnedEntityCursor.Factory();

    public static final PinnedEntityIdGetter __ID_GETTER = new PinnedEntityIdGetter();

    /**
     * Must be created before the property fields below: static fields initialize in textual order
     * and each property takes this instance, so moving it later would hand them null.
     */
    public final static PinnedEntity_ __INSTANCE = new PinnedEntity_();

    public final static CacheProperty<PinnedEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static CacheProperty<PinnedEntity> uid = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");

    /**
     * The second argument follows the order of __ALL_PROPERTIES; title is the one property whose
     * third argument (9) differs from that position (2).
     */
    public final static CacheProperty<PinnedEntity> title = new CacheProperty<>(__INSTANCE, 2, 9, String.class, "title");

    public final static CacheProperty<PinnedEntity> metadata = new CacheProperty<>(__INSTANCE, 3, 3, String.class, "metadata");

    public final static CacheProperty<PinnedEntity> userUid = new CacheProperty<>(__INSTANCE, 4, 4, String.class, "userUid");

    public final static CacheProperty<PinnedEntity> contextUid = new CacheProperty<>(__INSTANCE, 5, 5, String.class, "contextUid");

    public final static CacheProperty<PinnedEntity> contentSource = new CacheProperty<>(__INSTANCE, 6, 6, String.class, "contentSource");

    public final static CacheProperty<PinnedEntity> unixTimestamp = new CacheProperty<>(__INSTANCE, 7, 7, long.class, "unixTimestamp");

    public final static CacheProperty<PinnedEntity> date = new CacheProperty<>(__INSTANCE, 8, 8, Date.class, "date");

    /**
     * Lists the properties in the same order as their second constructor argument, 0 through 8.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<PinnedEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            uid,
            title,
            metadata,
            userUid,
            contextUid,
            contentSource,
            unixTimestamp,
            date
    };

    public final static CacheProperty<PinnedEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "PinnedEntity";
    }

    /**
     * Returns the same 60 as __ENTITY_ID; the two must stay equal, just as the name literals here
     * must match __ENTITY_NAME and __DB_NAME.
     */
    public int getEntityId() {
        return 60;
    }

    @Override
    public CacheProperty<PinnedEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CacheProperty<PinnedEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "PinnedEntity";
    }

    @Override
    public CursorFactory<PinnedEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<PinnedEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<PinnedEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the key through PinnedEntity.getId; PinnedEntityCursor.getId goes through this same
     * getter.
     */
    public static final class PinnedEntityIdGetter implements IdGetter<PinnedEntity> {
        public long getId(PinnedEntity object) {
            return object.getId();
        }
    }
}
