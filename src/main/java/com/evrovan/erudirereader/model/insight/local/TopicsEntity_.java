/*
 * Describes the TopicsEntity type to ObjectBox: its name, its entity ID, the factory that makes
 * its cursors, the getter that reads its ID and the full list of its 43 properties. Each Property
 * pairs a position in __ALL_PROPERTIES with a property ID, and TopicsEntityCursor copies those IDs
 * into its own constants to tag the values in put. The static fields rely on Java initializing
 * them top to bottom. __INSTANCE is built before any Property that refers to it, and the array is
 * built after every Property it lists. The interface methods hand back these static values.
 */
package com.evrovan.erudirereader.model.insight.local;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

/**
 * Properties for entity "TopicsEntity".
 */
public final class TopicsEntity_ implements EntityInfo<TopicsEntity> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same text that getDbName and getEntityName return as
     * literals, so a rename must change all four.
     */
    public static final String __DB_NAME = "TopicsEntity";

    /**
     * Entity ID 36 is repeated as a literal in getEntityId, so the two must agree.
     */
    public static final int __ENTITY_ID = 36;

    public static final String __ENTITY_NAME = "TopicsEntity";

    public static final Class<TopicsEntity> __ENTITY_CLASS = TopicsEntity.class;

    /**
     * Built before __INSTANCE; getCursorFactory returns this one instance every time.
     */
    public static final CursorFactory<TopicsEntity> __CURSOR_FACTORY = new TopicsEntityCursor.Factory();

    public static final TopicsEntityIdGetter __ID_GETTER = new TopicsEntityIdGetter();

    /**
     * The single metadata object passed to every Property below and to the TopicsEntityCursor
     * constructor. It must stay above the properties, because a static field read before its
     * initializer runs is still null.
     */
    @SuppressWarnings("unchecked")
    public final static TopicsEntity_ __INSTANCE = new TopicsEntity_();

    /**
     * The arguments are this entity, the position in __ALL_PROPERTIES, the property ID, the Java
     * type and the name. id also sets the ID flag and its database name. Here the position is 0
     * and the property ID is 1.
     */
    public static final Property<TopicsEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TopicsEntity> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");

    /**
     * Position and ID differ: uid sits at position 2 but has ID 33, and TopicsEntityCursor uses
     * the ID, 33, as __ID_uid.
     */
    public static final Property<TopicsEntity> uid = new Property<>(__INSTANCE, 2, 33, String.class, "uid");

    public static final Property<TopicsEntity> publishDate = new Property<>(__INSTANCE, 3, 74, Date.class, "publishDate");

    public static final Property<TopicsEntity> content = new Property<>(__INSTANCE, 4, 34, String.class, "content");

    public static final Property<TopicsEntity> userUid = new Property<>(__INSTANCE, 5, 5, String.class, "userUid");

    public static final Property<TopicsEntity> updatedAt = new Property<>(__INSTANCE, 6, 84, Date.class, "updatedAt");

    public static final Property<TopicsEntity> username = new Property<>(__INSTANCE, 7, 8, String.class, "username");

    public static final Property<TopicsEntity> shareLink = new Property<>(__INSTANCE, 8, 35, String.class, "shareLink");

    /**
     * Boolean properties such as publish are written as int 1 or 0 by TopicsEntityCursor.put.
     */
    public static final Property<TopicsEntity> publish = new Property<>(__INSTANCE, 9, 52, boolean.class, "publish");

    public static final Property<TopicsEntity> titleImage = new Property<>(__INSTANCE, 10, 59, String.class, "titleImage");

    public static final Property<TopicsEntity> timeStamp = new Property<>(__INSTANCE, 11, 13, long.class, "timeStamp");

    public static final Property<TopicsEntity> adultContent = new Property<>(__INSTANCE, 12, 77, boolean.class, "adultContent");

    public static final Property<TopicsEntity> creatorsOnly = new Property<>(__INSTANCE, 13, 78, boolean.class, "creatorsOnly");

    public static final Property<TopicsEntity> enableComment = new Property<>(__INSTANCE, 14, 68, boolean.class, "enableComment");

    public static final Property<TopicsEntity> narrator = new Property<>(__INSTANCE, 15, 72, String.class, "narrator");

    public static final Property<TopicsEntity> repostCount = new Property<>(__INSTANCE, 16, 75, long.class, "repostCount");

    public static final Property<TopicsEntity> description = new Property<>(__INSTANCE, 17, 73, String.class, "description");

    public static final Property<TopicsEntity> mark4Deletion = new Property<>(__INSTANCE, 18, 16, boolean.class, "mark4Deletion");

    public static final Property<TopicsEntity> online = new Property<>(__INSTANCE, 19, 36, boolean.class, "online");

    public static final Property<TopicsEntity> votesCount = new Property<>(__INSTANCE, 20, 9, long.class, "votesCount");

    public static final Property<TopicsEntity> commentsCount = new Property<>(__INSTANCE, 21, 18, long.class, "commentsCount");

    public static final Property<TopicsEntity> previewToken = new Property<>(__INSTANCE, 22, 82, String.class, "previewToken");

    public static final Property<TopicsEntity> previewLink = new Property<>(__INSTANCE, 23, 83, String.class, "previewLink");

    public static final Property<TopicsEntity> views = new Property<>(__INSTANCE, 24, 26, long.class, "views");

    public static final Property<TopicsEntity> category = new Property<>(__INSTANCE, 25, 67, String.class, "category");

    public static final Property<TopicsEntity> title = new Property<>(__INSTANCE, 26, 20, String.class, "title");

    public static final Property<TopicsEntity> subTitle = new Property<>(__INSTANCE, 27, 21, String.class, "subTitle");

    public static final Property<TopicsEntity> imagePreview = new Property<>(__INSTANCE, 28, 23, String.class, "imagePreview");

    public static final Property<TopicsEntity> largeImage = new Property<>(__INSTANCE, 29, 63, boolean.class, "largeImage");

    /**
     * modifiedDate is a long, not a Date, so put writes the entity's value directly rather than
     * through getTime().
     */
    public static final Property<TopicsEntity> modifiedDate = new Property<>(__INSTANCE, 30, 25, long.class, "modifiedDate");

    public static final Property<TopicsEntity> subscriptionCount = new Property<>(__INSTANCE, 31, 76, long.class, "subscriptionCount");

    public static final Property<TopicsEntity> tags = new Property<>(__INSTANCE, 32, 27, String.class, "tags");

    public static final Property<TopicsEntity> suggested = new Property<>(__INSTANCE, 33, 56, boolean.class, "suggested");

    public static final Property<TopicsEntity> trending = new Property<>(__INSTANCE, 34, 43, boolean.class, "trending");

    public static final Property<TopicsEntity> contentUpdateAt = new Property<>(__INSTANCE, 35, 85, Date.class, "contentUpdateAt");

    public static final Property<TopicsEntity> metadata = new Property<>(__INSTANCE, 36, 46, String.class, "metadata");

    public static final Property<TopicsEntity> minRead = new Property<>(__INSTANCE, 37, 54, String.class, "minRead");

    public static final Property<TopicsEntity> monetized = new Property<>(__INSTANCE, 38, 69, boolean.class, "monetized");

    public static final Property<TopicsEntity> monetizationMode = new Property<>(__INSTANCE, 39, 70, int.class, "monetizationMode");

    /**
     * price is the only double property and fills the double slot of the first mixed batch in put.
     */
    public static final Property<TopicsEntity> price = new Property<>(__INSTANCE, 40, 71, double.class, "price");

    public static final Property<TopicsEntity> pbcEnabled = new Property<>(__INSTANCE, 41, 81, boolean.class, "pbcEnabled");

    /**
     * Last property, at position 42 with ID 86, matching the end of __ALL_PROPERTIES.
     */
    public static final Property<TopicsEntity> contentWordCount = new Property<>(__INSTANCE, 42, 86, int.class, "contentWordCount");

    /**
     * Each entry's index equals the position passed to its Property, from id at 0 to
     * contentWordCount at 42. Adding a property therefore means placing it at the index equal to
     * its position.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TopicsEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            uid,
            publishDate,
            content,
            userUid,
            updatedAt,
            username,
            shareLink,
            publish,
            titleImage,
            timeStamp,
            adultContent,
            creatorsOnly,
            enableComment,
            narrator,
            repostCount,
            description,
            mark4Deletion,
            online,
            votesCount,
            commentsCount,
            previewToken,
            previewLink,
            views,
            category,
            title,
            subTitle,
            imagePreview,
            largeImage,
            modifiedDate,
            subscriptionCount,
            tags,
            suggested,
            trending,
            contentUpdateAt,
            metadata,
            minRead,
            monetized,
            monetizationMode,
            price,
            pbcEnabled,
            contentWordCount
    };

    /**
     * Points at id, the one Property built with the ID flag set.
     */
    public static final Property<TopicsEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return "TopicsEntity";
    }

    @Override
    public int getEntityId() {
        return 36;
    }

    @Override
    public String getEntityName() {
        return "TopicsEntity";
    }

    @Override
    public Class<TopicsEntity> getEntityClass() {
        return TopicsEntity.class;
    }

    @Override
    public CursorFactory<TopicsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the shared static array itself, not a copy, so every caller sees the same instance.
     */
    @Override
    public Property<TopicsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<TopicsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TopicsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the ID straight from entity.getId(); TopicsEntityCursor reaches it through its
     * ID_GETTER field.
     */
    public static final class TopicsEntityIdGetter implements IdGetter<TopicsEntity> {

        @Override
        public long getId(TopicsEntity entity) {
            return entity.getId();
        }
    }
}
