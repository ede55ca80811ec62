/*
 * Saves a UserEntity into an ObjectBox store by flattening its properties into a fixed chain of
 * native collect calls on this cursor's handle, and supplies a Factory so the store can create
 * such cursors for a transaction. The static __ID_ constants, read once from the UserEntity_
 * metadata, are the property ids that tag each value in those calls. A put first stores any
 * pending subscription target, then reads every nullable string and the date and pairs each with
 * its id or 0. It then sends one call flagged PUT_FLAG_FIRST, several unflagged calls and one
 * final call flagged PUT_FLAG_COMPLETE, which returns the id. That id is written back onto the
 * entity, which is then bound to the store.
 */
package com.evrovan.erudirereader.model.user.local;

import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor for "UserEntity".
 */
public final class UserEntityCursor extends Cursor<UserEntity> {
  /**
   * Shared accessor for the entity's id, used by getId so the base Cursor can read ids without
   * knowing the UserEntity type.
   */
  public static final UserEntity_.UserEntityIdGetter ID_GETTER = UserEntity_.__ID_GETTER;

  /**
   * Property ids copied from the UserEntity_ metadata; each one tags a value in the collect calls
   * of put, and a 0 in its place marks that slot as empty.
   */
  public final static int __ID_uid = UserEntity_.uid.id;
  public final static int __ID_facebookHandle = UserEntity_.facebookHandle.id;
  public final static int __ID_twitterHandle = UserEntity_.twitterHandle.id;
  public final static int __ID_instagramHandle = UserEntity_.instagramHandle.id;
  public final static int __ID_website = UserEntity_.website.id;
  public final static int __ID_xp = UserEntity_.xp.id;
  public final static int __ID_todayXp = UserEntity_.todayXp.id;
  public final static int __ID_weeklyXp = UserEntity_.weeklyXp.id;
  public final static int __ID_verified = UserEntity_.verified.id;
  public final static int __ID_xpMark = UserEntity_.xpMark.id;
  public final static int __ID_date = UserEntity_.date.id;
  public final static int __ID_mark4Deletion = UserEntity_.mark4Deletion.id;
  public final static int __ID_username = UserEntity_.username.id;
  public final static int __ID_coverImage = UserEntity_.coverImage.id;
  public final static int __ID_ban = UserEntity_.ban.id;
  public final static int __ID_suggest = UserEntity_.suggest.id;
  public final static int __ID_email = UserEntity_.email.id;
  public final static int __ID_timestamp = UserEntity_.timestamp.id;
  public final static int __ID_repostCount = UserEntity_.repostCount.id;
  public final static int __ID_userImage = UserEntity_.userImage.id;
  public final static int __ID_bio = UserEntity_.bio.id;
  public final static int __ID_moderator = UserEntity_.moderator.id;
  public final static int __ID_creator = UserEntity_.creator.id;
  public final static int __ID_bookmarkTag = UserEntity_.bookmarkTag.id;
  public final static int __ID_lastTodayXpReset = UserEntity_.lastTodayXpReset.id;
  public final static int __ID_lastWeekXpReset = UserEntity_.lastWeekXpReset.id;
  public final static int __ID_lastSignIn = UserEntity_.lastSignIn.id;
  public final static int __ID_ecoins = UserEntity_.ecoins.id;
  public final static int __ID_lastClearNotification = UserEntity_.lastClearNotification.id;
  public final static int __ID_awardCollection = UserEntity_.awardCollection.id;
  public final static int __ID_interests = UserEntity_.interests.id;
  public final static int __ID_inviteLink = UserEntity_.inviteLink.id;
  public final static int __ID_shareLink = UserEntity_.shareLink.id;
  public final static int __ID_profession = UserEntity_.profession.id;
  public final static int __ID_firstTime = UserEntity_.firstTime.id;
  public final static int __ID_gender = UserEntity_.gender.id;
  public final static int __ID_Level = UserEntity_.Level.id;
  public final static int __ID_lastSeenNotification = UserEntity_.lastSeenNotification.id;
  public final static int __ID_libraryCount = UserEntity_.libraryCount.id;
  public final static int __ID_giftTokenCount = UserEntity_.giftTokenCount.id;
  public final static int __ID_giftCount = UserEntity_.giftCount.id;
  public final static int __ID_follower = UserEntity_.follower.id;
  public final static int __ID_freePasses = UserEntity_.freePasses.id;
  public final static int __ID_following = UserEntity_.following.id;
  public final static int __ID_postCount = UserEntity_.postCount.id;
  public final static int __ID_questionCount = UserEntity_.questionCount.id;
  public final static int __ID_topicCount = UserEntity_.topicCount.id;
  public final static int __ID_referredCount = UserEntity_.referredCount.id;
  public final static int __ID_bookmarkCount = UserEntity_.bookmarkCount.id;
  public final static int __ID_challengeCount = UserEntity_.challengeCount.id;
  public final static int __ID_sessionComplete = UserEntity_.sessionComplete.id;
  public final static int __ID_awardCount = UserEntity_.awardCount.id;
  public final static int __ID_lessonCompleteCount = UserEntity_.lessonCompleteCount.id;
  public final static int __ID_lessonPendingCount = UserEntity_.lessonPendingCount.id;
  public final static int __ID_subscribed = UserEntity_.subscribed.id;
  public final static int __ID_commentsCount = UserEntity_.commentsCount.id;
  public final static int __ID_suggestionsCount = UserEntity_.suggestionsCount.id;
  public final static int __ID_votesCount = UserEntity_.votesCount.id;
  public final static int __ID_viewCount = UserEntity_.viewCount.id;
  public final static int __ID_markedCommentCount = UserEntity_.markedCommentCount.id;
  public final static int __ID_leaderboard_rank = UserEntity_.leaderboard_rank.id;
  public final static int __ID_referredBy = UserEntity_.referredBy.id;
  public final static int __ID_chosenReadPaths = UserEntity_.chosenReadPaths.id;
  public final static int __ID_careerPaths = UserEntity_.careerPaths.id;
  public final static int __ID_dateOfBirth = UserEntity_.dateOfBirth.id;
  public final static int __ID_visitCount = UserEntity_.visitCount.id;
  public final static int __ID_location = UserEntity_.location.id;
  public final static int __ID_readStateTimestamp = UserEntity_.readStateTimestamp.id;
  public final static int __ID_locationString = UserEntity_.locationString.id;
  public final static int __ID_rewardSubscribed = UserEntity_.rewardSubscribed.id;
  public final static int __ID_rewardSubscribedExpired = UserEntity_.rewardSubscribedExpired.id;
  public final static int __ID_keepEntity = UserEntity_.keepEntity.id;
  public final static int __ID_energy = UserEntity_.energy.id;
  public final static int __ID_coverColor = UserEntity_.coverColor.id;
  public final static int __ID_subscriptionId = UserEntity_.subscriptionId.id;

  /**
   * Binds the native cursor handle to its transaction and store, passing the UserEntity_ metadata
   * so the base class knows the entity's layout; normally reached through Factory.
   */
  public UserEntityCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
    super(tx, rawCursor, UserEntity_.__INSTANCE, boxStore);
  }

  /**
   * Delegates to ID_GETTER, so an entity not yet stored reports whatever id it currently holds,
   * usually 0.
   */
  @Override
  public final long getId(UserEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Gives the entity a reference to the store the cursor works for, which its relation fields such
   * as subscription need to load targets after a put or read.
   */
  private void attachEntity(UserEntity entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * @return The new entity ID.
   */
  @Override
  public final long put(UserEntity entity) {
    // When the related SubscriptionEntity is new or changed, it is put first through its own
    // cursor in the same transaction, so that getTargetId at the end of this method sees its real
    // id rather than 0.
    ToOne<SubscriptionEntity> subscription = entity.subscription;
    if (subscription != null && subscription.internalRequiresPutTarget()) {
      Cursor<SubscriptionEntity> targetCursor = getRelationTargetCursor(SubscriptionEntity.class);
      // The finally block closes the target cursor even if putting the subscription throws, so a
      // failed relation put does not leave an open native cursor.
      try {
        subscription.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    // Each nullable string is paired with its property id only when non-null; for a null value the
    // id becomes 0 and the store treats the slot as unused, so no property value is written for
    // it.
    String uid = entity.getUid();
    int __id = uid != null ? __ID_uid : 0;
    String facebookHandle = entity.getFacebookHandle();
    int __id2 = facebookHandle != null ? __ID_facebookHandle : 0;
    String twitterHandle = entity.getTwitterHandle();
    int __id3 = twitterHandle != null ? __ID_twitterHandle : 0;
    String instagramHandle = entity.getInstagramHandle();
    int __id4 = instagramHandle != null ? __ID_instagramHandle : 0;
    String website = entity.getWebsite();
    int __id5 = website != null ? __ID_website : 0;
    String username = entity.getUsername();
    int __id6 = username != null ? __ID_username : 0;
    String coverImage = entity.getCoverImage();
    int __id7 = coverImage != null ? __ID_coverImage : 0;
    String email = entity.getEmail();
    int __id8 = email != null ? __ID_email : 0;
    String userImage = entity.getUserImage();
    int __id9 = userImage != null ? __ID_userImage : 0;
    String bio = entity.getBio();
    int __id10 = bio != null ? __ID_bio : 0;
    String awardCollection = entity.getAwardCollection();
    int __id11 = awardCollection != null ? __ID_awardCollection : 0;
    String interests = entity.getInterests();
    int __id12 = interests != null ? __ID_interests : 0;
    String inviteLink = entity.getInviteLink();
    int __id13 = inviteLink != null ? __ID_inviteLink : 0;
    String shareLink = entity.getShareLink();
    int __id14 = shareLink != null ? __ID_shareLink : 0;
    String profession = entity.getProfession();
    int __id15 = profession != null ? __ID_profession : 0;
    String gender = entity.getGender();
    int __id16 = gender != null ? __ID_gender : 0;
    String referredBy = entity.getReferredBy();
    int __id17 = referredBy != null ? __ID_referredBy : 0;
    String chosenReadPaths = entity.getChosenReadPaths();
    int __id18 = chosenReadPaths != null ? __ID_chosenReadPaths : 0;
    String careerPaths = entity.getCareerPaths();
    int __id19 = careerPaths != null ? __ID_careerPaths : 0;
    String location = entity.getLocation();
    int __id20 = location != null ? __ID_location : 0;
    String locationString = entity.getLocationString();
    int __id21 = locationString != null ? __ID_locationString : 0;
    // A null date gets id 0 and is then skipped, the same as a null string; otherwise it is sent
    // later as epoch milliseconds.
    Date date = entity.getDate();
    int __id22 = date != null ? __ID_date : 0;

    // PUT_FLAG_FIRST opens a new record on the native side; every later call adds properties to
    // that same pending record until the PUT_FLAG_COMPLETE call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id, uid, __id2, facebookHandle, __id3, twitterHandle, __id4, instagramHandle);
    // The 0 key on the non-final calls is a placeholder; only the completing call carries the
    // entity's real id.
    collect400000(cursor, 0, 0, __id5, website, __id6, username, __id7, coverImage, __id8, email);
    collect400000(cursor, 0, 0, __id9, userImage, __id10, bio, __id11, awardCollection, __id12, interests);
    collect400000(cursor, 0, 0, __id13, inviteLink, __id14, shareLink, __id15, profession, __id16, gender);
    collect400000(cursor, 0, 0, __id17, referredBy, __id18, chosenReadPaths, __id19, careerPaths, __id20, location);
    // Packs the last string with six numeric properties; the unused string, byte-array, float and
    // double slots are passed with id 0 so they are skipped.
    collect313311(cursor, 0, 0, __id21, locationString, 0, null, 0, null, 0, null,
            __ID_xp, entity.getXp(), __ID_todayXp, entity.getTodayXp(), __ID_weeklyXp, entity.getWeeklyXp(),
            __ID_bookmarkTag, entity.getBookmarkTag(), __ID_Level, entity.getLevel(), __ID_referredCount, entity.getReferredCount(),
            0, 0.0F, 0, 0.0);
    // Booleans have no slot of their own, so they travel in numeric slots as 1 for true and 0 for
    // false; verified here is stored as 1 or 0, never as a missing value.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_xpMark, entity.getXpMark(), __ID_timestamp, entity.getTimestamp(), __ID_repostCount, entity.getRepostCount(),
            __ID_energy, entity.getEnergy(), __ID_coverColor, entity.getCoverColor(), __ID_verified, entity.isVerified() ? 1 : 0,
            0, 0.0F, 0, 0.0);
    // Same boolean-as-number encoding for mark4Deletion, ban and suggest, next to the three
    // timestamp-like values.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_lastTodayXpReset, entity.getLastTodayXpReset(), __ID_lastWeekXpReset, entity.getLastWeekXpReset(), __ID_lastSignIn, entity.getLastSignIn(),
            __ID_mark4Deletion, entity.isMark4Deletion() ? 1 : 0, __ID_ban, entity.isBan() ? 1 : 0, __ID_suggest, entity.isSuggest() ? 1 : 0,
            0, 0.0F, 0, 0.0);
    // Groups ecoins and the two notification markers with three more flags encoded as 1 or 0.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_ecoins, entity.getEcoins(), __ID_lastClearNotification, entity.getLastClearNotification(), __ID_lastSeenNotification, entity.getLastSeenNotification(),
            __ID_moderator, entity.isModerator() ? 1 : 0, __ID_creator, entity.isCreator() ? 1 : 0, __ID_firstTime, entity.isFirstTime() ? 1 : 0,
            0, 0.0F, 0, 0.0);
    // subscribed, rewardSubscribed and keepEntity use the same 1/0 encoding as the other flags.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_libraryCount, entity.getLibraryCount(), __ID_giftTokenCount, entity.getGiftTokenCount(), __ID_giftCount, entity.getGiftCount(),
            __ID_subscribed, entity.isSubscribed() ? 1 : 0, __ID_rewardSubscribed, entity.isRewardSubscribed() ? 1 : 0, __ID_keepEntity, entity.isKeepEntity() ? 1 : 0,
            0, 0.0F, 0, 0.0);
    // From here only three numeric slots per call are filled; the trailing zero ids leave the
    // remaining slots unused.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_follower, entity.getFollower(), __ID_freePasses, entity.getFreePasses(), __ID_following, entity.getFollowing(),
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Same three-value pattern; values are written even when zero because their ids are always
    // non-zero.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_postCount, entity.getPostCount(), __ID_questionCount, entity.getQuestionCount(), __ID_topicCount, entity.getTopicCount(),
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Same three-value pattern for bookmarkCount, challengeCount and sessionComplete.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_bookmarkCount, entity.getBookmarkCount(), __ID_challengeCount, entity.getChallengeCount(), __ID_sessionComplete, entity.getSessionComplete(),
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Same pattern for awardCount, lessonCompleteCount and lessonPendingCount.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_awardCount, entity.getAwardCount(), __ID_lessonCompleteCount, entity.getLessonCompleteCount(), __ID_lessonPendingCount, entity.getLessonPendingCount(),
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Same pattern for commentsCount, suggestionsCount and votesCount.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_commentsCount, entity.getCommentsCount(), __ID_suggestionsCount, entity.getSuggestionsCount(), __ID_votesCount, entity.getVotesCount(),
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Same pattern for viewCount, markedCommentCount and leaderboard_rank.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_viewCount, entity.getViewCount(), __ID_markedCommentCount, entity.getMarkedCommentCount(), __ID_leaderboard_rank, entity.getLeaderboard_rank(),
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Same pattern for dateOfBirth, visitCount and readStateTimestamp.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
            __ID_dateOfBirth, entity.getDateOfBirth(), __ID_visitCount, entity.getVisitCount(), __ID_readStateTimestamp, entity.getReadStateTimestamp(),
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // The completing call passes the entity's current id as the key and returns the stored id; an
    // id of 0 asks the store for a new one. The subscription's target id is written as a plain
    // property, and the date is sent as getTime only when __id22 is set; with a null date both id
    // and value are 0.
    long __insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
            __ID_rewardSubscribedExpired, entity.getRewardSubscribedExpired(), __ID_subscriptionId, entity.subscription.getTargetId(), __id22, __id22 != 0 ? date.getTime() : 0,
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the returned id back means a second put of the same object updates this record
    // instead of inserting a copy.
    entity.setId(__insertedId);
    // Attached only after the id is set, so the entity is bound to the store only when the put has
    // returned an id.
    attachEntity(entity);
    return __insertedId;
  }

  /**
   * Lets the store create a UserEntityCursor for each transaction's native cursor handle without
   * reflection.
   */
  public static final class Factory implements CursorFactory<UserEntity> {
    @Override
    public Cursor<UserEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      // The handle and store are handed through unchanged; the new cursor is tied to the
      // transaction passed in.
      return new UserEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
