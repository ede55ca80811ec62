/*
 * Describes the BooksEntity table to ObjectBox: its name and entity id, 51 property descriptors,
 * the id getter, the cursor factory and the to-many link to BookChaptersEntity. The EntityInfo
 * getters hand these static values to the library, and BooksEntityCursor copies each property's id
 * from here when it writes a book. Static fields initialize top to bottom. For that reason the
 * singleton __INSTANCE is declared before every field that takes it as an argument, and
 * __ALL_PROPERTIES and __ID_PROPERTY come after the properties they refer to.
 */
package com.evrovan.erudirereader.model.library.local;

import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * Properties and relation info for entity "BooksEntity".
 */
public final class BooksEntity_ implements EntityInfo<BooksEntity> {

    // Constants for Java entity
    public static final Class<BooksEntity> __ENTITY_CLASS = BooksEntity.class;
    /**
     * The same string serves as both the database name and, through __ENTITY_NAME, the entity
     * name.
     */
    public static final String __DB_NAME = "BooksEntity";
    public static final String __ENTITY_NAME = __DB_NAME;
    /**
     * Numeric entity id reported by getEntityId to identify this entity in the store model.
     */
    public static final int __ENTITY_ID = 52;
    /**
     * Created before the property fields below, which receive it as their owner. If it were moved
     * after them, they would be built with null, since static initializers run in declaration
     * order.
     */
    public static final BooksEntity_ __INSTANCE = new BooksEntity_();
    /**
     * Single shared id getter; BooksEntityCursor copies it into its own ID_GETTER.
     */
    public static final BooksEntityIdGetter __ID_GETTER = new BooksEntityIdGetter();
    /**
     * Shared factory returned by getCursorFactory; each call to it builds a BooksEntityCursor.
     */
    public static final CursorFactory<BooksEntity> __CURSOR_FACTORY = new BooksEntityCursor.Factory();
    /**
     * Each property takes the owner, an ordinal, a second number, its Java type and its name.
     * Ordinals run from 0 to 50 in declaration order and match positions in __ALL_PROPERTIES. This
     * id property has ordinal 0 and is the only one built with the extra true argument and
     * database name; __ID_PROPERTY points to it.
     */
    public static final CacheProperty<BooksEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    
    public static final CacheProperty<BooksEntity> uid = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");
    
    /**
     * Date properties are declared with Date here, while BooksEntityCursor writes them as
     * epoch-millisecond longs, or skips them when null.
     */
    public static final CacheProperty<BooksEntity> date = new CacheProperty<>(__INSTANCE, 2, 3, Date.class, "date");
    
    public static final CacheProperty<BooksEntity> userUid = new CacheProperty<>(__INSTANCE, 3, 4, String.class, "userUid");
    
    public static final CacheProperty<BooksEntity> username = new CacheProperty<>(__INSTANCE, 4, 5, String.class, "username");
    
    public static final CacheProperty<BooksEntity> title = new CacheProperty<>(__INSTANCE, 5, 6, String.class, "title");
    
    /**
     * From here on, the second numbers no longer follow the ordinals (8 here, 73 for repostCount,
     * 12 for price), but no two properties share one.
     */
    public static final CacheProperty<BooksEntity> coverImage = new CacheProperty<>(__INSTANCE, 6, 8, String.class, "coverImage");
    /**
     * long counters like this one go into the long slots of the cursor's collect313311 calls.
     */
    public static final CacheProperty<BooksEntity> repostCount = new CacheProperty<>(__INSTANCE, 7, 73, long.class, "repostCount");
    
    public static final CacheProperty<BooksEntity> creatorsNames = new CacheProperty<>(__INSTANCE, 8, 75, String.class, "creatorsNames");
    /**
     * updatedAt is read by the cursor straight from the entity field rather than through a getter,
     * and is stored as milliseconds like the other dates.
     */
    public static final CacheProperty<BooksEntity> updatedAt = new CacheProperty<>(__INSTANCE, 9, 79, Date.class, "updatedAt");
    public static final CacheProperty<BooksEntity> featuredCoverImage = new CacheProperty<>(__INSTANCE, 10, 63, String.class, "featuredCoverImage");
    public static final CacheProperty<BooksEntity> previewToken = new CacheProperty<>(__INSTANCE, 11, 77, String.class, "previewToken");
    public static final CacheProperty<BooksEntity> previewLink = new CacheProperty<>(__INSTANCE, 12, 78, String.class, "previewLink");
    public static final CacheProperty<BooksEntity> summary = new CacheProperty<>(__INSTANCE, 13, 26, String.class, "summary");
    public static final CacheProperty<BooksEntity> genre = new CacheProperty<>(__INSTANCE, 14, 10, String.class, "genre");
    public static final CacheProperty<BooksEntity> unixTimestamp = new CacheProperty<>(__INSTANCE, 15, 13, long.class, "unixTimestamp");
    /**
     * Boolean properties are written by the cursor as the ints 1 or 0.
     */
    public static final CacheProperty<BooksEntity> applyToSubContents = new CacheProperty<>(__INSTANCE, 16, 74, boolean.class, "applyToSubContents");
    public static final CacheProperty<BooksEntity> timestamp = new CacheProperty<>(__INSTANCE, 17, 14, Date.class, "timestamp");
    public static final CacheProperty<BooksEntity> shareImage = new CacheProperty<>(__INSTANCE, 18, 72, String.class, "shareImage");
    /**
     * int properties such as audience fill the int slots of the cursor's batches.
     */
    public static final CacheProperty<BooksEntity> audience = new CacheProperty<>(__INSTANCE, 19, 15, int.class, "audience");
    public static final CacheProperty<BooksEntity> chapters = new CacheProperty<>(__INSTANCE, 20, 18, long.class, "chapters");
    public static final CacheProperty<BooksEntity> downloaded = new CacheProperty<>(__INSTANCE, 21, 67, boolean.class, "downloaded");
    public static final CacheProperty<BooksEntity> draftChapter = new CacheProperty<>(__INSTANCE, 22, 52, long.class, "draftChapter");
    public static final CacheProperty<BooksEntity> status = new CacheProperty<>(__INSTANCE, 23, 19, int.class, "status");
    public static final CacheProperty<BooksEntity> type = new CacheProperty<>(__INSTANCE, 24, 80, int.class, "type");
    public static final CacheProperty<BooksEntity> color = new CacheProperty<>(__INSTANCE, 25, 65, int.class, "color");
    public static final CacheProperty<BooksEntity> tags = new CacheProperty<>(__INSTANCE, 26, 20, String.class, "tags");
    public static final CacheProperty<BooksEntity> shareLink = new CacheProperty<>(__INSTANCE, 27, 21, String.class, "shareLink");
    public static final CacheProperty<BooksEntity> publish = new CacheProperty<>(__INSTANCE, 28, 22, boolean.class, "publish");
    public static final CacheProperty<BooksEntity> metaDataKeysSet = new CacheProperty<>(__INSTANCE, 29, 24, String.class, "metaDataKeysSet");
    public static final CacheProperty<BooksEntity> metaDataValues = new CacheProperty<>(__INSTANCE, 30, 25, String.class, "metaDataValues");
    public static final CacheProperty<BooksEntity> featured = new CacheProperty<>(__INSTANCE, 31, 28, boolean.class, "featured");
    public static final CacheProperty<BooksEntity> suggestion = new CacheProperty<>(__INSTANCE, 32, 66, boolean.class, "suggestion");
    public static final CacheProperty<BooksEntity> rate = new CacheProperty<>(__INSTANCE, 33, 62, long.class, "rate");
    public static final CacheProperty<BooksEntity> trending = new CacheProperty<>(__INSTANCE, 34, 30, boolean.class, "trending");
    public static final CacheProperty<BooksEntity> pbcEnabled = new CacheProperty<>(__INSTANCE, 35, 76, boolean.class, "pbcEnabled");
    public static final CacheProperty<BooksEntity> audio = new CacheProperty<>(__INSTANCE, 36, 56, boolean.class, "audio");
    public static final CacheProperty<BooksEntity> mark4Deletion = new CacheProperty<>(__INSTANCE, 37, 40, boolean.class, "mark4Deletion");
    public static final CacheProperty<BooksEntity> commentsCount = new CacheProperty<>(__INSTANCE, 38, 54, long.class, "commentsCount");
    public static final CacheProperty<BooksEntity> viewCount = new CacheProperty<>(__INSTANCE, 39, 32, long.class, "viewCount");
    public static final CacheProperty<BooksEntity> votesCount = new CacheProperty<>(__INSTANCE, 40, 55, long.class, "votesCount");
    public static final CacheProperty<BooksEntity> subscriptionCount = new CacheProperty<>(__INSTANCE, 41, 64, long.class, "subscriptionCount");
    public static final CacheProperty<BooksEntity> rating = new CacheProperty<>(__INSTANCE, 42, 53, String.class, "rating");
    public static final CacheProperty<BooksEntity> publishDate = new CacheProperty<>(__INSTANCE, 43, 41, Date.class, "publishDate");
    public static final CacheProperty<BooksEntity> giftCount = new CacheProperty<>(__INSTANCE, 44, 44, long.class, "giftCount");
    public static final CacheProperty<BooksEntity> adultContent = new CacheProperty<>(__INSTANCE, 45, 68, boolean.class, "adultContent");
    public static final CacheProperty<BooksEntity> authors = new CacheProperty<>(__INSTANCE, 46, 48, String.class, "authors");
    public static final CacheProperty<BooksEntity> creatorsThought = new CacheProperty<>(__INSTANCE, 47, 50, String.class, "creatorsThought");
    public static final CacheProperty<BooksEntity> monetized = new CacheProperty<>(__INSTANCE, 48, 70, boolean.class, "monetized");
    public static final CacheProperty<BooksEntity> monetizationMode = new CacheProperty<>(__INSTANCE, 49, 71, int.class, "monetizationMode");
    /**
     * price is the only double property, so it takes the single double slot of the cursor's first
     * collect313311 call.
     */
    public static final CacheProperty<BooksEntity> price = new CacheProperty<>(__INSTANCE, 50, 12, double.class, "price");

    /**
     * The EntityInfo getters below only return the static constants above, so each call gives back
     * the same objects.
     */
    @Override
    public Class<BooksEntity> getEntityClass() {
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
    public CursorFactory<BooksEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id property, the one created with ordinal 0.
     */
    public CacheProperty<BooksEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BooksEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Hands out the shared static array itself, not a copy.
     */
    @Override
    public CacheProperty<BooksEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /** To-many relation "BooksEntity.chaptersEntities" to target entity "BookChaptersEntity". */
    public static final RelationInfo<BooksEntity, BookChaptersEntity> chaptersEntities = new RelationInfo<>(__INSTANCE, BookChaptersEntity_.__INSTANCE,
            new ToManyGetter<BooksEntity>() {
                // Reads the book's chaptersEntities list, which BooksEntityCursor.put applies to
                // the database only after the book has its id.
                @Override
                public List<BookChaptersEntity> getToMany(BooksEntity entity) {
                    return entity.chaptersEntities;
                }
            }, BookChaptersEntity_.bookEntityId, new ToOneGetter<BookChaptersEntity>() {
        // Reverse side of the link: each chapter's bookEntity ToOne, stored through
        // BookChaptersEntity_.bookEntityId, points at the owning book. The to-many list is
        // therefore made up of the chapters whose bookEntityId equals this book's id.
        @Override
        public ToOne<BooksEntity> getToOne(BookChaptersEntity entity) {
            return entity.bookEntity;
        }
    });

    /**
     * Listed in ordinal order from 0 to 50, so a property's ordinal is also its index here. The
     * array must stay after every property it lists.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<BooksEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            uid,
            date,
            userUid,
            username,
            title,
            coverImage,
            repostCount,
            creatorsNames,
            updatedAt,
            featuredCoverImage,
            previewToken,
            previewLink,
            summary,
            genre,
            unixTimestamp,
            applyToSubContents,
            timestamp,
            shareImage,
            audience,
            chapters,
            downloaded,
            draftChapter,
            status,
            type,
            color,
            tags,
            shareLink,
            publish,
            metaDataKeysSet,
            metaDataValues,
            featured,
            suggestion,
            rate,
            trending,
            pbcEnabled,
            audio,
            mark4Deletion,
            commentsCount,
            viewCount,
            votesCount,
            subscriptionCount,
            rating,
            publishDate,
            giftCount,
            adultContent,
            authors,
            creatorsThought,
            monetized,
            monetizationMode,
            price,
    };

    /**
     * Alias for id, read by getIdProperty.
     */
    public final static CacheProperty<BooksEntity> __ID_PROPERTY = id;
    
    
    /**
     * Reads the id through the entity's getter; BooksEntityCursor.getId delegates here.
     */
    public static final class BooksEntityIdGetter implements IdGetter<BooksEntity> {
        @Override
        public long getId(BooksEntity object) {
            return object.getId();
        }
    }
}
