/*
 * Describes the stored UserEntity type to the ObjectBox layer through the EntityInfo interface:
 * its name and numeric id, its class, one CacheProperty descriptor per persisted field, the id
 * getter, the cursor factory, and the to-one link to SubscriptionEntity. All state is static and
 * final, built once when the class loads, and every instance method just returns one of those
 * shared statics. Static fields initialise in the order they are written, so __INSTANCE must exist
 * before the property and relation fields that take it. __ALL_PROPERTIES, __ID_PROPERTY and the
 * subscription relation then reuse the property objects rather than building new ones.
 */
package com.evrovan.erudirereader.model.user.local;

import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity_;

import io.objectbox.relation.ToOne;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

/**
 * Properties for entity "UserEntity".
 */
public final class UserEntity_ implements EntityInfo<UserEntity> {

    /**
     * The stored name and the entity name (below) are the same string, so getDbName and
     * getEntityName return equal values.
     */
    public static final String __DB_NAME = "UserEntity";

    /**
     * Numeric id reported by getEntityId; it is a fixed constant here, not derived from anything
     * else in the class.
     */
    public static final int __ENTITY_ID = 39;

    public static final String __ENTITY_NAME = "UserEntity";

    public static final Class<UserEntity> __ENTITY_CLASS = UserEntity.class;

    /**
     * One factory object is shared by the whole class and returned on every getCursorFactory call.
     */
    public static final CursorFactory<UserEntity> __CURSOR_FACTORY = new UserEntityCursor.Factory();

    /**
     * A single stateless getter instance is reused for every id lookup.
     */
    public static final UserEntityIdGetter __ID_GETTER = new UserEntityIdGetter();

    /**
     * Must stay above every CacheProperty and RelationInfo field: static initialisers run top to
     * bottom, so moving this line lower would hand those constructors a null instead of the shared
     * instance.
     */
    public final static UserEntity_ __INSTANCE = new UserEntity_();

    /**
     * Only this property and subscriptionId carry a trailing true. This one also repeats its name
     * as a seventh argument, and it is later reused as __ID_PROPERTY. The second argument counts
     * up from 0 in declaration order and equals the property's slot in __ALL_PROPERTIES.
     */
    public final static CacheProperty<UserEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static CacheProperty<UserEntity> uid = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");

    /**
     * The third argument does not follow declaration order: uid has 2 but this field, declared
     * right after it, has 62. Reordering or inserting fields should leave each property's existing
     * third value untouched.
     */
    public final static CacheProperty<UserEntity> facebookHandle = new CacheProperty<>(__INSTANCE, 2, 62, String.class, "facebookHandle");

    public final static CacheProperty<UserEntity> twitterHandle = new CacheProperty<>(__INSTANCE, 3, 63, String.class, "twitterHandle");

    public final static CacheProperty<UserEntity> instagramHandle = new CacheProperty<>(__INSTANCE, 4, 64, String.class, "instagramHandle");

    public final static CacheProperty<UserEntity> website = new CacheProperty<>(__INSTANCE, 5, 65, String.class, "website");

    /**
     * Declared as a primitive long, like the other counters and timestamps here, so the property
     * type is long.class, not Long.class.
     */
    public final static CacheProperty<UserEntity> xp = new CacheProperty<>(__INSTANCE, 6, 3, long.class, "xp");

    public final static CacheProperty<UserEntity> todayXp = new CacheProperty<>(__INSTANCE, 7, 54, long.class, "todayXp");

    public final static CacheProperty<UserEntity> weeklyXp = new CacheProperty<>(__INSTANCE, 8, 55, long.class, "weeklyXp");

    public final static CacheProperty<UserEntity> verified = new CacheProperty<>(__INSTANCE, 9, 66, boolean.class, "verified");

    public final static CacheProperty<UserEntity> xpMark = new CacheProperty<>(__INSTANCE, 10, 4, long.class, "xpMark");

    /**
     * Only this property is typed as java.util.Date; other time values, such as timestamp,
     * lastSignIn and dateOfBirth, are declared as long.
     */
    public final static CacheProperty<UserEntity> date = new CacheProperty<>(__INSTANCE, 11, 5, Date.class, "date");

    public final static CacheProperty<UserEntity> mark4Deletion = new CacheProperty<>(__INSTANCE, 12, 71, boolean.class, "mark4Deletion");

    public final static CacheProperty<UserEntity> username = new CacheProperty<>(__INSTANCE, 13, 6, String.class, "username");

    public final static CacheProperty<UserEntity> coverImage = new CacheProperty<>(__INSTANCE, 14, 61, String.class, "coverImage");

    public final static CacheProperty<UserEntity> ban = new CacheProperty<>(__INSTANCE, 15, 8, boolean.class, "ban");

    public final static CacheProperty<UserEntity> suggest = new CacheProperty<>(__INSTANCE, 16, 106, boolean.class, "suggest");

    public final static CacheProperty<UserEntity> email = new CacheProperty<>(__INSTANCE, 17, 9, String.class, "email");

    public final static CacheProperty<UserEntity> timestamp = new CacheProperty<>(__INSTANCE, 18, 10, long.class, "timestamp");

    public final static CacheProperty<UserEntity> repostCount = new CacheProperty<>(__INSTANCE, 19, 67, long.class, "repostCount");

    public final static CacheProperty<UserEntity> userImage = new CacheProperty<>(__INSTANCE, 20, 11, String.class, "userImage");

    public final static CacheProperty<UserEntity> bio = new CacheProperty<>(__INSTANCE, 21, 108, String.class, "bio");

    public final static CacheProperty<UserEntity> moderator = new CacheProperty<>(__INSTANCE, 22, 68, boolean.class, "moderator");

    public final static CacheProperty<UserEntity> creator = new CacheProperty<>(__INSTANCE, 23, 59, boolean.class, "creator");

    public final static CacheProperty<UserEntity> bookmarkTag = new CacheProperty<>(__INSTANCE, 24, 98, int.class, "bookmarkTag");

    public final static CacheProperty<UserEntity> lastTodayXpReset = new CacheProperty<>(__INSTANCE, 25, 102, long.class, "lastTodayXpReset");

    public final static CacheProperty<UserEntity> lastWeekXpReset = new CacheProperty<>(__INSTANCE, 26, 103, long.class, "lastWeekXpReset");

    public final static CacheProperty<UserEntity> lastSignIn = new CacheProperty<>(__INSTANCE, 27, 56, long.class, "lastSignIn");

    public final static CacheProperty<UserEntity> ecoins = new CacheProperty<>(__INSTANCE, 28, 57, long.class, "ecoins");

    public final static CacheProperty<UserEntity> lastClearNotification = new CacheProperty<>(__INSTANCE, 29, 14, long.class, "lastClearNotification");

    public final static CacheProperty<UserEntity> awardCollection = new CacheProperty<>(__INSTANCE, 30, 49, String.class, "awardCollection");

    public final static CacheProperty<UserEntity> interests = new CacheProperty<>(__INSTANCE, 31, 88, String.class, "interests");

    public final static CacheProperty<UserEntity> inviteLink = new CacheProperty<>(__INSTANCE, 32, 15, String.class, "inviteLink");

    public final static CacheProperty<UserEntity> shareLink = new CacheProperty<>(__INSTANCE, 33, 16, String.class, "shareLink");

    public final static CacheProperty<UserEntity> profession = new CacheProperty<>(__INSTANCE, 34, 60, String.class, "profession");

    public final static CacheProperty<UserEntity> firstTime = new CacheProperty<>(__INSTANCE, 35, 19, boolean.class, "firstTime");

    public final static CacheProperty<UserEntity> gender = new CacheProperty<>(__INSTANCE, 36, 95, String.class, "gender");

    /**
     * The capitalised name is passed exactly as written, so any lookup by name must use "Level"
     * with a capital L.
     */
    public final static CacheProperty<UserEntity> Level = new CacheProperty<>(__INSTANCE, 37, 20, int.class, "Level");

    public final static CacheProperty<UserEntity> lastSeenNotification = new CacheProperty<>(__INSTANCE, 38, 21, long.class, "lastSeenNotification");

    public final static CacheProperty<UserEntity> libraryCount = new CacheProperty<>(__INSTANCE, 39, 58, long.class, "libraryCount");

    public final static CacheProperty<UserEntity> giftTokenCount = new CacheProperty<>(__INSTANCE, 40, 23, long.class, "giftTokenCount");

    public final static CacheProperty<UserEntity> giftCount = new CacheProperty<>(__INSTANCE, 41, 24, long.class, "giftCount");

    public final static CacheProperty<UserEntity> follower = new CacheProperty<>(__INSTANCE, 42, 25, long.class, "follower");

    public final static CacheProperty<UserEntity> freePasses = new CacheProperty<>(__INSTANCE, 43, 96, long.class, "freePasses");

    public final static CacheProperty<UserEntity> following = new CacheProperty<>(__INSTANCE, 44, 26, long.class, "following");

    public final static CacheProperty<UserEntity> postCount = new CacheProperty<>(__INSTANCE, 45, 27, long.class, "postCount");

    public final static CacheProperty<UserEntity> questionCount = new CacheProperty<>(__INSTANCE, 46, 28, long.class, "questionCount");

    public final static CacheProperty<UserEntity> topicCount = new CacheProperty<>(__INSTANCE, 47, 29, long.class, "topicCount");

    /**
     * Unlike most counters here, this one is declared int.class rather than long.class, so it must
     * match an int field on UserEntity.
     */
    public final static CacheProperty<UserEntity> referredCount = new CacheProperty<>(__INSTANCE, 48, 70, int.class, "referredCount");

    public final static CacheProperty<UserEntity> bookmarkCount = new CacheProperty<>(__INSTANCE, 49, 30, long.class, "bookmarkCount");

    public final static CacheProperty<UserEntity> challengeCount = new CacheProperty<>(__INSTANCE, 50, 31, long.class, "challengeCount");

    public final static CacheProperty<UserEntity> sessionComplete = new CacheProperty<>(__INSTANCE, 51, 32, long.class, "sessionComplete");

    public final static CacheProperty<UserEntity> awardCount = new CacheProperty<>(__INSTANCE, 52, 33, long.class, "awardCount");

    public final static CacheProperty<UserEntity> lessonCompleteCount = new CacheProperty<>(__INSTANCE, 53, 34, long.class, "lessonCompleteCount");

    public final static CacheProperty<UserEntity> lessonPendingCount = new CacheProperty<>(__INSTANCE, 54, 35, long.class, "lessonPendingCount");

    public final static CacheProperty<UserEntity> subscribed = new CacheProperty<>(__INSTANCE, 55, 46, boolean.class, "subscribed");

    public final static CacheProperty<UserEntity> commentsCount = new CacheProperty<>(__INSTANCE, 56, 37, long.class, "commentsCount");

    public final static CacheProperty<UserEntity> suggestionsCount = new CacheProperty<>(__INSTANCE, 57, 107, long.class, "suggestionsCount");

    public final static CacheProperty<UserEntity> votesCount = new CacheProperty<>(__INSTANCE, 58, 38, long.class, "votesCount");

    public final static CacheProperty<UserEntity> viewCount = new CacheProperty<>(__INSTANCE, 59, 105, long.class, "viewCount");

    public final static CacheProperty<UserEntity> markedCommentCount = new CacheProperty<>(__INSTANCE, 60, 39, long.class, "markedCommentCount");

    /**
     * The underscore name is passed to the constructor unchanged, in the same way as Level.
     */
    public final static CacheProperty<UserEntity> leaderboard_rank = new CacheProperty<>(__INSTANCE, 61, 40, long.class, "leaderboard_rank");

    public final static CacheProperty<UserEntity> referredBy = new CacheProperty<>(__INSTANCE, 62, 41, String.class, "referredBy");

    public final static CacheProperty<UserEntity> chosenReadPaths = new CacheProperty<>(__INSTANCE, 63, 69, String.class, "chosenReadPaths");

    public final static CacheProperty<UserEntity> careerPaths = new CacheProperty<>(__INSTANCE, 64, 94, String.class, "careerPaths");

    /**
     * Stored as a long rather than a Date, unlike the date property above.
     */
    public final static CacheProperty<UserEntity> dateOfBirth = new CacheProperty<>(__INSTANCE, 65, 73, long.class, "dateOfBirth");

    public final static CacheProperty<UserEntity> visitCount = new CacheProperty<>(__INSTANCE, 66, 77, long.class, "visitCount");

    public final static CacheProperty<UserEntity> location = new CacheProperty<>(__INSTANCE, 67, 87, String.class, "location");

    public final static CacheProperty<UserEntity> readStateTimestamp = new CacheProperty<>(__INSTANCE, 68, 85, long.class, "readStateTimestamp");

    public final static CacheProperty<UserEntity> locationString = new CacheProperty<>(__INSTANCE, 69, 86, String.class, "locationString");

    public final static CacheProperty<UserEntity> rewardSubscribed = new CacheProperty<>(__INSTANCE, 70, 89, boolean.class, "rewardSubscribed");

    public final static CacheProperty<UserEntity> rewardSubscribedExpired = new CacheProperty<>(__INSTANCE, 71, 90, long.class, "rewardSubscribedExpired");

    public final static CacheProperty<UserEntity> keepEntity = new CacheProperty<>(__INSTANCE, 72, 91, boolean.class, "keepEntity");

    public final static CacheProperty<UserEntity> energy = new CacheProperty<>(__INSTANCE, 73, 93, int.class, "energy");

    public final static CacheProperty<UserEntity> coverColor = new CacheProperty<>(__INSTANCE, 74, 104, int.class, "coverColor");

    /**
     * The last descriptor, with ordinal 75, giving 76 properties from 0 to 75. Its trailing true
     * matches its role as the column that the subscription relation below reads the target id
     * from.
     */
    public final static CacheProperty<UserEntity> subscriptionId = new CacheProperty<>(__INSTANCE, 75, 44, long.class, "subscriptionId", true);

    /**
     * The unchecked warning is suppressed because Java cannot create a generic array directly, so
     * a raw CacheProperty[] is built and assigned to the typed field. Entries must keep
     * declaration order: position i holds the property whose second constructor argument is i (for
     * example, subscriptionId sits at index 75). A new field needs both a declaration above and an
     * entry here.
     */
    @SuppressWarnings("unchecked")
    public final static CacheProperty<UserEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
        id,
        uid,
        facebookHandle,
        twitterHandle,
        instagramHandle,
        website,
        xp,
        todayXp,
        weeklyXp,
        verified,
        xpMark,
        date,
        mark4Deletion,
        username,
        coverImage,
        ban,
        suggest,
        email,
        timestamp,
        repostCount,
        userImage,
        bio,
        moderator,
        creator,
        bookmarkTag,
        lastTodayXpReset,
        lastWeekXpReset,
        lastSignIn,
        ecoins,
        lastClearNotification,
        awardCollection,
        interests,
        inviteLink,
        shareLink,
        profession,
        firstTime,
        gender,
        Level,
        lastSeenNotification,
        libraryCount,
        giftTokenCount,
        giftCount,
        follower,
        freePasses,
        following,
        postCount,
        questionCount,
        topicCount,
        referredCount,
        bookmarkCount,
        challengeCount,
        sessionComplete,
        awardCount,
        lessonCompleteCount,
        lessonPendingCount,
        subscribed,
        commentsCount,
        suggestionsCount,
        votesCount,
        viewCount,
        markedCommentCount,
        leaderboard_rank,
        referredBy,
        chosenReadPaths,
        careerPaths,
        dateOfBirth,
        visitCount,
        location,
        readStateTimestamp,
        locationString,
        rewardSubscribed,
        rewardSubscribedExpired,
        keepEntity,
        energy,
        coverColor,
        subscriptionId
    };

    /**
     * An alias of id, not a second descriptor, so getIdProperty and __ALL_PROPERTIES[0] are the
     * same object.
     */
    public final static CacheProperty<UserEntity> __ID_PROPERTY = id;

    /**
     * Links UserEntity to SubscriptionEntity through the subscriptionId property. It uses
     * SubscriptionEntity_.__INSTANCE, so that class must be loadable when this one initialises.
     */
    public final static RelationInfo<UserEntity, SubscriptionEntity> subscription = new RelationInfo<>(__INSTANCE, SubscriptionEntity_.__INSTANCE,
        subscriptionId,
        new ToOneGetter<UserEntity>() {
            // An anonymous getter that gives access to each entity's ToOne holder for the
            // relation.
            @Override
            public ToOne<SubscriptionEntity> getToOne(UserEntity entity) {
                // Returns the entity's own ToOne field directly, not a copy, so changes made
                // through it affect that entity. A null entity throws NullPointerException here.
                return entity.subscription;
            }
        }
    );

    /**
     * Returns the logical entity name from the EntityInfo contract.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the fixed numeric entity id (39).
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the Class object for UserEntity, used wherever the entity type must be named at
     * runtime.
     */
    @Override
    public Class<UserEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the stored name, which is currently the same string as the entity name.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes what every later
     * caller sees.
     */
    @Override
    public CacheProperty<UserEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id by way of its alias, which also exposes the id descriptor through the instance.
     */
    public CacheProperty<UserEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the shared UserEntityIdGetter singleton.
     */
    @Override
    public IdGetter<UserEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the shared cursor factory built at class load.
     */
    @Override
    public CursorFactory<UserEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id by calling UserEntity.getId. It holds no state, so one shared instance serves
     * all callers.
     */
    public static final class UserEntityIdGetter implements IdGetter<UserEntity> {
        @Override
        public long getId(UserEntity object) {
            // A null object throws NullPointerException here, since getId is called on it with no
            // check.
            return object.getId();
        }
    }

}
