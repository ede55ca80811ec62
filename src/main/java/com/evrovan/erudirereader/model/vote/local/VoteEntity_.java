/*
 * Describes VoteEntity to ObjectBox: one Property per stored field, plus the entity's names, its
 * id, its cursor factory and its id reader. Each Property takes the owning info object, a
 * position, a property id, a Java type and a name. The cursor reads each property's id when it
 * writes a put, and the getters expose the same static values through the EntityInfo interface.
 */
package com.evrovan.erudirereader.model.vote.local;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

/**
 * Properties for entity "VoteEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VoteEntity_ implements EntityInfo<VoteEntity> {

    /**
     * Declared before the properties because each Property constructor below receives this
     * instance during static initialization.
     */
    public final static VoteEntity_ __INSTANCE = new VoteEntity_();

    /**
     * The id property is the only one flagged as the id, and it is stored as a primitive long.
     */
    public static final Property<VoteEntity> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<VoteEntity> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");
    public static final Property<VoteEntity> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");

    /**
     * The positions run 0 to 12 in order, but the property ids do not. For example, userUid is at
     * position 3 with id 5, and contextUid is at position 5 with id 13. The cursor writes by id,
     * so each id must stay tied to its field.
     */
    public static final Property<VoteEntity> userUid = new Property<>(__INSTANCE, 3, 5, String.class, "userUid");
    
    public static final Property<VoteEntity> timeStamp = new Property<>(__INSTANCE, 4, 6, Long.TYPE, "timeStamp");
    public static final Property<VoteEntity> contextUid = new Property<>(__INSTANCE, 5, 13, String.class, "contextUid");
    public static final Property<VoteEntity> shareLink = new Property<>(__INSTANCE, 6, 14, String.class, "shareLink");
    public static final Property<VoteEntity> title = new Property<>(__INSTANCE, 7, 15, String.class, "title");
    public static final Property<VoteEntity> metadata = new Property<>(__INSTANCE, 8, 16, String.class, "metadata");
    public static final Property<VoteEntity> vote4ID = new Property<>(__INSTANCE, 9, 8, String.class, "vote4ID");
    public static final Property<VoteEntity> vote4UserUid = new Property<>(__INSTANCE, 10, 9, String.class, "vote4UserUid");
    public static final Property<VoteEntity> contentSource = new Property<>(__INSTANCE, 11, 10, String.class, "contentSource");
    public static final Property<VoteEntity> voteState = new Property<>(__INSTANCE, 12, 12, Boolean.TYPE, "voteState");

    /**
     * The array order matches each property's position number, starting with id at 0.
     */
    @SuppressWarnings("unchecked")
    public static final Property<VoteEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
            date,
            uid,
            userUid,
            timeStamp,
            contextUid,
            shareLink,
            title,
            metadata,
            vote4ID,
            vote4UserUid,
            contentSource,
            voteState
    };

    /**
     * Marks the id field as the key property returned by getIdProperty.
     */
    public static final Property<VoteEntity> __ID_PROPERTY = id;

    @Override
    public Property<VoteEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<VoteEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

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
    public CursorFactory<VoteEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<VoteEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<VoteEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The name of the Java entity class VoteEntity
     */
    public static final String __ENTITY_NAME = "VoteEntity";
    /**
     * The DB name of the Java entity class VoteEntity
     */
    public static final String __DB_NAME = "VoteEntity";
    /**
     * The DB id of the Java entity class VoteEntity
     */
    public static final int __ENTITY_ID = 43;
    /**
     * The Java entity class
     */
    public static final Class<VoteEntity> __ENTITY_CLASS = VoteEntity.class;
    /**
     * The cursor factory class for VoteEntity, used by ObjectBox to get a Cursor.
     */
    public static final CursorFactory<VoteEntity> __CURSOR_FACTORY = new VoteEntityCursor.Factory();

    /**
     * One shared reader; VoteEntityCursor.ID_GETTER points at this same object.
     */
    public static final VoteEntityIdGetter __ID_GETTER = new VoteEntityIdGetter();

    /**
     * Reads the ID of a VoteEntity.
     */
    public static final class VoteEntityIdGetter implements IdGetter<VoteEntity> {

        @Override
        public long getId(VoteEntity object) {
            // Returns the entity's id field unchanged, including 0 before the first put.
            return object.getId();
        }
    }

}
