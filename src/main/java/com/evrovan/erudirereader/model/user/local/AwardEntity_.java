/*
 * Describes AwardEntity to ObjectBox: its name, entity id 7, the cursor factory, the id getter and
 * one Property per stored field. Each Property pairs an ordinal, its place in __ALL_PROPERTIES,
 * with a property id. AwardEntityCursor reads those ids into static fields and tags written values
 * with them. Statics initialize in textual order, so __INSTANCE must stay above the Property
 * fields that take it as their owner.
 */
package com.evrovan.erudirereader.model.user.local;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class AwardEntity_ implements EntityInfo<AwardEntity> {
    public static final String __DB_NAME = "AwardEntity";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "AwardEntity";
    public static final Class<AwardEntity> __ENTITY_CLASS = AwardEntity.class;
    public static final CursorFactory<AwardEntity> __CURSOR_FACTORY = new AwardEntityCursor.Factory();
    public static final AwardEntityIdGetter __ID_GETTER = new AwardEntityIdGetter();
    public static final AwardEntity_ __INSTANCE = new AwardEntity_();
    /**
     * Ordinal 0 with property id 1; the true argument marks the id property.
     */
    public static final Property<AwardEntity> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<AwardEntity> icon = new Property<>(__INSTANCE, 1, 2, String.class, "icon");
    public static final Property<AwardEntity> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    /**
     * Property ids do not follow ordinals here (order 11, date 12, timestamp 13, ecoins 14);
     * changing one would tag stored values under another property.
     */
    public static final Property<AwardEntity> order = new Property<>(__INSTANCE, 3, 11, Long.TYPE, "order");
    public static final Property<AwardEntity> Title = new Property<>(__INSTANCE, 4, 5, String.class, "Title");
    public static final Property<AwardEntity> subTitle = new Property<>(__INSTANCE, 5, 7, String.class, "subTitle");
    public static final Property<AwardEntity> unlocked = new Property<>(__INSTANCE, 6, 8, Boolean.TYPE, "unlocked");
    public static final Property<AwardEntity> date = new Property<>(__INSTANCE, 7, 12, Date.class, "date");
    public static final Property<AwardEntity> timestamp = new Property<>(__INSTANCE, 8, 13, Date.class, "timestamp");
    public static final Property<AwardEntity> ecoins = new Property<>(__INSTANCE, 9, 14, Long.TYPE, "ecoins");
    /**
     * Array order matches the ordinals 0 through 9 set on each Property.
     */
    public static final Property<AwardEntity>[] __ALL_PROPERTIES = new Property[]{id, icon, uid, order, Title, subTitle, unlocked, date, timestamp, ecoins};

    public static final Property<AwardEntity> __ID_PROPERTY = id;

    /**
     * Gives the cursor's getId direct access to an entity's key.
     */
    public final static class AwardEntityIdGetter implements IdGetter<AwardEntity> {
        @Override
        public final long getId(AwardEntity awardEntity) {
            return awardEntity.getId();
        }
    }

    @Override
    public Property<AwardEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<AwardEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AwardEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the same 7 used for __ENTITY_ID.
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<AwardEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<AwardEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
}
