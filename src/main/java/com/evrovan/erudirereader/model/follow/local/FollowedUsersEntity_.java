/*
 * Describes FollowedUsersEntity to ObjectBox: its name, entity id 15, class, cursor factory, id
 * getter and one CacheProperty per persisted field. Each CacheProperty gets this info instance, a
 * position that matches its index in __ALL_PROPERTIES, a second number, its type and its field
 * name. The cursor reads each property's id to tag values on put. Static fields initialize in
 * textual order, and the static block fills __ALL_PROPERTIES and __ID_PROPERTY afterwards.
 */
package com.evrovan.erudirereader.model.follow.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class FollowedUsersEntity_ implements EntityInfo<FollowedUsersEntity> {
    /**
     * Filled in the static block, in position order, once every property field exists.
     */
    public static final CacheProperty<FollowedUsersEntity>[] __ALL_PROPERTIES;
    public static final CursorFactory<FollowedUsersEntity> __CURSOR_FACTORY = new FollowedUsersEntityCursor.Factory();
    public static final FollowedUsersEntityIdGetter __ID_GETTER = new FollowedUsersEntityIdGetter();
    public static final CacheProperty<FollowedUsersEntity> __ID_PROPERTY;
    public static final Class<FollowedUsersEntity> __ENTITY_CLASS = FollowedUsersEntity.class;
    public static final String __ENTITY_NAME = "FollowedUsersEntity";
    public static final int __ENTITY_ID = 15;
    public static final String __DB_NAME = __ENTITY_NAME;
    /**
     * Must stay above the property fields, which receive it in their constructors; moved below
     * them, those constructors would get null.
     */
    public static final FollowedUsersEntity_ __INSTANCE = new FollowedUsersEntity_();
    /**
     * The first number, 5, is this property's index in __ALL_PROPERTIES.
     */
    public static final CacheProperty<FollowedUsersEntity> contentSource = new CacheProperty(__INSTANCE, 5, 8, String.class, "contentSource");
    public static final CacheProperty<FollowedUsersEntity> date = new CacheProperty(__INSTANCE, 7, 5, Date.class, "date");
    public static final CacheProperty<FollowedUsersEntity> flag = new CacheProperty(__INSTANCE, 4, 7, Integer.TYPE, "flag");
    public static final CacheProperty<FollowedUsersEntity> friend = new CacheProperty(__INSTANCE, 9, 11, Boolean.TYPE, "friend");
    /**
     * The extra true and "id" arguments mark this as the id property; __ID_PROPERTY points at it.
     */
    public static final CacheProperty<FollowedUsersEntity> id = new CacheProperty(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final CacheProperty<FollowedUsersEntity> metadata = new CacheProperty(__INSTANCE, 8, 6, String.class, "metadata");
    public static final CacheProperty<FollowedUsersEntity> timeStamp = new CacheProperty(__INSTANCE, 6, 3, Long.TYPE, "timeStamp");
    public static final CacheProperty<FollowedUsersEntity> toUserUid = new CacheProperty(__INSTANCE, 3, 10, String.class, "toUserUid");
    public static final CacheProperty<FollowedUsersEntity> uid = new CacheProperty(__INSTANCE, 1, 9, String.class, "uid");
    public static final CacheProperty<FollowedUsersEntity> userUID = new CacheProperty(__INSTANCE, 2, 2, String.class, "userUID");

    public static final class FollowedUsersEntityIdGetter implements IdGetter<FollowedUsersEntity> {
        @Override
        public long getId(FollowedUsersEntity followedUsersEntity) {
            return followedUsersEntity.getId();
        }
    }

    static {
        // Ten slots, one per property field; adding a field means growing the array and adding its
        // slot.
        CacheProperty<FollowedUsersEntity>[] properties = new CacheProperty[10];
        __ALL_PROPERTIES = properties;
        properties[0] = id;
        properties[1] = uid;
        properties[2] = userUID;
        properties[3] = toUserUid;
        properties[4] = flag;
        properties[5] = contentSource;
        properties[6] = timeStamp;
        properties[7] = date;
        properties[8] = metadata;
        properties[9] = friend;
        __ID_PROPERTY = id;
    }

    @Override
    public CacheProperty<FollowedUsersEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<FollowedUsersEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FollowedUsersEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 15 rather than __ENTITY_ID; the two must be changed together.
        return 15;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<FollowedUsersEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Not part of the overridden interface methods; gives direct access to the id property set in
     * the static block.
     */
    public CacheProperty<FollowedUsersEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
}
