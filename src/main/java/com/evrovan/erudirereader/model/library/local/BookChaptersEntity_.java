/*
 * Describes BookChaptersEntity to the ObjectBox store through a single EntityInfo instance. That
 * instance holds one Property descriptor per persisted field, a to-one relation to BooksEntity,
 * and the cursor factory and id getter the store uses to read and write rows. Queries name fields
 * through these static Property constants, while the store reaches the property list, id property,
 * cursor factory and id getter through the interface methods. All static fields are built once
 * during class initialization, in declaration order, so the shared __INSTANCE must exist before
 * any descriptor that refers to it.
 */
package com.evrovan.erudirereader.model.library.local;

import io.objectbox.EntityInfo;

import java.util.Date;

public final class BookChaptersEntity_ implements EntityInfo<BookChaptersEntity> {

    /**
     * Created first because every Property and the RelationInfo below take it as their owner;
     * static initializers run top to bottom, so moving this line below them would hand them null.
     */
    public static final BookChaptersEntity_ __INSTANCE = new BookChaptersEntity_();

    /**
     * The second argument is the property's position, equal to its index in __ALL_PROPERTIES (0 to
     * 38), and the third is its model id, which is not sequential. This is the only descriptor
     * given true together with an explicit column name, marking it as the identifier that
     * __ID_PROPERTY re-exposes.
     */
    public static final io.objectbox.Property<BookChaptersEntity> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<BookChaptersEntity> content =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "content");

    public static final io.objectbox.Property<BookChaptersEntity> uid =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "uid");

    /**
     * From here on the model ids jump around (16, 44, 28, 6 and so on) while positions keep
     * counting up by one. Each descriptor must therefore keep its own id rather than one derived
     * from its position, and these ids have to stay paired with the property they belong to.
     */
    public static final io.objectbox.Property<BookChaptersEntity> contextUid =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 3, 16, String.class, "contextUid");

    public static final io.objectbox.Property<BookChaptersEntity> contentOwner =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 4, 44, String.class, "contentOwner");

    public static final io.objectbox.Property<BookChaptersEntity> order =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 5, 28, long.class, "order");

    public static final io.objectbox.Property<BookChaptersEntity> lock =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 6, 6, boolean.class, "lock");

    public static final io.objectbox.Property<BookChaptersEntity> repostCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 7, 48, long.class, "repostCount");

    public static final io.objectbox.Property<BookChaptersEntity> publish =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 8, 7, boolean.class, "publish");

    public static final io.objectbox.Property<BookChaptersEntity> userUid =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 9, 17, String.class, "userUid");

    public static final io.objectbox.Property<BookChaptersEntity> commentsCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 10, 33, long.class, "commentsCount");

    public static final io.objectbox.Property<BookChaptersEntity> voteCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 11, 14, long.class, "voteCount");

    public static final io.objectbox.Property<BookChaptersEntity> viewsCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 12, 42, long.class, "viewsCount");

    public static final io.objectbox.Property<BookChaptersEntity> narrator =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 13, 47, String.class, "narrator");

    public static final io.objectbox.Property<BookChaptersEntity> canPreview =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 14, 50, boolean.class, "canPreview");

    public static final io.objectbox.Property<BookChaptersEntity> shareLink =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 15, 9, String.class, "shareLink");

    public static final io.objectbox.Property<BookChaptersEntity> title =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 16, 21, String.class, "title");

    public static final io.objectbox.Property<BookChaptersEntity> subTitle =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 17, 39, String.class, "subTitle");

    /**
     * This field, updatedAt and contentUpdateAt are the three declared as Date, while
     * unixTimestamp and publishDate below are declared as long.
     */
    public static final io.objectbox.Property<BookChaptersEntity> cacheDate =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 18, 10, Date.class, "cacheDate");

    public static final io.objectbox.Property<BookChaptersEntity> updatedAt =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 19, 51, Date.class, "updatedAt");

    public static final io.objectbox.Property<BookChaptersEntity> thumbnail =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 20, 52, String.class, "thumbnail");

    public static final io.objectbox.Property<BookChaptersEntity> contentPanelCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 21, 53, int.class, "contentPanelCount");

    public static final io.objectbox.Property<BookChaptersEntity> contentWordCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 22, 57, int.class, "contentWordCount");

    public static final io.objectbox.Property<BookChaptersEntity> downloaded =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 23, 41, boolean.class, "downloaded");

    public static final io.objectbox.Property<BookChaptersEntity> contentUpdateAt =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 24, 56, Date.class, "contentUpdateAt");

    public static final io.objectbox.Property<BookChaptersEntity> unixTimestamp =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 25, 11, long.class, "unixTimestamp");

    public static final io.objectbox.Property<BookChaptersEntity> publishDate =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 26, 31, long.class, "publishDate");

    public static final io.objectbox.Property<BookChaptersEntity> metadata =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 27, 22, String.class, "metadata");

    public static final io.objectbox.Property<BookChaptersEntity> username =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 28, 49, String.class, "username");

    public static final io.objectbox.Property<BookChaptersEntity> creatorThought =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 29, 23, String.class, "creatorThought");

    public static final io.objectbox.Property<BookChaptersEntity> sectionPublishCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 30, 37, long.class, "sectionPublishCount");

    public static final io.objectbox.Property<BookChaptersEntity> sectionDraftCount =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 31, 38, long.class, "sectionDraftCount");

    public static final io.objectbox.Property<BookChaptersEntity> defaultSection =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 32, 40, boolean.class, "defaultSection");

    public static final io.objectbox.Property<BookChaptersEntity> monetized =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 33, 45, boolean.class, "monetized");

    public static final io.objectbox.Property<BookChaptersEntity> chapterType =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 34, 35, int.class, "chapterType");

    public static final io.objectbox.Property<BookChaptersEntity> sectionUid =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 35, 36, String.class, "sectionUid");

    public static final io.objectbox.Property<BookChaptersEntity> minRead =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 36, 43, String.class, "minRead");

    public static final io.objectbox.Property<BookChaptersEntity> enableComment =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 37, 46, boolean.class, "enableComment");

    /**
     * Holds the id of the linked BooksEntity row. The RelationInfo below uses it as the key
     * property for the bookEntity link. Unlike the plain properties above, it passes a trailing
     * true without a column name, which selects a different constructor overload.
     */
    public static final io.objectbox.Property<BookChaptersEntity> bookEntityId =
            new io.objectbox.Property<BookChaptersEntity>(__INSTANCE, 38, 12, long.class, "bookEntityId", true);

    /**
     * Describes the to-one link from a chapter to its book. It combines this info, the target info
     * from BooksEntity_, the key property bookEntityId, and a getter that reads the entity's
     * bookEntity field directly, so that field must stay reachable from this package.
     */
    public static final io.objectbox.relation.RelationInfo<BookChaptersEntity, BooksEntity> bookEntity =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.evrovan.erudirereader.model.library.local.BooksEntity_.__INSTANCE,
            bookEntityId, new io.objectbox.internal.ToOneGetter<BookChaptersEntity>() {
                @Override
                public io.objectbox.relation.ToOne<com.evrovan.erudirereader.model.library.local.BooksEntity> getToOne(BookChaptersEntity entity) {
                    return entity.bookEntity;
                }
            });

    /**
     * Entry i is the descriptor built with position i, so array order and the second constructor
     * argument agree for all 39 properties. The unchecked suppression covers assigning an array of
     * the raw Property type to this generic array type.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BookChaptersEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            content,
            uid,
            contextUid,
            contentOwner,
            order,
            lock,
            repostCount,
            publish,
            userUid,
            commentsCount,
            voteCount,
            viewsCount,
            narrator,
            canPreview,
            shareLink,
            title,
            subTitle,
            cacheDate,
            updatedAt,
            thumbnail,
            contentPanelCount,
            contentWordCount,
            downloaded,
            contentUpdateAt,
            unixTimestamp,
            publishDate,
            metadata,
            username,
            creatorThought,
            sectionPublishCount,
            sectionDraftCount,
            defaultSection,
            monetized,
            chapterType,
            sectionUid,
            minRead,
            enableComment,
            bookEntityId
    };

    /**
     * Same object as id, not a copy, so identity comparisons against either name succeed.
     */
    public static final io.objectbox.Property<BookChaptersEntity> __ID_PROPERTY = id;

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the property
     * list for every other user.
     */
    @Override
    public io.objectbox.Property<BookChaptersEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Hands out the id descriptor, the one constructed with the identifier flag set.
     */
    public io.objectbox.Property<BookChaptersEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Although __CURSOR_FACTORY is declared near the bottom of the class, it is already assigned
     * once class initialization has completed, which is before outside code can call this method.
     */
    @Override
    public io.objectbox.internal.CursorFactory<BookChaptersEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the single BookChaptersEntityIdGetter created at the end of the class.
     */
    @Override
    public io.objectbox.internal.IdGetter<BookChaptersEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The database name and the entity name below are the same string for this entity.
     */
    public static final String __DB_NAME = "BookChaptersEntity";

    /**
     * Model id of this entity type, which works alongside the property ids above to identify it.
     */
    public static final int __ENTITY_ID = 53;

    public static final String __ENTITY_NAME = "BookChaptersEntity";

    public static final Class<BookChaptersEntity> __ENTITY_CLASS = BookChaptersEntity.class;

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

    @Override
    public Class<BookChaptersEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id through the entity's own getId(), so the store sees whatever that getter
     * returns. Passing a null object throws a NullPointerException here.
     */
    public static final class BookChaptersEntityIdGetter implements io.objectbox.internal.IdGetter<BookChaptersEntity> {
        @Override
        public long getId(BookChaptersEntity object) {
            return object.getId();
        }
    }

    /**
     * Cursor factory taken from BookChaptersEntityCursor and handed to the store by
     * getCursorFactory.
     */
    public static final io.objectbox.internal.CursorFactory<BookChaptersEntity> __CURSOR_FACTORY
            = new BookChaptersEntityCursor.Factory();

    /**
     * Stateless, so a single shared instance serves every call to getIdGetter.
     */
    public static final BookChaptersEntityIdGetter __ID_GETTER = new BookChaptersEntityIdGetter();
}
