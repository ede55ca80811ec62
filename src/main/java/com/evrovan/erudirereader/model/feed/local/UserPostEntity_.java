/*
 * Describes UserPostEntity to ObjectBox: its names, entity id and class, the cursor factory that
 * writes it, the id getter, and one Property per stored field. Queries use the static Property
 * constants, and UserPostEntityCursor copies each Property's id into its own __ID constants. The
 * interface getters only return these constants.
 */
package com.evrovan.erudirereader.model.feed.local;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class UserPostEntity_ implements EntityInfo<UserPostEntity> {

    /**
     * Database name returned by getDbName; it is the same string as the entity name.
     */
    public static final String __DB_NAME = "UserPostEntity";

    public static final int __ENTITY_ID = 61;

    public static final String __ENTITY_NAME = "UserPostEntity";

    public static final Class<UserPostEntity> __ENTITY_CLASS = UserPostEntity.class;

    public static final CursorFactory<UserPostEntity> __CURSOR_FACTORY = new UserPostEntityCursor.Factory();

    public static final UserPostEntityIdGetter __ID_GETTER = new UserPostEntityIdGetter();

    /**
     * __INSTANCE must be declared before the Property constants. Static fields initialize in
     * textual order, and each Property receives __INSTANCE, which would still be null if it were
     * declared later.
     */
    public static final UserPostEntity_ __INSTANCE = new UserPostEntity_();

    /**
     * Property arguments are the entity info, position, property id, Java type and name. The extra
     * true and "id" mark this as the id property, with database name id. Positions match the order
     * of __ALL_PROPERTIES.
     */
    public static final Property<UserPostEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserPostEntity> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");

    public static final Property<UserPostEntity> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");

    public static final Property<UserPostEntity> userUid = new Property<>(__INSTANCE, 3, 4, String.class, "userUid");

    public static final Property<UserPostEntity> body = new Property<>(__INSTANCE, 4, 5, String.class, "body");

    public static final Property<UserPostEntity> image = new Property<>(__INSTANCE, 5, 6, String.class, "image");

    public static final Property<UserPostEntity> responds = new Property<>(__INSTANCE, 6, 7, String.class, "responds");

    public static final Property<UserPostEntity> referenceUsers = new Property<>(__INSTANCE, 7, 8, String.class, "referenceUsers");

    public static final Property<UserPostEntity> referenceLink = new Property<>(__INSTANCE, 8, 9, String.class, "referenceLink");

    public static final Property<UserPostEntity> unixTimestamp = new Property<>(__INSTANCE, 9, 10, long.class, "unixTimestamp");

    public static final Property<UserPostEntity> timeStamp = new Property<>(__INSTANCE, 10, 11, Date.class, "timeStamp");

    public static final Property<UserPostEntity> title = new Property<>(__INSTANCE, 11, 12, String.class, "title");

    public static final Property<UserPostEntity> shareLink = new Property<>(__INSTANCE, 12, 13, String.class, "shareLink");

    public static final Property<UserPostEntity> username = new Property<>(__INSTANCE, 13, 14, String.class, "username");

    /**
     * From here the property id no longer equals position plus one: metadataKey is position 14
     * with id 22, and metadataValue is 15 with 23. The counts that follow keep ids 16 to 19.
     * UserPostEntityCursor writes each value under these ids, not under positions.
     */
    public static final Property<UserPostEntity> metadataKey = new Property<>(__INSTANCE, 14, 22, String.class, "metadataKey");

    public static final Property<UserPostEntity> metadataValue = new Property<>(__INSTANCE, 15, 23, String.class, "metadataValue");

    public static final Property<UserPostEntity> votesCount = new Property<>(__INSTANCE, 16, 16, long.class, "votesCount");

    public static final Property<UserPostEntity> commentsCount = new Property<>(__INSTANCE, 17, 17, long.class, "commentsCount");

    public static final Property<UserPostEntity> viewsCount = new Property<>(__INSTANCE, 18, 18, long.class, "viewsCount");

    public static final Property<UserPostEntity> abstractImage = new Property<>(__INSTANCE, 19, 19, boolean.class, "abstractImage");

    public static final Property<UserPostEntity> rawBody = new Property<>(__INSTANCE, 20, 25, String.class, "rawBody");

    public static final Property<UserPostEntity> repostCount = new Property<>(__INSTANCE, 21, 26, long.class, "repostCount");

    public static final Property<UserPostEntity> edited = new Property<>(__INSTANCE, 22, 27, boolean.class, "edited");

    public static final Property<UserPostEntity> creatorOnly = new Property<>(__INSTANCE, 23, 28, boolean.class, "creatorOnly");

    /**
     * Listed in position order from 0 to 23. getAllProperties returns this same array each time.
     */
    public static final Property<UserPostEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            uid,
            userUid,
            body,
            image,
            responds,
            referenceUsers,
            referenceLink,
            unixTimestamp,
            timeStamp,
            title,
            shareLink,
            username,
            metadataKey,
            metadataValue,
            votesCount,
            commentsCount,
            viewsCount,
            abstractImage,
            rawBody,
            repostCount,
            edited,
            creatorOnly
    };

    /**
     * The id property, returned by getIdProperty.
     */
    public static final Property<UserPostEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserPostEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UserPostEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<UserPostEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserPostEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<UserPostEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads the id field through getId. UserPostEntityCursor.getId delegates here, so the cursor
     * and this getter agree on an entity's id.
     */
    public static final class UserPostEntityIdGetter implements IdGetter<UserPostEntity> {
        @Override
        public long getId(UserPostEntity object) {
            return object.getId();
        }
    }
}
