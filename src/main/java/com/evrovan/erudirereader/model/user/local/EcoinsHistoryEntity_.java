/*
 * Schema description of EcoinsHistoryEntity for ObjectBox: one Property per persisted field, plus
 * the names, entity id, id getter and cursor factory that the store asks for through the
 * EntityInfo methods. The cursor reads its property ids from the static fields here, so the two
 * classes must agree. Static fields are initialised top to bottom, which is why __INSTANCE is
 * created before the Property fields that take it as their owner.
 */
package com.evrovan.erudirereader.model.user.local;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

/**
 * Property metadata for entity "EcoinsHistoryEntity".
 */
public final class EcoinsHistoryEntity_ implements EntityInfo<EcoinsHistoryEntity> {

    public static final String __ENTITY_NAME = "EcoinsHistoryEntity";

    public static final String __DB_NAME = "EcoinsHistoryEntity";

    /**
     * Entity id reported by getEntityId; it identifies this entity type in the store's schema and
     * is separate from any record id.
     */
    public static final int __ENTITY_ID = 66;

    public static final Class<EcoinsHistoryEntity> __ENTITY_CLASS = EcoinsHistoryEntity.class;

    /**
     * Creates EcoinsHistoryEntityCursor instances; this one factory object is shared across
     * transactions.
     */
    public static final CursorFactory<EcoinsHistoryEntity> __CURSOR_FACTORY = new EcoinsHistoryEntityCursor.Factory();

    public static final EcoinsHistoryEntityIdGetter __ID_GETTER = new EcoinsHistoryEntityIdGetter();

    /**
     * Must stay above the Property fields, which pass it to their constructors; moved below them,
     * they would receive null.
     */
    public final static EcoinsHistoryEntity_ __INSTANCE = new EcoinsHistoryEntity_();

    /**
     * Arguments are owner, position in __ALL_PROPERTIES, schema property id, type, name, whether
     * it is the id, and database name; only this property sets the id flag.
     */
    public final static Property<EcoinsHistoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<EcoinsHistoryEntity> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static Property<EcoinsHistoryEntity> contextUid = new Property<>(__INSTANCE, 2, 3, String.class, "contextUid");

    /**
     * Position 3 but property id 16, so positions and ids are not interchangeable; the cursor
     * writes by id.
     */
    public final static Property<EcoinsHistoryEntity> contentUid = new Property<>(__INSTANCE, 3, 16, String.class, "contentUid");

    public final static Property<EcoinsHistoryEntity> contentSource = new Property<>(__INSTANCE, 4, 4, String.class, "contentSource");

    public final static Property<EcoinsHistoryEntity> title = new Property<>(__INSTANCE, 5, 5, String.class, "title");

    public final static Property<EcoinsHistoryEntity> ecoins = new Property<>(__INSTANCE, 6, 6, long.class, "ecoins");

    public final static Property<EcoinsHistoryEntity> shareLink = new Property<>(__INSTANCE, 7, 7, String.class, "shareLink");

    public final static Property<EcoinsHistoryEntity> userUid = new Property<>(__INSTANCE, 8, 8, String.class, "userUid");

    public final static Property<EcoinsHistoryEntity> unixTimestamp = new Property<>(__INSTANCE, 9, 9, long.class, "unixTimestamp");

    public final static Property<EcoinsHistoryEntity> metadata = new Property<>(__INSTANCE, 10, 10, String.class, "metadata");

    /**
     * Date property; the cursor stores it as milliseconds from Date.getTime.
     */
    public final static Property<EcoinsHistoryEntity> date = new Property<>(__INSTANCE, 11, 11, Date.class, "date");

    public final static Property<EcoinsHistoryEntity> storePurchase = new Property<>(__INSTANCE, 12, 12, boolean.class, "storePurchase");

    public final static Property<EcoinsHistoryEntity> category = new Property<>(__INSTANCE, 13, 13, String.class, "category");

    public final static Property<EcoinsHistoryEntity> gift = new Property<>(__INSTANCE, 14, 14, boolean.class, "gift");

    public final static Property<EcoinsHistoryEntity> income = new Property<>(__INSTANCE, 15, 15, boolean.class, "income");

    /**
     * Listed in position order 0 to 15, matching the second constructor argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EcoinsHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            contextUid,
            contentUid,
            contentSource,
            title,
            ecoins,
            shareLink,
            userUid,
            unixTimestamp,
            metadata,
            date,
            storePurchase,
            category,
            gift,
            income
    };

    public final static Property<EcoinsHistoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<EcoinsHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<EcoinsHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the same property as __ID_PROPERTY, which is the id field.
     */
    public Property<EcoinsHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EcoinsHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EcoinsHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through the entity's getId, so the cursor and the store see whatever id the
     * entity currently holds, 0 for one never put or set.
     */
    public static final class EcoinsHistoryEntityIdGetter implements IdGetter<EcoinsHistoryEntity> {
        @Override
        public long getId(EcoinsHistoryEntity object) {
            return object.getId();
        }
    }

}
