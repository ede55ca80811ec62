/*
 * Caches one user's profile in a local ObjectBox store and converts it to and from the remote
 * UserModel through the CacheEntity methods updateCache, convertToModel, canKeep and getCacheDate.
 * update copies a UserModel into this entity, turning its list and map values into single strings
 * with EntityCountHelper and stamping date with the current date, which getCacheDate then reports.
 * convert goes the other way: it parses those strings back and flags the model as cache-sourced.
 * canKeep decides whether a cached row may be retained, and the static helpers read a stored
 * user's chosenReadPaths by uid through the app's user cache manager.
 */
package com.evrovan.erudirereader.model.user.local;

import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppContainer;
import com.google.firebase.auth.FirebaseUser;
import unnamed.AuthUserImpl;
import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

/**
 * ObjectBox maps each non-transient field to a stored property and generates the UserEntity_ meta
 * class from these field names. The property constants used below, such as
 * UserEntity_.chosenReadPaths and UserEntity_.subscription, come from that class, so renaming a
 * field changes the property the static helpers query.
 */
@Entity
public class UserEntity implements CacheEntity<UserModel,UserEntity> {
    
    public long id;

    /**
     * Transient, so it is never stored as a property; ObjectBox attaches the store here so the
     * subscription ToOne relation can resolve its target.
     */
    public transient BoxStore __boxStore;
    /**
     * Key that canKeep compares with the signed-in Firebase user and that the static path helpers
     * look rows up by.
     */
    public String uid;
    public String facebookHandle;
    public String twitterHandle;
    public String instagramHandle;
    public String website;
    /**
     * Read through getUserImage, which never hands out null, so convert always passes a non-null
     * image string to the model.
     */
    public String userImage;
    public String username;
    public String email;
    /**
     * Raw long copied from the model's unix timestamp; convert feeds it both to
     * DateUtils.dateFromSeconds and back unchanged to setUnixTimestamp.
     */
    public long timestamp;
    public long xp;
    public long ecoins;
    public long xpMark;
    public long todayXp;
    public long weeklyXp;
    public int energy;
    public String referredBy;
    public String inviteLink;
    public long dateOfBirth;
    public String gender;
    public String shareLink;
    public boolean verified;
    public boolean subscribed;
    public int referredCount;
    public boolean firstTime;
    public String bio;
    /**
     * Stored from and returned to the model's shortBio, not a field named profession, so both
     * mappings must change together.
     */
    public String profession;
    /**
     * Interests, chosenReadPaths and careerPaths hold lists flattened to one string by
     * EntityCountHelper.convertToString and are rebuilt with convertList in convert.
     */
    public String interests;
    public String chosenReadPaths;
    public String careerPaths;
    public long lastSeenNotification;
    public long lastClearNotification;
    public boolean creator;
    /**
     * Map serialized with convertMapToString, filled by update only when the model belongs to the
     * signed-in user and set to null for everyone else.
     */
    public String location;
    public String locationString;
    /**
     * Set only in update, to the current date, so it records when this row was last refreshed from
     * a model; an entity never passed through update keeps null here, and getCacheDate returns
     * that.
     */
    public Date date;
    public boolean moderator;
    public boolean ban;
    public long following;
    public long giftCount;
    public long follower;
    public long postCount;
    public long visitCount;
    /**
     * Maps to the model's insightCount in both directions.
     */
    public long topicCount;
    public long libraryCount;
    public long questionCount;
    /**
     * These three counters are neither read by convert nor written by update, so they keep
     * whatever value was last set directly on the entity.
     */
    public long lessonCompleteCount;
    public long lessonPendingCount;
    public long sessionComplete;
    public long votesCount;
    /**
     * Maps to the model's viewsCount in both directions.
     */
    public long viewCount;
    public long commentsCount;
    public long repostCount;
    public long markedCommentCount;
    public long bookmarkCount;
    public long awardCount;
    public String coverImage;
    /**
     * Like coverColor, challengeCount, bookmarkCount and leaderboard_rank are outside convert and
     * update, so a refresh from the server leaves them as they were.
     */
    public int coverColor;
    public long challengeCount;
    /**
     * The model's awardsCol map stored as a string via convertMapToString and parsed back with
     * convertToMap.
     */
    public String awardCollection;
    public int bookmarkTag;
    public long giftTokenCount;
    public long freePasses;
    public long lastTodayXpReset;
    public long lastWeekXpReset;
    public boolean mark4Deletion;
    public long suggestionsCount;
    public int Level;
    public long lastSignIn;
    public long leaderboard_rank;
    public long readStateTimestamp;
    public long rewardSubscribedExpired;
    public boolean rewardSubscribed;
    /**
     * Relation to a stored SubscriptionEntity, created with this entity as its source; convert and
     * update never touch it, so it must be set and saved separately.
     */
    public ToOne<SubscriptionEntity> subscription = new ToOne<>(this, UserEntity_.subscription);
    /**
     * Starts true for a new entity, but update overwrites it with the model's value on every
     * refresh.
     */
    public boolean suggest = true;

    /**
     * Lets canKeep retain a row that does not belong to the signed-in user; update never writes
     * it, so the flag survives model refreshes.
     */
    public boolean keepEntity;

    /**
     * A fresh entity counts as first-time until update copies the model's firstTime value over it.
     */
    public UserEntity() {
        firstTime = true;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFacebookHandle() {
        return facebookHandle;
    }

    public void setFacebookHandle(String facebookHandle) {
        this.facebookHandle = facebookHandle;
    }

    public String getTwitterHandle() {
        return twitterHandle;
    }

    public void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    public String getInstagramHandle() {
        return instagramHandle;
    }

    public void setInstagramHandle(String instagramHandle) {
        this.instagramHandle = instagramHandle;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Turns both null and the empty string into "", so callers never need a null check on the
     * image.
     */
    public String getUserImage() {
        if (TextUtils.isEmpty(userImage))
            return "";
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getXp() {
        return xp;
    }

    public void setXp(long xp) {
        this.xp = xp;
    }

    public long getEcoins() {
        return ecoins;
    }

    public void setEcoins(long ecoins) {
        this.ecoins = ecoins;
    }

    public long getXpMark() {
        return xpMark;
    }

    public void setXpMark(long xpMark) {
        this.xpMark = xpMark;
    }

    public long getTodayXp() {
        return todayXp;
    }

    public void setTodayXp(long todayXp) {
        this.todayXp = todayXp;
    }

    public long getWeeklyXp() {
        return weeklyXp;
    }

    public void setWeeklyXp(long weeklyXp) {
        this.weeklyXp = weeklyXp;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getReferredCount() {
        return referredCount;
    }

    public void setReferredCount(int referredCount) {
        this.referredCount = referredCount;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getChosenReadPaths() {
        // Defaults to the books path when none has been stored yet
        if (chosenReadPaths == null) {
            List<String> chosen = new ArrayList<>();
            chosen.add("Books");
            // The default is assigned to the field rather than just returned, so the first read
            // leaves the entity holding it, and a later put stores it even if no path was ever
            // chosen. convert calls this getter, so converting an entity with no paths also sets
            // the field.
            chosenReadPaths = EntityCountHelper.convertToString(chosen);
        }
        return chosenReadPaths;
    }

    public void setChosenReadPaths(String chosenReadPaths) {
        this.chosenReadPaths = chosenReadPaths;
    }

    public String getCareerPaths() {
        return careerPaths;
    }

    public void setCareerPaths(String careerPaths) {
        this.careerPaths = careerPaths;
    }

    public long getLastSeenNotification() {
        return lastSeenNotification;
    }

    public void setLastSeenNotification(long lastSeenNotification) {
        this.lastSeenNotification = lastSeenNotification;
    }

    public long getLastClearNotification() {
        return lastClearNotification;
    }

    public void setLastClearNotification(long lastClearNotification) {
        this.lastClearNotification = lastClearNotification;
    }

    public boolean isCreator() {
        return creator;
    }

    public void setCreator(boolean creator) {
        this.creator = creator;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isModerator() {
        return moderator;
    }

    public void setModerator(boolean moderator) {
        this.moderator = moderator;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    public long getFollowing() {
        return following;
    }

    public void setFollowing(long following) {
        this.following = following;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public long getFollower() {
        return follower;
    }

    public void setFollower(long follower) {
        this.follower = follower;
    }

    public long getPostCount() {
        return postCount;
    }

    public void setPostCount(long postCount) {
        this.postCount = postCount;
    }

    public long getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(long visitCount) {
        this.visitCount = visitCount;
    }

    public long getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(long topicCount) {
        this.topicCount = topicCount;
    }

    public long getLibraryCount() {
        return libraryCount;
    }

    public void setLibraryCount(long libraryCount) {
        this.libraryCount = libraryCount;
    }

    public long getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(long questionCount) {
        this.questionCount = questionCount;
    }

    public long getLessonCompleteCount() {
        return lessonCompleteCount;
    }

    public void setLessonCompleteCount(long lessonCompleteCount) {
        this.lessonCompleteCount = lessonCompleteCount;
    }

    public long getLessonPendingCount() {
        return lessonPendingCount;
    }

    public void setLessonPendingCount(long lessonPendingCount) {
        this.lessonPendingCount = lessonPendingCount;
    }

    public long getSessionComplete() {
        return sessionComplete;
    }

    public void setSessionComplete(long sessionComplete) {
        this.sessionComplete = sessionComplete;
    }

    public long getVotesCount() {
        return votesCount;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public long getMarkedCommentCount() {
        return markedCommentCount;
    }

    public void setMarkedCommentCount(long markedCommentCount) {
        this.markedCommentCount = markedCommentCount;
    }

    public long getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(long bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public long getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(long awardCount) {
        this.awardCount = awardCount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getCoverColor() {
        return coverColor;
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    public long getChallengeCount() {
        return challengeCount;
    }

    public void setChallengeCount(long challengeCount) {
        this.challengeCount = challengeCount;
    }

    public String getAwardCollection() {
        return awardCollection;
    }

    public void setAwardCollection(String awardCollection) {
        this.awardCollection = awardCollection;
    }

    public int getBookmarkTag() {
        return bookmarkTag;
    }

    public void setBookmarkTag(int bookmarkTag) {
        this.bookmarkTag = bookmarkTag;
    }

    public long getGiftTokenCount() {
        return giftTokenCount;
    }

    public void setGiftTokenCount(long giftTokenCount) {
        this.giftTokenCount = giftTokenCount;
    }

    public long getFreePasses() {
        return freePasses;
    }

    public void setFreePasses(long freePasses) {
        this.freePasses = freePasses;
    }

    public long getLastTodayXpReset() {
        return lastTodayXpReset;
    }

    public void setLastTodayXpReset(long lastTodayXpReset) {
        this.lastTodayXpReset = lastTodayXpReset;
    }

    public long getLastWeekXpReset() {
        return lastWeekXpReset;
    }

    public void setLastWeekXpReset(long lastWeekXpReset) {
        this.lastWeekXpReset = lastWeekXpReset;
    }

    public boolean isMark4Deletion() {
        return mark4Deletion;
    }

    public void setMark4Deletion(boolean mark4Deletion) {
        this.mark4Deletion = mark4Deletion;
    }

    public long getSuggestionsCount() {
        return suggestionsCount;
    }

    public void setSuggestionsCount(long suggestionsCount) {
        this.suggestionsCount = suggestionsCount;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        this.Level = level;
    }

    public long getLastSignIn() {
        return lastSignIn;
    }

    public void setLastSignIn(long lastSignIn) {
        this.lastSignIn = lastSignIn;
    }

    public long getLeaderboard_rank() {
        return leaderboard_rank;
    }

    public void setLeaderboard_rank(long leaderboard_rank) {
        this.leaderboard_rank = leaderboard_rank;
    }

    /**
     * Read by canKeep as an override for rows of users other than the signed-in one.
     */
    public boolean isKeepEntity() {
        return keepEntity;
    }

    public void setKeepEntity(boolean keepEntity) {
        this.keepEntity = keepEntity;
    }

    public long getReadStateTimestamp() {
        return this.readStateTimestamp;
    }

    public void setReadStateTimestamp(long readStateTimestamp) {
        this.readStateTimestamp = readStateTimestamp;
    }

    public long getRewardSubscribedExpired() {
        return this.rewardSubscribedExpired;
    }

    public void setRewardSubscribedExpired(long rewardSubscribedExpired) {
        this.rewardSubscribedExpired = rewardSubscribedExpired;
    }

    public boolean isRewardSubscribed() {
        return this.rewardSubscribed;
    }

    public void setRewardSubscribed(boolean rewardSubscribed) {
        this.rewardSubscribed = rewardSubscribed;
    }

    public boolean isSuggest() {
        return this.suggest;
    }

    public void setSuggest(boolean suggest) {
        this.suggest = suggest;
    }

    /**
     * Returns the date that update last stamped, or null for an entity that has never been
     * updated.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    /**
     * Reads only the stored chosenReadPaths string for the given uid and tests it with
     * String.contains, so the match is on any substring: with "Books" stored, category "Book" also
     * returns true. A null value from the cache manager returns false; this reads the stored
     * value, not the in-memory default that getChosenReadPaths supplies.
     */
    public static boolean containPath(String category, String uid) {
        String path = AppContainer.getInstance().getUserCacheManger().getStringValue(uid, UserEntity_.chosenReadPaths);
        return path != null && path.contains(category);
    }

    /**
     * Returns an empty, modifiable list when nothing is stored for that uid; otherwise it parses
     * the stored string with EntityCountHelper.convertList.
     */
    public static List<String> getReadingPath(String uid) {
        String paths = AppContainer.getInstance().getUserCacheManger().getStringValue(uid, UserEntity_.chosenReadPaths);
        if (paths == null) {
            return new ArrayList<>();
        }
        return EntityCountHelper.convertList(paths);
    }

    /**
     * Builds the model from the entity passed in, not from this instance. Stored strings are
     * turned back into lists and maps, and several fields are renamed along the way: profession
     * goes to shortBio, topicCount to insightCount, viewCount to viewsCount, awardCollection to
     * awardsCol.
     */
    public UserModel convert(UserEntity entity) {
        UserModel model = new UserModel();
        // Marks the model as coming from the local cache, not from the server.
        model.setCache(true);
        model.setSuggest(entity.isSuggest());
        model.setFacebookHandle(entity.getFacebookHandle());
        model.setTwitterHandle(entity.getTwitterHandle());
        model.setInstagramHandle(entity.getInstagramHandle());
        model.setWebsite(entity.getWebsite());
        model.setReferredCount(entity.getReferredCount());
        model.setModerator(entity.isModerator());
        model.setLastTodayXpReset(entity.getLastTodayXpReset());
        model.setLastWeekXpReset(entity.getLastWeekXpReset());
        model.setGender(entity.getGender());
        model.setMark4Deletion(entity.isMark4Deletion());
        model.setEcoins(entity.getEcoins());
        model.setLibraryCount(entity.getLibraryCount());
        model.setBookmarkTag(entity.getBookmarkTag());
        // Parses the stored award string back into the model's map; update writes it with
        // convertMapToString, so the two must stay matched.
        model.setAwardsCol(EntityCountHelper.convertToMap(entity.getAwardCollection()));
        model.setFirstTime(entity.isFirstTime());
        model.setLastSignIn(entity.getLastSignIn());
        model.setFreePasses(entity.getFreePasses());
        model.setSuggestionsCount(entity.getSuggestionsCount());
        model.setCreator(entity.isCreator());
        // The same stored long feeds two model fields: a date built by DateUtils.dateFromSeconds
        // here and the raw number in setUnixTimestamp further down.
        model.setTimestamp(DateUtils.dateFromSeconds(entity.getTimestamp()));
        model.setUserImage(entity.getUserImage());
        model.setUsername(entity.getUsername());
        model.setVerified(entity.isVerified());
        model.setEmail(entity.getEmail());
        model.setUid(entity.getUid());
        model.setXp(entity.getXp());
        model.setTodayXp(entity.getTodayXp());
        model.setWeeklyXp(entity.getWeeklyXp());
        model.setXpMark(entity.getXpMark());
        model.setBio(entity.getBio());
        model.setInterests(EntityCountHelper.convertList(entity.getInterests()));
        // Goes through the getter, so an entity with no stored paths yields a model holding the
        // single default path.
        model.setChosenReadPaths(EntityCountHelper.convertList(entity.getChosenReadPaths()));
        model.setCareerPaths(EntityCountHelper.convertList(entity.getCareerPaths()));
        model.setBan(entity.isBan());
        model.setSubscribed(entity.isSubscribed());
        model.setUnixTimestamp(entity.getTimestamp());
        model.setLevel(entity.getLevel());
        model.setLastSeenNotification(entity.getLastSeenNotification());
        model.setLastClearNotification(entity.getLastClearNotification());
        model.setInviteLink(entity.getInviteLink());
        model.setReferredBy(entity.getReferredBy());
        model.setShareLink(entity.getShareLink());
        // profession is the local name for the model's shortBio.
        model.setShortBio(entity.getProfession());
        model.setFollowing(entity.getFollowing());
        model.setGiftCount(entity.getGiftCount());
        model.setGiftTokenCount(entity.getGiftTokenCount());
        model.setFollower(entity.getFollower());
        model.setPostCount(entity.getPostCount());
        model.setInsightCount(entity.getTopicCount());
        model.setQuestionCount(entity.getQuestionCount());
        model.setVotesCount(entity.getVotesCount());
        model.setViewsCount(entity.getViewCount());
        model.setCommentsCount(entity.getCommentsCount());
        model.setMarkedCommentCount(entity.getMarkedCommentCount());
        model.setAwardCount(entity.getAwardCount());
        model.setCoverImage(entity.getCoverImage());
        model.setRepostCount(entity.getRepostCount());
        model.setDateOfBirth(entity.getDateOfBirth());
        model.setVisitCount(entity.getVisitCount());
        // For users other than the signed-in one, update stored null here, so this passes null to
        // convertToMap.
        model.setLocation(EntityCountHelper.convertToMap(entity.getLocation()));
        model.setLocationString(entity.getLocationString());
        model.setReadStateTimestamp(entity.getReadStateTimestamp());
        model.setRewardSubscribed(entity.isRewardSubscribed());
        model.setRewardSubscribedExpired(entity.getRewardSubscribedExpired());

        return model;
    }


    /**
     * Copies every model field that convert reads back into this entity and returns this, so
     * updateCache can hand the same instance straight to the store. Lists and maps are flattened
     * to strings, and fields that convert never reads, such as the lesson and challenge counters,
     * coverColor and keepEntity, are left untouched.
     */
    public UserEntity update(UserModel model) {
        setFacebookHandle(model.getFacebookHandle());
        setSuggest(model.isSuggest());
        setTwitterHandle(model.getTwitterHandle());
        setInstagramHandle(model.getInstagramHandle());
        setWebsite(model.getWebsite());
        setEcoins(model.getEcoins());
        setLastTodayXpReset(model.getLastTodayXpReset());
        setLastWeekXpReset(model.getLastWeekXpReset());
        setMark4Deletion(model.isMark4Deletion());
        setLibraryCount(model.getLibraryCount());
        // Serializes the model's award map; convert parses it back with convertToMap.
        setAwardCollection(EntityCountHelper.convertMapToString(model.getAwardsCol()));
        setLastSignIn(model.getLastSignIn());
        setGender(model.getGender());
        setReferredCount(model.getReferredCount());
        setFirstTime(model.isFirstTime());
        setUserImage(model.getUserImage());
        // Stamps the refresh time, which becomes the cache date that getCacheDate reports.
        setDate(DateUtils.currentDate());
        setUsername(model.getUsername());
        setEmail(model.getEmail());
        setUid(model.getUid());
        setXp(model.getXp());
        setTodayXp(model.getTodayXp());
        setWeeklyXp(model.getWeeklyXp());
        setBio(model.getBio());
        setXpMark(model.getXpMark());
        setSuggestionsCount(model.getSuggestionsCount());
        setLevel(model.getLevel());
        setInterests(EntityCountHelper.convertToString(model.getInterests()));
        // Stores whatever the model holds, so a model with paths replaces the lazily filled
        // default from getChosenReadPaths.
        setChosenReadPaths(EntityCountHelper.convertToString(model.getChosenReadPaths()));
        setCareerPaths(EntityCountHelper.convertToString(model.getCareerPaths()));
        setSubscribed(model.isSubscribed());
        // Takes the model's unix timestamp, which convert hands back both raw and as a date.
        setTimestamp(model.getUnixTimestamp());
        setLastSeenNotification(model.getLastSeenNotification());
        setLastClearNotification(model.getLastClearNotification());
        setInviteLink(model.getInviteLink());
        setReferredBy(model.getReferredBy());
        setShareLink(model.getShareLink());
        // The model's shortBio lands in profession; convert maps it back the same way.
        setProfession(model.getShortBio());
        setCoverImage(model.getCoverImage());
        setFreePasses(model.getFreePasses());
        setBookmarkTag(model.getBookmarkTag());
        setVerified(model.isVerified());
        setRepostCount(model.getRepostCount());
        setModerator(model.isModerator());
        setBan(model.isBan());
        setFollowing(model.getFollowing());
        setGiftCount(model.getGiftCount());
        setCreator(model.isCreator());
        setGiftTokenCount(model.getGiftTokenCount());
        setFollower(model.getFollower());
        setPostCount(model.getPostCount());
        // The model's insightCount is kept locally as topicCount.
        setTopicCount(model.getInsightCount());
        setQuestionCount(model.getQuestionCount());
        setVotesCount(model.getVotesCount());
        // The model's viewsCount is kept locally as viewCount.
        setViewCount(model.getViewsCount());
        setCommentsCount(model.getCommentsCount());
        setMarkedCommentCount(model.getMarkedCommentCount());
        setAwardCount(model.getAwardCount());
        setDateOfBirth(model.getDateOfBirth());
        setVisitCount(model.getVisitCount());
        setReadStateTimestamp(model.getReadStateTimestamp());
        setLocationString(model.getLocationString());
        // The location map is only cached for the signed-in user
        setLocation(model.getUserUid().equals(Erudire.getCurrentUserId())? EntityCountHelper.convertMapToString(model.getLocation()) : null);
        setRewardSubscribed(model.isRewardSubscribed());
        setRewardSubscribedExpired(model.getRewardSubscribedExpired());
        return this;
    }

    /**
     * Uses only the entity argument and the current Firebase session; the context and keep
     * arguments play no part in the result.
     */
    @Override
    public boolean canKeep(UserEntity entity, Erudire context, boolean keep) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With nobody signed in the row is never kept, even when keepEntity is true.
        if (user == null) {
            return false;
        }
        // Casts the Firebase user to AuthUserImpl to read its userInfo uid. A row is kept when it
        // belongs to that user or has keepEntity set; for example, another user's row with
        // keepEntity false returns false.
        return entity.getUid().equals(((AuthUserImpl) user).userInfo.uid) || entity.isKeepEntity();
    }

    /**
     * Delegates to convert on the argument, so the result reflects that entity, not this one.
     */
    @Override
    public UserModel convertToModel(UserEntity entity) {
        return entity.convert(entity);
    }

    /**
     * Returns this same instance after update has filled it, with date set to now.
     */
    @Override
    public UserEntity updateCache(UserModel userModel) {
        return update(userModel);
    }


    /**
     * Unlike the static overload, this goes through getChosenReadPaths, so an entity with no
     * stored paths matches the default path. The test is String.contains, a substring match on the
     * flattened string.
     */
    public boolean containPath(String category) {
        return getChosenReadPaths().contains(category);
    }
}
