/*
 * Publishes RespondModuleEntity's metadata to ObjectBox: its name, entity id, class, store name,
 * cursor factory, id getter and property list. RespondModuleEntityCursor reads the property ids
 * from the static properties here. The EntityInfo getters return these shared static values.
 */
package com.evrovan.erudirereader.model.respondsmodule.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class RespondModuleEntity_ implements EntityInfo<RespondModuleEntity> {
    public final static String __ENTITY_NAME = "RespondModuleEntity";

    public final static int __ENTITY_ID = 70;

    public final static Class<RespondModuleEntity> __ENTITY_CLASS = RespondModuleEntity.class;

    public final static String __DB_NAME = "RespondModuleEntity";

    /**
     * Supplies the RespondModuleEntityCursor.Factory that ObjectBox uses to open cursors for this
     * entity.
     */
    public final static CursorFactory<RespondModuleEntity> __CURSOR_FACTORY = new RespondModuleEntityCursor.Factory();

    public final static RespondModuleEntityIdGetter __ID_GETTER = new RespondModuleEntityIdGetter();

    /**
     * This must be declared before the properties. Static fields initialise in textual order, so a
     * later __INSTANCE would still be null when the properties receive it.
     */
    public final static RespondModuleEntity_ __INSTANCE = new RespondModuleEntity_();

    /**
     * Only id passes the two extra arguments, which single it out as the key property. It is also
     * published as __ID_PROPERTY.
     */
    public final static CacheProperty<RespondModuleEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static CacheProperty<RespondModuleEntity> uid = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static CacheProperty<RespondModuleEntity> itemId = new CacheProperty<>(__INSTANCE, 2, 7, String.class, "itemId");

    public final static CacheProperty<RespondModuleEntity> count = new CacheProperty<>(__INSTANCE, 3, 3, long.class, "count");

    public final static CacheProperty<RespondModuleEntity> contextUid = new CacheProperty<>(__INSTANCE, 4, 4, String.class, "contextUid");

    public final static CacheProperty<RespondModuleEntity> date = new CacheProperty<>(__INSTANCE, 5, 5, Date.class, "date");

    public final static CacheProperty<RespondModuleEntity> contentUid = new CacheProperty<>(__INSTANCE, 6, 6, String.class, "contentUid");

    /**
     * The array lists the properties in the order of their first numeric argument, 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<RespondModuleEntity> __ALL_PROPERTIES[] = new CacheProperty[] {
            id,
            uid,
            itemId,
            count,
            contextUid,
            date,
            contentUid
    };

    public final static CacheProperty<RespondModuleEntity> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public CacheProperty<RespondModuleEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CacheProperty<RespondModuleEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<RespondModuleEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<RespondModuleEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<RespondModuleEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * RespondModuleEntityCursor.getId goes through this getter, which reads the entity's id field.
     */
    public static final class RespondModuleEntityIdGetter implements IdGetter<RespondModuleEntity> {
        @Override
        public long getId(RespondModuleEntity object) {
            return object.getId();
        }
    }

}
