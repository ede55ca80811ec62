/*
 * Describes the EditorDraftEntity box to ObjectBox: its name, numeric entity id, property list,
 * how to read an object's key and which factory builds its cursor. The static CacheProperty fields
 * serve as query handles for EditorDraftEntity's lookups by uid and contextUid and as the source
 * of the property ids EditorDraftEntityCursor writes with. Every getter returns one of these
 * static values or a literal equal to one of them.
 */
package com.evrovan.erudirereader.model.library.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "EditorDraftEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EditorDraftEntity_ implements EntityInfo<EditorDraftEntity> {

    /**
     * Name and database name are the same string, and getEntityName and getDbName repeat it as
     * literals, so a rename has to touch all four places.
     */
    public static final String __DB_NAME = "EditorDraftEntity";

    /**
     * getEntityId returns the literal 71 rather than this constant, so the two have to stay equal.
     */
    public static final int __ENTITY_ID = 71;

    public static final String __ENTITY_NAME = "EditorDraftEntity";

    public static final Class<EditorDraftEntity> __ENTITY_CLASS = EditorDraftEntity.class;

    public static final CursorFactory<EditorDraftEntity> __CURSOR_FACTORY = new EditorDraftEntityCursor.Factory();

    public static final EditorDraftEntityIdGetter __ID_GETTER = new EditorDraftEntityIdGetter();

    /**
     * Must stay above the property fields: static fields initialise in declaration order, so a
     * property declared before this line would be built with a null entity reference.
     */
    public final static EditorDraftEntity_ __INSTANCE = new EditorDraftEntity_();

    /**
     * Only the key property takes the two extra arguments, and it is the one exposed as
     * __ID_PROPERTY.
     */
    public final static CacheProperty<EditorDraftEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static CacheProperty<EditorDraftEntity> content = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "content");

    public final static CacheProperty<EditorDraftEntity> uid = new CacheProperty<>(__INSTANCE, 2, 3, String.class, "uid");

    public final static CacheProperty<EditorDraftEntity> contextUid = new CacheProperty<>(__INSTANCE, 3, 4, String.class, "contextUid");

    public final static CacheProperty<EditorDraftEntity> userUid = new CacheProperty<>(__INSTANCE, 4, 5, String.class, "userUid");

    public final static CacheProperty<EditorDraftEntity> title = new CacheProperty<>(__INSTANCE, 5, 7, String.class, "title");

    public final static CacheProperty<EditorDraftEntity> updatedAt = new CacheProperty<>(__INSTANCE, 6, 8, Date.class, "updatedAt");
    /**
     * Its second number is 15 while the neighbouring properties use 8 and 9, so the second numbers
     * are not consecutive and must not be inferred from position.
     */
    public final static CacheProperty<EditorDraftEntity> contentUpdateAt = new CacheProperty<>(__INSTANCE, 7, 15, Date.class, "contentUpdateAt");

    public final static CacheProperty<EditorDraftEntity> titleImage = new CacheProperty<>(__INSTANCE, 8, 9, String.class, "titleImage");

    public final static CacheProperty<EditorDraftEntity> timestamp = new CacheProperty<>(__INSTANCE, 9, 10, Date.class, "timestamp");

    public final static CacheProperty<EditorDraftEntity> titleWidth = new CacheProperty<>(__INSTANCE, 10, 11, int.class, "titleWidth");

    public final static CacheProperty<EditorDraftEntity> titleHeight = new CacheProperty<>(__INSTANCE, 11, 12, int.class, "titleHeight");

    public final static CacheProperty<EditorDraftEntity> thumbnail = new CacheProperty<>(__INSTANCE, 12, 13, String.class, "thumbnail");

    public final static CacheProperty<EditorDraftEntity> contentPanelCount = new CacheProperty<>(__INSTANCE, 13, 14, int.class, "contentPanelCount");
    /**
     * Order follows the first constructor number of each property, from id at 0 to
     * contentPanelCount at 13; getAllProperties returns this same array.
     */
    public final static CacheProperty<EditorDraftEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            content,
            uid,
            contextUid,
            userUid,
            title,
            updatedAt,
            contentUpdateAt,
            titleImage,
            timestamp,
            titleWidth,
            titleHeight,
            thumbnail,
            contentPanelCount
    };

    public final static CacheProperty<EditorDraftEntity> __ID_PROPERTY = id;

    /**
     * Reads the key through the entity's getId; the cursor's ID_GETTER is this same instance,
     * taken from __ID_GETTER.
     */
    public static final class EditorDraftEntityIdGetter implements IdGetter<EditorDraftEntity> {
        @Override
        public long getId(EditorDraftEntity object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "EditorDraftEntity";
    }

    @Override
    public Class<EditorDraftEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "EditorDraftEntity";
    }

    @Override
    public CacheProperty<EditorDraftEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CacheProperty<EditorDraftEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EditorDraftEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EditorDraftEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 71;
    }
}
