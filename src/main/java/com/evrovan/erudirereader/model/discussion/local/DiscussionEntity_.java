/*
 * Describes the DiscussionEntity type to ObjectBox through the EntityInfo interface: its stored
 * name, numeric entity id, the factory for its cursors, an id getter, and one CacheProperty per
 * persisted field. Everything is a static constant built once when the class loads. The instance
 * methods only return those constants, so every caller gets the same shared objects.
 */
package com.evrovan.erudirereader.model.discussion.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class DiscussionEntity_ implements EntityInfo<DiscussionEntity> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same text, but getDbName and getEntityName each return
     * their own constant, so they can be changed independently.
     */
    public static final String __DB_NAME = "DiscussionEntity";

    /**
     * Returned by getEntityId; as a compile-time constant it is the same for every instance of
     * this class.
     */
    public static final int __ENTITY_ID = 65;

    public static final String __ENTITY_NAME = "DiscussionEntity";

    public static final Class<DiscussionEntity> __ENTITY_CLASS = DiscussionEntity.class;

    /**
     * One factory instance is shared by every caller of getCursorFactory.
     */
    public static final CursorFactory<DiscussionEntity> __CURSOR_FACTORY = new DiscussionEntityCursor.Factory();

    public static final DiscussionEntityIdGetter __ID_GETTER = new DiscussionEntityIdGetter();

    /**
     * Must stay declared above the property constants: static fields initialize in textual order,
     * and each property constructor receives __INSTANCE, which would still be null if this line
     * moved below them.
     */
    public final static DiscussionEntity_ __INSTANCE = new DiscussionEntity_();

    /**
     * Only id passes the extra true and column-name arguments, and it is also the property exposed
     * as __ID_PROPERTY. In every property the first number is its position in __ALL_PROPERTIES,
     * from 0 here to 29 for metadata. The second number follows its own sequence (answered is 5
     * and 26, repostCount 8 and 27), so neither number can be worked out from the other.
     */
    public final static CacheProperty<DiscussionEntity> id =
            new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static CacheProperty<DiscussionEntity> uid =
            new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static CacheProperty<DiscussionEntity> tag =
            new CacheProperty<>(__INSTANCE, 2, 3, String.class, "tag");

    public final static CacheProperty<DiscussionEntity> date =
            new CacheProperty<>(__INSTANCE, 3, 4, Date.class, "date");

    public final static CacheProperty<DiscussionEntity> markedComment =
            new CacheProperty<>(__INSTANCE, 4, 5, String.class, "markedComment");

    public final static CacheProperty<DiscussionEntity> answered =
            new CacheProperty<>(__INSTANCE, 5, 26, boolean.class, "answered");

    public final static CacheProperty<DiscussionEntity> commentsCount =
            new CacheProperty<>(__INSTANCE, 6, 6, long.class, "commentsCount");

    public final static CacheProperty<DiscussionEntity> votesCount =
            new CacheProperty<>(__INSTANCE, 7, 7, long.class, "votesCount");

    public final static CacheProperty<DiscussionEntity> repostCount =
            new CacheProperty<>(__INSTANCE, 8, 27, long.class, "repostCount");

    public final static CacheProperty<DiscussionEntity> subscriptionCount =
            new CacheProperty<>(__INSTANCE, 9, 28, long.class, "subscriptionCount");

    public final static CacheProperty<DiscussionEntity> question =
            new CacheProperty<>(__INSTANCE, 10, 8, String.class, "question");

    public final static CacheProperty<DiscussionEntity> postlink =
            new CacheProperty<>(__INSTANCE, 11, 9, String.class, "postlink");

    public final static CacheProperty<DiscussionEntity> referenceUsers =
            new CacheProperty<>(__INSTANCE, 12, 10, String.class, "referenceUsers");

    public final static CacheProperty<DiscussionEntity> respondList =
            new CacheProperty<>(__INSTANCE, 13, 11, String.class, "respondList");

    public final static CacheProperty<DiscussionEntity> postDescription =
            new CacheProperty<>(__INSTANCE, 14, 12, String.class, "postDescription");

    public final static CacheProperty<DiscussionEntity> creatorsOnly =
            new CacheProperty<>(__INSTANCE, 15, 30, boolean.class, "creatorsOnly");

    public final static CacheProperty<DiscussionEntity> userUid =
            new CacheProperty<>(__INSTANCE, 16, 13, String.class, "userUid");

    public final static CacheProperty<DiscussionEntity> username =
            new CacheProperty<>(__INSTANCE, 17, 14, String.class, "username");

    public final static CacheProperty<DiscussionEntity> rawDescription =
            new CacheProperty<>(__INSTANCE, 18, 29, String.class, "rawDescription");

    public final static CacheProperty<DiscussionEntity> deeplink =
            new CacheProperty<>(__INSTANCE, 19, 15, String.class, "deeplink");

    public final static CacheProperty<DiscussionEntity> views =
            new CacheProperty<>(__INSTANCE, 20, 16, long.class, "views");

    public final static CacheProperty<DiscussionEntity> deletePrivilege =
            new CacheProperty<>(__INSTANCE, 21, 17, boolean.class, "deletePrivilege");

    public final static CacheProperty<DiscussionEntity> unixDate =
            new CacheProperty<>(__INSTANCE, 22, 18, long.class, "unixDate");

    public final static CacheProperty<DiscussionEntity> mark4Deletion =
            new CacheProperty<>(__INSTANCE, 23, 19, boolean.class, "mark4Deletion");

    public final static CacheProperty<DiscussionEntity> timeStamp =
            new CacheProperty<>(__INSTANCE, 24, 20, Date.class, "timeStamp");

    public final static CacheProperty<DiscussionEntity> updatedAt =
            new CacheProperty<>(__INSTANCE, 25, 31, Date.class, "updatedAt");

    public final static CacheProperty<DiscussionEntity> trending =
            new CacheProperty<>(__INSTANCE, 26, 21, boolean.class, "trending");

    public final static CacheProperty<DiscussionEntity> myActivityPost =
            new CacheProperty<>(__INSTANCE, 27, 23, boolean.class, "myActivityPost");

    public final static CacheProperty<DiscussionEntity> followUp =
            new CacheProperty<>(__INSTANCE, 28, 24, boolean.class, "followUp");

    public final static CacheProperty<DiscussionEntity> metadata =
            new CacheProperty<>(__INSTANCE, 29, 25, String.class, "metadata");

    /**
     * Built from the property constants above, so it must follow them in the source. Its order
     * matches each property's first number. The unchecked warning comes from creating a generic
     * array from the raw CacheProperty type.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<DiscussionEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            uid,
            tag,
            date,
            markedComment,
            answered,
            commentsCount,
            votesCount,
            repostCount,
            subscriptionCount,
            question,
            postlink,
            referenceUsers,
            respondList,
            postDescription,
            creatorsOnly,
            userUid,
            username,
            rawDescription,
            deeplink,
            views,
            deletePrivilege,
            unixDate,
            mark4Deletion,
            timeStamp,
            updatedAt,
            trending,
            myActivityPost,
            followUp,
            metadata
    };

    /**
     * The same object as id, not a copy; getIdProperty hands it out.
     */
    public final static CacheProperty<DiscussionEntity> __ID_PROPERTY = id;

    @Override
    public CacheProperty<DiscussionEntity>[] getAllProperties() {
        // Returns the shared array itself, so writing into it changes what every other caller
        // sees.
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<DiscussionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<DiscussionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<DiscussionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CacheProperty<DiscussionEntity> getIdProperty() {
        return __ID_PROPERTY;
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
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the id through DiscussionEntity.getId; a null object throws NullPointerException.
     */
    public final static class DiscussionEntityIdGetter implements IdGetter<DiscussionEntity> {

        @Override
        public long getId(DiscussionEntity object) {
            return object.getId();
        }
    }
}
