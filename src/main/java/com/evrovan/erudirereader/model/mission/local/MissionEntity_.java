/*
 * Describes MissionEntity to ObjectBox: its database and entity names, entity id, class, id
 * getter, cursor factory and one CacheProperty per field. The static fields are initialised in
 * textual order, and each property is built with __INSTANCE, so the instance must come first.
 * MissionEntityCursor reads the property ids and __ID_GETTER from here. The overridden instance
 * methods simply return these statics or repeat the same literals.
 */
package com.evrovan.erudirereader.model.mission.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity info and property accessors for entity "MissionEntity".
 */
public final class MissionEntity_ implements EntityInfo<MissionEntity> {

    public static final String __DB_NAME = "MissionEntity";

    /**
     * getEntityId returns the literal 69 rather than this field, so the two must be changed
     * together.
     */
    public static final int __ENTITY_ID = 69;

    public static final String __ENTITY_NAME = "MissionEntity";

    public static final Class<MissionEntity> __ENTITY_CLASS = MissionEntity.class;

    /**
     * Returned by getCursorFactory; each cursor it creates is a MissionEntityCursor.
     */
    public final static CursorFactory<MissionEntity> __CURSOR_FACTORY = new MissionEntityCursor.Factory();

    public static final MissionEntityIdGetter __ID_GETTER = new MissionEntityIdGetter();

    /**
     * Must stay above the property fields. Static initialisers run top to bottom, so moving it
     * lower would pass null into every CacheProperty constructor.
     */
    public final static MissionEntity_ __INSTANCE = new MissionEntity_();

    // Properties
    public static final CacheProperty<MissionEntity> id = new CacheProperty<>(__INSTANCE, 0, 9, long.class, "id", true, "id");

    public static final CacheProperty<MissionEntity> title = new CacheProperty<>(__INSTANCE, 1, 1, String.class, "title");
    
    public static final CacheProperty<MissionEntity> uid = new CacheProperty<>(__INSTANCE, 2, 2, String.class, "uid");
    
    public static final CacheProperty<MissionEntity> description = new CacheProperty<>(__INSTANCE, 3, 3, String.class, "description");
    
    public static final CacheProperty<MissionEntity> info = new CacheProperty<>(__INSTANCE, 4, 4, String.class, "info");
    
    public static final CacheProperty<MissionEntity> level = new CacheProperty<>(__INSTANCE, 5, 5, int.class, "level");
    
    public static final CacheProperty<MissionEntity> userUid = new CacheProperty<>(__INSTANCE, 6, 11, String.class, "userUid");
    
    public static final CacheProperty<MissionEntity> completed = new CacheProperty<>(__INSTANCE, 7, 12, boolean.class, "completed");
    
    public static final CacheProperty<MissionEntity> unixTimestamp = new CacheProperty<>(__INSTANCE, 8, 14, long.class, "unixTimestamp");
    
    public static final CacheProperty<MissionEntity> reward = new CacheProperty<>(__INSTANCE, 9, 7, long.class, "reward");
    
    public static final CacheProperty<MissionEntity> date = new CacheProperty<>(__INSTANCE, 10, 8, Date.class, "date");
    
    public static final CacheProperty<MissionEntity> type = new CacheProperty<>(__INSTANCE, 11, 10, int.class, "type");
    
    /**
     * Lists the properties in the same order as their second constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<MissionEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
    id,
        title,
        uid,
        description,
        info,
        level,
        userUid,
        completed,
        unixTimestamp,
        reward,
        date,
        type
    };
    
    /**
     * Marks id as the key property that getIdProperty exposes.
     */
    public static final CacheProperty<MissionEntity> __ID_PROPERTY = id;

      @Override
    public IdGetter<MissionEntity> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public String getDbName() {
        // Repeats the __DB_NAME literal; keep both equal.
        return "MissionEntity";
    }
    
    @Override
    public Class<MissionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public  String getEntityName() {
        return "MissionEntity";
    }
    
    @Override
    public int getEntityId() {
        return 69;
    }
    
    /**
     * Lets the store read an entity's key without reflection; the cursor's getId goes through
     * this.
     */
    public static final class MissionEntityIdGetter implements IdGetter<MissionEntity> {
        
        @Override
        public long getId(MissionEntity object) {
            return object.getId();
        }
    }
     @Override
    public CacheProperty<MissionEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CacheProperty<MissionEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
  @Override
    public CursorFactory<MissionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    
}
