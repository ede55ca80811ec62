/*
 * Describes SlideEntity to ObjectBox: its database and entity names, entity id, class, cursor
 * factory and id getter, plus one CacheProperty per stored field. SlideEntityCursor reads each
 * property's id from here. Adding or renaming a field in SlideEntity therefore needs a matching
 * property here and a matching slot in the cursor. The single __INSTANCE is handed to every
 * property and to the cursor constructor, and the interface methods return these static constants.
 */
package com.evrovan.erudirereader.model.slide.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

/**
 * {@link SlideEntity} 蓝图
 */
public final class SlideEntity_ implements EntityInfo<SlideEntity> {

    public static final String __DB_NAME = "SlideEntity";

    public static final int __ENTITY_ID = 73;

    public static final String __ENTITY_NAME = "SlideEntity";

    public static final Class<SlideEntity> __ENTITY_CLASS = SlideEntity.class;

    /**
     * Builds SlideEntityCursor instances; that cursor reads its property ids back from this class.
     */
    public static final CursorFactory<SlideEntity> __CURSOR_FACTORY = new SlideEntityCursor.Factory();

    /**
     * The same object SlideEntityCursor.ID_GETTER refers to.
     */
    public static final SlideEntityIdGetter __ID_GETTER = new SlideEntityIdGetter();

    /**
     * Declared before the property constants below because each of them receives it during static
     * initialization; placed after them, they would be given null.
     */
    public final static SlideEntity_ __INSTANCE = new SlideEntity_();

    /**
     * The first integer argument counts 0 to 17 in declaration order, matching each property's
     * position in __ALL_PROPERTIES.
     */
    public final static CacheProperty<SlideEntity> userUid = new CacheProperty<>(__INSTANCE, 0, 1, String.class, "userUid");

    public final static CacheProperty<SlideEntity> category = new CacheProperty<>(__INSTANCE, 1, 10, String.class, "category");

    public final static CacheProperty<SlideEntity> title = new CacheProperty<>(__INSTANCE, 2, 25, String.class, "title");

    public final static CacheProperty<SlideEntity> unixTimestamp = new CacheProperty<>(__INSTANCE, 3, 5, long.class, "unixTimestamp");

    /**
     * Only the id property gets the extra true and "id" arguments, and __ID_PROPERTY points at it.
     */
    public final static CacheProperty<SlideEntity> id = new CacheProperty<>(__INSTANCE, 4, 6, long.class, "id", true, "id");

    public final static CacheProperty<SlideEntity> date = new CacheProperty<>(__INSTANCE, 5, 7, Date.class, "date");

    public final static CacheProperty<SlideEntity> uid = new CacheProperty<>(__INSTANCE, 6, 8, String.class, "uid");

    public final static CacheProperty<SlideEntity> viewCount = new CacheProperty<>(__INSTANCE, 7, 21, long.class, "viewCount");

    public final static CacheProperty<SlideEntity> adultContent = new CacheProperty<>(__INSTANCE, 8, 14, boolean.class, "adultContent");

    public final static CacheProperty<SlideEntity> expiredTimestamp = new CacheProperty<>(__INSTANCE, 9, 22, long.class, "expiredTimestamp");

    public final static CacheProperty<SlideEntity> slideItem = new CacheProperty<>(__INSTANCE, 10, 13, String.class, "slideItem");

    public final static CacheProperty<SlideEntity> state = new CacheProperty<>(__INSTANCE, 11, 18, int.class, "state");

    public final static CacheProperty<SlideEntity> dueState = new CacheProperty<>(__INSTANCE, 12, 23, int.class, "dueState");

    public final static CacheProperty<SlideEntity> commit = new CacheProperty<>(__INSTANCE, 13, 19, boolean.class, "commit");

    public final static CacheProperty<SlideEntity> viewed = new CacheProperty<>(__INSTANCE, 14, 20, boolean.class, "viewed");

    public final static CacheProperty<SlideEntity> deployed = new CacheProperty<>(__INSTANCE, 15, 24, boolean.class, "deployed");

    public final static CacheProperty<SlideEntity> metadata = new CacheProperty<>(__INSTANCE, 16, 26, String.class, "metadata");

    public final static CacheProperty<SlideEntity> active = new CacheProperty<>(__INSTANCE, 17, 27, boolean.class, "active");

    /**
     * Listed in the same order as the first integer argument of each property; getAllProperties
     * returns exactly this array.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<SlideEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            userUid,
            category,
            title,
            unixTimestamp,
            id,
            date,
            uid,
            viewCount,
            adultContent,
            expiredTimestamp,
            slideItem,
            state,
            dueState,
            commit,
            viewed,
            deployed,
            metadata,
            active
    };

    public final static CacheProperty<SlideEntity> __ID_PROPERTY = id;

    @Override
    public CacheProperty<SlideEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the id property declared above.
     */
    public CacheProperty<SlideEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<SlideEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SlideEntity> getEntityClass() {
        return __ENTITY_CLASS;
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
    public IdGetter<SlideEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id through SlideEntity.getId, so the store sees the value that
     * SlideEntityCursor.put writes back.
     */
    public static final class SlideEntityIdGetter implements IdGetter<SlideEntity> {
        @Override
        public long getId(SlideEntity object) {
            return object.getId();
        }
    }
}
