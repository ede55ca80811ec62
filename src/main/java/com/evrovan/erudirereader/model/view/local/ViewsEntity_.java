/*
 * Describes ViewsEntity to ObjectBox: its database and entity names, its entity id, the cursor
 * factory, the id getter and one CacheProperty per stored field. ViewsEntityCursor reads each
 * property's id from here when writing, and getAllProperties hands the full list to the store. All
 * of it is held in static fields that are built once, when the class loads.
 */
package com.evrovan.erudirereader.model.view.local;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ViewsEntity".
 */
public final class ViewsEntity_ implements EntityInfo<ViewsEntity> {

    /**
     * getDbName, getEntityName and getEntityId return literals rather than these constants, so a
     * change to a name or to the entity id has to be made in both places.
     */
    public static final String __DB_NAME = "ViewsEntity";

    public static final int __ENTITY_ID = 42;

    public static final String __ENTITY_NAME = "ViewsEntity";

    public static final Class<ViewsEntity> __ENTITY_CLASS = ViewsEntity.class;

    public static final CursorFactory<ViewsEntity> __CURSOR_FACTORY = new ViewsEntityCursor.Factory();

    public final static ViewsEntityIdGetter __ID_GETTER = new ViewsEntityIdGetter();

    /**
     * Static fields initialise in textual order, so __INSTANCE must stay above the properties
     * below, which receive it as their owner. If it were moved lower, they would be built with
     * null.
     */
    public final static ViewsEntity_ __INSTANCE = new ViewsEntity_();

    /**
     * The first number of each property matches its position in __ALL_PROPERTIES, while the second
     * does not follow that order: viewsCount sits at position 7 but carries 12. Only id is built
     * with the extra flag and database-name arguments, and it is the property exposed as
     * __ID_PROPERTY.
     */
    public static final CacheProperty<ViewsEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final CacheProperty<ViewsEntity> view_date = new CacheProperty<>(__INSTANCE, 1, 2, java.util.Date.class, "view_date");

    public static final CacheProperty<ViewsEntity> unixDate = new CacheProperty<>(__INSTANCE, 2, 3, long.class, "unixDate");

    public static final CacheProperty<ViewsEntity> contextUid = new CacheProperty<>(__INSTANCE, 3, 4, String.class, "contextUid");

    public static final CacheProperty<ViewsEntity> contentSource = new CacheProperty<>(__INSTANCE, 4, 6, String.class, "contentSource");

    public static final CacheProperty<ViewsEntity> uid = new CacheProperty<>(__INSTANCE, 5, 7, String.class, "uid");

    public static final CacheProperty<ViewsEntity> userUid = new CacheProperty<>(__INSTANCE, 6, 8, String.class, "userUid");

    public static final CacheProperty<ViewsEntity> viewsCount = new CacheProperty<>(__INSTANCE, 7, 12, long.class, "viewsCount");

    public static final CacheProperty<ViewsEntity> contextUserUid = new CacheProperty<>(__INSTANCE, 8, 9, String.class, "contextUserUid");

    public static final CacheProperty<ViewsEntity> metaDataKeysSet = new CacheProperty<>(__INSTANCE, 9, 13, String.class, "metaDataKeysSet");

    public static final CacheProperty<ViewsEntity> metaDataValues = new CacheProperty<>(__INSTANCE, 10, 14, String.class, "metaDataValues");

    public static final CacheProperty<ViewsEntity> readList = new CacheProperty<>(__INSTANCE, 11, 19, boolean.class, "readList");

    public static final CacheProperty<ViewsEntity> contextOwner = new CacheProperty<>(__INSTANCE, 12, 10, boolean.class, "contextOwner");

    public static final CacheProperty<ViewsEntity> useFreePass = new CacheProperty<>(__INSTANCE, 13, 15, boolean.class, "useFreePass");

    public static final CacheProperty<ViewsEntity> fastPassTimestamp = new CacheProperty<>(__INSTANCE, 14, 18, long.class, "fastPassTimestamp");

    public static final CacheProperty<ViewsEntity> fastPastExpiredTimestamp = new CacheProperty<>(__INSTANCE, 15, 20, long.class, "fastPastExpiredTimestamp");

    public static final CacheProperty<ViewsEntity> hiddenRewardCollected = new CacheProperty<>(__INSTANCE, 16, 17, boolean.class, "hiddenRewardCollected");

    /**
     * The unchecked suppression is needed because Java cannot create a generic array directly. The
     * entries run in order of their first constructor number, 0 to 16.
     */
    @SuppressWarnings("unchecked")
    public static final CacheProperty<ViewsEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            view_date,
            unixDate,
            contextUid,
            contentSource,
            uid,
            userUid,
            viewsCount,
            contextUserUid,
            metaDataKeysSet,
            metaDataValues,
            readList,
            contextOwner,
            useFreePass,
            fastPassTimestamp,
            fastPastExpiredTimestamp,
            hiddenRewardCollected
    };

    public static final CacheProperty<ViewsEntity> __ID_PROPERTY = id;

    /**
     * ViewsEntityCursor.getId delegates here through its ID_GETTER constant, which reads the
     * entity's id field through getId.
     */
    public final static class ViewsEntityIdGetter implements IdGetter<ViewsEntity> {
        @Override
        public long getId(ViewsEntity object) {
            return object.getId();
        }
    }

    /**
     * Returns __ALL_PROPERTIES, the 17 properties in order of their first constructor number.
     */
    @Override
    public CacheProperty<ViewsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id, the only property built with the key flag.
     */
    public CacheProperty<ViewsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "ViewsEntity";
    }

    @Override
    public String getEntityName() {
        return "ViewsEntity";
    }

    @Override
    public Class<ViewsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 42;
    }

    @Override
    public CursorFactory<ViewsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ViewsEntity> getIdGetter() {
        return __ID_GETTER;
    }
}
