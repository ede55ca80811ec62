/*
 * ObjectBox metadata for CategoriesEntity: its names and entity id, the four properties with their
 * ordinal, property id and type, and the id property. It also holds the id getter and cursor
 * factory that the store uses to read ids and open cursors. CategoriesEntityCursor reads its
 * property ids and id getter from here, so the two classes must agree.
 */
package com.evrovan.erudirereader.model.categories.local;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class CategoriesEntity_ implements EntityInfo<CategoriesEntity> {

    public static final String __DB_NAME = "CategoriesEntity";
    public static final int __ENTITY_ID = 67;
    public static final String __ENTITY_NAME = "CategoriesEntity";

    public static final Class<CategoriesEntity> __ENTITY_CLASS = CategoriesEntity.class;

    public static final CursorFactory<CategoriesEntity> __CURSOR_FACTORY = new CategoriesEntityCursor.Factory();

    public static final CategoriesEntityIdGetter __ID_GETTER = new CategoriesEntityIdGetter();

    /**
     * Statics initialise top to bottom, so __INSTANCE must be created before the Property fields
     * below, which pass it to their constructors; placed after them, they would receive null.
     */
    public final static CategoriesEntity_ __INSTANCE = new CategoriesEntity_();

    /**
     * Arguments are the ordinal, property id, type, name, an id flag and the database name; id is
     * the only property flagged as the id.
     */
    public final static Property<CategoriesEntity> id =
            new Property<CategoriesEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<CategoriesEntity> uid =
            new Property<CategoriesEntity>(__INSTANCE, 1, 2, String.class, "uid");

    /**
     * Property ids need not follow ordinals: data is ordinal 2 with id 9, and date is ordinal 3
     * with id 8. The cursor passes these ids to put, so changing one changes which stored column
     * is written.
     */
    public final static Property<CategoriesEntity> data =
            new Property<CategoriesEntity>(__INSTANCE, 2, 9, String.class, "data");
    public final static Property<CategoriesEntity> date =
            new Property<CategoriesEntity>(__INSTANCE, 3, 8, Date.class, "date");

    /**
     * Listed in ordinal order, 0 to 3.
     */
    public final static Property<CategoriesEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            data,
            date
    };

    public final static Property<CategoriesEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<CategoriesEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<CategoriesEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CategoriesEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CategoriesEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public Property<CategoriesEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class CategoriesEntityIdGetter implements IdGetter<CategoriesEntity> {
        @Override
        public long getId(CategoriesEntity object) {
            // Returns 0 for an entity that has not yet been put.
            return object.getId();
        }
    }
}
