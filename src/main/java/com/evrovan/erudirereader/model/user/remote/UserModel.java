/*
 * Holds one user's profile text, social links, counters, xp progress and role flags as a
 * Firestore-mapped model, and gives helpers that derive display values from them. A copy moves
 * between Android components through Parcel: writeToParcel and the Parcel constructor walk the
 * same fields in the same order, base-class fields included, so both must change together. Several
 * getters fill in defaults on read (empty strings or maps, a clamped level, capped energy, a
 * default read path), and some of them store what they create. Equality and hashing go by uid
 * alone, while areContentSame compares a chosen set of visible fields. AppLinkConfig turns the
 * user into a DeepLinkModel for sharing and hands it to a callback.
 */
package com.evrovan.erudirereader.model.user.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.CacheModel;
import unnamed.Callback;
import unnamed.DateUtils;
import com.google.firebase.firestore.Exclude;
import unnamed.LinkedObjectHolder;
import unnamed.RemoteConfig;

public class UserModel extends BaseFirestoreModel implements Parcelable, CacheModel, LinkedObjectHolder {
    /**
     * Rebuilds instances through the Parcel constructor, so anything that constructor skips comes
     * back at the field's declared default.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
    /**
     * Int codes kept alongside bookmarkTag; nothing in this class checks bookmarkTag against them,
     * so any int can be stored and parceled.
     */
    public static final int BOOKMARK_DEFAULT = 0;
    public static final int BOOKMARK_ACCENT = 1;
    public static final int BOOKMARK_YELLOW = 2;
    public static final int BOOKMARK_BLUE = 3;
    public static final int BOOKMARK_RED = 4;
    /**
     * The social fields start as empty strings rather than null, so hasSocialHandles reports false
     * on a fresh model until one of them is set.
     */
    public String facebookHandle = "";
    public String twitterHandle = "";
    public String instagramHandle = "";
    public String website = "";
    public String email = "";
    public String userImage = "";
    public String coverImage = "";
    public String inviteLink = "";
    public String gender;
    /**
     * New users start at 10 xp with a first mark of 500; with these defaults at level 1,
     * xpMarkPercentage reports 10 / 500 * 100 = 2 percent.
     */
    public long xp = 10L;
    public long xpMark = 500L;
    public String shortBio = "";
    public String bio = "";
    public boolean firstTime = true;
    public String referredBy = "";
    public boolean suggest = true;
    /**
     * Not written to the Parcel, so a parceled copy has location and awardsCol as null until
     * getLocation or getAwardsCol recreates an empty map.
     */
    public Map<String, Object> location;
    public Map<String, Object> awardsCol;
    public List<String> interests;
    public String token;
    public int level;
    public int bookmarkTag;
    public String locationString;
    public long lastTodayXpReset, lastWeekXpReset, readStateTimestamp, rewardSubscribedExpired;
    public long follower, following, repostCount, lessonCount, libraryCount, questionCount, postCount, insightCount,
            markedCommentCount, giftTokenCount, giftCount, lastSignIn, awardCount, todayXp, weeklyXp, freePasses, dateOfBirth;
    public boolean ban, creator, moderator, verified, worker, anonymous, subscribed, rewardSubscribed;
    public int referredCount;
    public long ecoins;
    public long lastSeenNotification;
    public long lastClearNotification;
    public List<String> chosenReadPaths, careerPaths;
    public int energy;
    public long suggestionsCount;
    public long visitCount;

    /**
     * Firestore's object mapping needs a public no-argument constructor; this one passes the
     * collection name to the base class and starts an empty awards map.
     */
    public UserModel() {
        super("Users");
        awardsCol = new HashMap<>();
    }

    /**
     * Reads must follow writeToParcel exactly, one call per field and of the same type; a missed
     * or swapped read shifts every later value. Fields such as location, awardsCol, interests,
     * token, energy and the reward-subscription fields are not in the stream, so they keep their
     * declared defaults here. Field initializers still run before this body, but the base
     * constructor gets no collection name, so collection is restored from the stream instead.
     */
    public UserModel(Parcel in) {
        facebookHandle = in.readString();
        twitterHandle = in.readString();
        instagramHandle = in.readString();
        website = in.readString();
        email = in.readString();
        userImage = in.readString();
        level = in.readInt();
        bookmarkTag = in.readInt();
        ban = in.readByte() != 0;
        coverImage = in.readString();
        inviteLink = in.readString();
        gender = in.readString();
        creator = in.readByte() != 0;
        moderator = in.readByte() != 0;
        xp = in.readLong();
        todayXp = in.readLong();
        weeklyXp = in.readLong();
        xpMark = in.readLong();
        freePasses = in.readLong();
        verified = in.readByte() != 0;
        suggest = in.readByte() != 0;
        shortBio = in.readString();
        lastSeenNotification = in.readLong();
        lastClearNotification = in.readLong();
        lastSignIn = in.readLong();
        worker = in.readByte() != 0;
        bio = in.readString();
        follower = in.readLong();
        following = in.readLong();
        repostCount = in.readLong();
        lessonCount = in.readLong();
        libraryCount = in.readLong();
        questionCount = in.readLong();
        postCount = in.readLong();
        insightCount = in.readLong();
        markedCommentCount = in.readLong();
        giftTokenCount = in.readLong();
        giftCount = in.readLong();
        awardCount = in.readLong();
        firstTime = in.readByte() != 0;
        referredBy = in.readString();
        anonymous = in.readByte() != 0;
        referredCount = in.readInt();
        subscribed = in.readByte() != 0;
        ecoins = in.readLong();
        dateOfBirth = in.readLong();
        chosenReadPaths = in.createStringArrayList();
        careerPaths = in.createStringArrayList();
        order = in.readLong();
        mark4Deletion = in.readByte() != 0;
        uid = in.readString();
        long tmpTimestamp = in.readLong();
        // -1 is the marker writeToParcel uses for a null timestamp, so it turns back into null
        // here instead of a Date.
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        deletable = in.readByte() != 0;
        unixTimestamp = in.readLong();
        collection = in.readString();
        shareLink = in.readString();
        viewsCount = in.readLong();
        votesCount = in.readLong();
        suggestionsCount = in.readLong();
        subscribersCount = in.readLong();
        userUid = in.readString();
        username = in.readString();
        title = in.readString();
        commentsCount = in.readLong();
        visitCount = in.readLong();
        contextUid = in.readString();
        lastTodayXpReset = in.readLong();
        lastWeekXpReset = in.readLong();
        // The base class reads its own block at this point, which must match where
        // writeParcelableMetadata writes it.
        readParcelableMetadata(in);
        newContent = in.readByte() != 0;
        cache = in.readByte() != 0;
    }

    /**
     * Maps one fixed uid to a fixed label; every other entity gets its profession as the short
     * bio. Throws if the entity's uid is null, because equals is called on it.
     */
    public static String getShortBio(UserEntity userEntity) {
        if (userEntity.getUid().equals("xSplYFUJwzLHN48tCtTibVTeUab2")) {
            return "Example Studio";
        }
        return userEntity.getProfession();
    }

    /**
     * Reads from the argument, not from this, returning the fixed label for the same fixed uid and
     * the trimmed short bio otherwise; AppLinkConfig passes this to build its subtitle.
     */
    public String getShortBio(UserModel userModel) {
        if (userModel.getUid().equals("xSplYFUJwzLHN48tCtTibVTeUab2")) {
            return "Example Studio";
        }
        return userModel.getShortBio();
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    @Override
    public String getUserUid() {
        if (getUid() == null) return userUid;
        return getUid();
    }

    @Override
    public void setUserUid(String uid) {
        super.setUserUid(uid);
        this.uid = uid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String userUid) {
        super.setUid(userUid);
        this.userUid = userUid;
    }

    @Override
    public long getCommentsCount() {
        return commentsCount;
    }

    @Override
    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    @Override
    public long getVotesCount() {
        return votesCount;
    }

    @Override
    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    public long getSuggestionsCount() {
        return suggestionsCount;
    }

    public void setSuggestionsCount(long suggestionsCount) {
        this.suggestionsCount = suggestionsCount;
    }

    public long getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(long visitCount) {
        this.visitCount = visitCount;
    }

    public Map<String, Object> getAwardsCol() {
        if (awardsCol == null) {
            awardsCol = new HashMap<>();
        }
        return awardsCol;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A null or empty image becomes "", so callers can pass the result on without a null check.
     */
    public String getUserImage() {
        return TextUtils.isEmpty(userImage) ? "" : userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public boolean hasSocialHandles() {
        return !TextUtils.isEmpty(facebookHandle)
                || !TextUtils.isEmpty(instagramHandle)
                || !TextUtils.isEmpty(twitterHandle)
                || !TextUtils.isEmpty(website);
    }

    @Exclude
    public boolean isWhatsAppLink() {
        return website != null && website.toLowerCase().contains("whatsapp");
    }

    @Exclude
    public boolean isYoutubeLink() {
        return website != null && website.toLowerCase().contains("youtube");
    }

    public int getLevel() {
        // Levels below 1, including the unset 0, read as 1. areContentSame compares this clamped
        // value on both sides.
        return Math.max(level, 1);
    }

    public void setLevel(int level) {
        // Only the level, xp, follower, following and libraryCount setters notify property
        // listeners; every other setter changes its field without signalling bound views.
        this.level = level;
        notifyPropertyChanged(60);
    }

    public int getBookmarkTag() {
        return bookmarkTag;
    }

    public void setBookmarkTag(int bookmarkTag) {
        this.bookmarkTag = bookmarkTag;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isCreator() {
        return creator;
    }

    public void setCreator(boolean creator) {
        this.creator = creator;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isModerator() {
        return moderator;
    }

    public void setModerator(boolean moderator) {
        this.moderator = moderator;
    }

    // Progress towards the next level's xp mark, in percent
    @Exclude
    public float xpMarkPercentage() {
        // Progress runs from the previous level's mark to the current xpMark. At level 1 the floor
        // is 0; above it the floor is (xpMark + constant) / multiplier from remote config, with
        // integer division. Example with multiplier 2 and constant 0: xpMark 1000 gives a floor of
        // 500, so xp 700 gives (700 - 500) / (1000 - 500) = 40 percent.
        long xpMark = getXpMark();
        int level = getLevel();
        long nextLevelXpMarkMultiplier = RemoteConfig.getInstance().getLong("nextLevelXpMarkMultiplier");
        long nextLevelXpMarkConstant = RemoteConfig.getInstance().getLong("nextLevelXpMarkConstant");
        long currentXpMark = level == 1 ? 0 : (xpMark + nextLevelXpMarkConstant) / nextLevelXpMarkMultiplier;
        long _xpMark = getXp() - currentXpMark;
        long nextXpMark = getXpMark() - currentXpMark;

        // An xpMark of 0 forces 0 percent. When xp has not passed the floor, the raw xp is used in
        // place of the difference, so the result is not clamped to 0..100.
        _xpMark = getXpMark() == 0 ? 0 : _xpMark > 0 ? _xpMark : getXp();
        float div = ((float) _xpMark) / (nextXpMark * 1.0f);
        return (getXpMark() != 0 ? div : 0F) * 100;
    }

    public long getXp() {
        return xp;
    }

    public void setXp(long xp) {
        this.xp = xp;
        notifyPropertyChanged(94);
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

    public long getXpMark() {
        return xpMark;
    }

    public void setXpMark(long xpMark) {
        this.xpMark = xpMark;
    }

    public long getFreePasses() {
        return freePasses;
    }

    public void setFreePasses(long freePasses) {
        this.freePasses = freePasses;
    }

    public boolean isSuggest() {
        return suggest;
    }

    public void setSuggest(boolean suggest) {
        this.suggest = suggest;
    }

    public String getShortBio() {
        // Trims surrounding whitespace on read but keeps null as null; the setter stores the text
        // untrimmed.
        return shortBio != null ? shortBio.trim() : null;
    }

    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }

    public long getLastSignIn() {
        return lastSignIn;
    }

    public void setLastSignIn(long lastSignIn) {
        this.lastSignIn = lastSignIn;
    }

    public boolean isWorker() {
        return worker;
    }

    public void setWorker(boolean worker) {
        this.worker = worker;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public long getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(long lessonCount) {
        this.lessonCount = lessonCount;
    }

    public long getGiftTokenCount() {
        return giftTokenCount;
    }

    public void setGiftTokenCount(long giftTokenCount) {
        this.giftTokenCount = giftTokenCount;
    }

    public long getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(long awardCount) {
        this.awardCount = awardCount;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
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

    public long getPostCount() {
        return postCount;
    }

    public void setPostCount(long postCount) {
        this.postCount = postCount;
    }

    public long getFollower() {
        return follower;
    }

    public void setFollower(long follower) {
        this.follower = follower;
        notifyPropertyChanged(87);
    }

    public long getFollowing() {
        return following;
    }

    public void setFollowing(long following) {
        this.following = following;
        notifyPropertyChanged(17);
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public long getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(long questionCount) {
        this.questionCount = questionCount;
    }

    public int getReferredCount() {
        return referredCount;
    }

    public void setReferredCount(int referredCount) {
        this.referredCount = referredCount;
    }

    public long getMarkedCommentCount() {
        return markedCommentCount;
    }

    public void setMarkedCommentCount(long markedCommentCount) {
        this.markedCommentCount = markedCommentCount;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Creates and stores an empty map on first read, so entries a caller puts into the returned
     * map stay on this model.
     */
    public Map<String, Object> getLocation() {
        if (location == null) {
            location = new HashMap<>();
            return location;
        }
        return location;
    }

    public void setLocation(Map<String, Object> location) {
        this.location = location;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setAwardsCol(Map<String, Object> awardsCol) {
        this.awardsCol = awardsCol;
    }

    public long getInsightCount() {
        return insightCount;
    }

    public void setInsightCount(long insightCount) {
        this.insightCount = insightCount;
    }

    public long getLibraryCount() {
        return libraryCount;
    }

    public void setLibraryCount(long libraryCount) {
        this.libraryCount = libraryCount;
        notifyPropertyChanged(50);
    }

    public long getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public long getEcoins() {
        return ecoins;
    }

    public void setEcoins(long ecoins) {
        this.ecoins = ecoins;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public List<String> getInterests() {
        // Unlike awardsCol and location, interests may come back as null.
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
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

    /**
     * Mutates the stored list: it creates the list if null and adds "Books" if empty. After any
     * call the field itself holds that default, so writeToParcel and Firestore will carry it too.
     */
    public List<String> getChosenReadPaths() {
        if (chosenReadPaths == null) {
            chosenReadPaths = new ArrayList<>();
        }
        if (chosenReadPaths.isEmpty()) {
            chosenReadPaths.add("Books");
        }
        return chosenReadPaths;
    }

    public void setChosenReadPaths(List<String> chosenReadPaths) {
        this.chosenReadPaths = chosenReadPaths;
    }

    public List<String> getCareerPaths() {
        return careerPaths;
    }

    public void setCareerPaths(List<String> careerPaths) {
        this.careerPaths = careerPaths;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getReadStateTimestamp() {
        return readStateTimestamp;
    }

    public void setReadStateTimestamp(long readStateTimestamp) {
        this.readStateTimestamp = readStateTimestamp;
    }

    public long getRewardSubscribedExpired() {
        return rewardSubscribedExpired;
    }

    public void setRewardSubscribedExpired(long rewardSubscribedExpired) {
        this.rewardSubscribedExpired = rewardSubscribedExpired;
    }

    public boolean isRewardSubscribed() {
        return rewardSubscribed;
    }

    public void setRewardSubscribed(boolean rewardSubscribed) {
        this.rewardSubscribed = rewardSubscribed;
    }

    /**
     * Caps the value read at 15 without changing the stored field; 20 reads as 15, while values of
     * 15 or less, including negatives, pass through unchanged.
     */
    public int getEnergy() {
        return Math.min(energy, 15);
    }

    public void setEnergy(int userEnergy) {
        this.energy = userEnergy;
    }

    /**
     * Identity is by uid alone; two null uids count as equal. hashCode is overridden to match.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof UserModel)) {
            return false;
        }
        UserModel userModel = (UserModel) object;
        return Objects.equals(getUid(), userModel.getUid());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getUid());
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T newItem) {
        if (newItem == null) {
            return false;
        }
        if (!(newItem instanceof UserModel)) {
            return false;
        }
        UserModel newUser = (UserModel) newItem;
        // Throws if this user's uid is null, because equals is called on it directly.
        return uid.equals(newUser.getUid())
                && userImage != null && userImage.equals(newUser.getUserImage())
                && username != null && username.equals(newUser.getUsername())
                && email != null && email.equals(newUser.getEmail())
                && shortBio != null && shortBio.equals(newUser.getShortBio())
                && xp == newUser.getXp()
                && getFollower() == newUser.getFollower()
                && getFollowing() == newUser.getFollowing()
                && getLevel() == newUser.getLevel();
    }

    /**
     * Uses the charting library's large-value formatter to abbreviate the number with a magnitude
     * suffix and append "+". The argument is the value to show, not a field of this user.
     */
    public String count(long count) {
        LargeValueFormatter formatter = new LargeValueFormatter("+");
        return formatter.getFormattedValue(count, null);
    }

    /**
     * Reads the argument's unixTimestamp as seconds and returns the year in the device's default
     * time zone, so a sign-up close to New Year can report a different year on devices in
     * different zones.
     */
    public int registrationYear(UserModel user) {
        Date date = DateUtils.dateFromSeconds(user.getUnixTimestamp());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(facebookHandle);
        dest.writeString(twitterHandle);
        dest.writeString(instagramHandle);
        dest.writeString(website);
        dest.writeString(email);
        dest.writeString(userImage);
        dest.writeInt(level);
        dest.writeInt(bookmarkTag);
        // Booleans travel as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (ban ? 1 : 0));
        dest.writeString(coverImage);
        dest.writeString(inviteLink);
        dest.writeString(gender);
        dest.writeByte((byte) (creator ? 1 : 0));
        dest.writeByte((byte) (moderator ? 1 : 0));
        dest.writeLong(xp);
        dest.writeLong(todayXp);
        dest.writeLong(weeklyXp);
        dest.writeLong(xpMark);
        dest.writeLong(freePasses);
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeByte((byte) (suggest ? 1 : 0));
        dest.writeString(shortBio);
        dest.writeLong(lastSeenNotification);
        dest.writeLong(lastClearNotification);
        dest.writeLong(lastSignIn);
        dest.writeByte((byte) (worker ? 1 : 0));
        dest.writeString(bio);
        dest.writeLong(follower);
        dest.writeLong(following);
        dest.writeLong(repostCount);
        dest.writeLong(lessonCount);
        dest.writeLong(libraryCount);
        dest.writeLong(questionCount);
        dest.writeLong(postCount);
        dest.writeLong(insightCount);
        dest.writeLong(markedCommentCount);
        dest.writeLong(giftTokenCount);
        dest.writeLong(giftCount);
        dest.writeLong(awardCount);
        dest.writeByte((byte) (firstTime ? 1 : 0));
        dest.writeString(referredBy);
        dest.writeByte((byte) (anonymous ? 1 : 0));
        dest.writeInt(referredCount);
        dest.writeByte((byte) (subscribed ? 1 : 0));
        dest.writeLong(ecoins);
        dest.writeLong(dateOfBirth);
        // writeStringList reads the raw field, so a null list is written as null; the default
        // "Books" appears only if getChosenReadPaths ran before this.
        dest.writeStringList(chosenReadPaths);
        dest.writeStringList(careerPaths);
        dest.writeLong(order);
        dest.writeByte((byte) (mark4Deletion ? 1 : 0));
        dest.writeString(uid);
        // A null timestamp is sent as -1, which the reader turns back into null.
        dest.writeLong(timestamp != null ? timestamp.getTime() : -1);
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeLong(unixTimestamp);
        dest.writeString(collection);
        dest.writeString(shareLink);
        dest.writeLong(viewsCount);
        dest.writeLong(votesCount);
        dest.writeLong(suggestionsCount);
        dest.writeLong(subscribersCount);
        dest.writeString(userUid);
        dest.writeString(username);
        dest.writeString(title);
        dest.writeLong(commentsCount);
        dest.writeLong(visitCount);
        dest.writeString(contextUid);
        dest.writeLong(lastTodayXpReset);
        dest.writeLong(lastWeekXpReset);
        // The base class writes its own extra fields at this point, between the user fields and
        // the last two flags.
        writeParcelableMetadata(dest);
        dest.writeByte((byte) (newContent ? 1 : 0));
        dest.writeByte((byte) (cache ? 1 : 0));
    }

    @Override
    public void AppLinkConfig(Context context, Callback<DeepLinkModel> callback) {
        String link = getShareLink();
        DeepLinkModel linkConfig = new DeepLinkModel();
        linkConfig.setLink(link);
        linkConfig.setTag("https://reader.example/User");
        linkConfig.setTitle(getUsername());
        String bio = getShortBio(this);
        if (!TextUtils.isEmpty(bio)) {
            linkConfig.setSubTitle(bio.concat(" | ").concat("level ").concat(String.valueOf(getLevel())));
        } else {
            linkConfig.setSubTitle("level ".concat(String.valueOf(getLevel())));
        }
        linkConfig.setAvatar(getUserImage());
        linkConfig.setAvatarPreview(getUsername());
        linkConfig.setMakeRoundAvatar(true);
        // The card's two counters are followers and following, each paired with its own drawable
        // icon.
        linkConfig.setCountOne(getFollower());
        linkConfig.setCountTwo(getFollowing());
        linkConfig.setCountOneResImage(R.drawable.ic_person_outline_black_24dp);
        linkConfig.setCountTwoResImage(R.drawable.ic_group_black_24dp);
        // The card links back to this model, the same object LinkToObject returns.
        linkConfig.setLinkToObject(this);
        linkConfig.setUserContent(true);
        callback.onResult(linkConfig);
    }

    @Override
    public Object LinkToObject() {
        return this;
    }

    /**
     * Adds no fields or methods of its own. Because equals only tests instanceof UserModel, an
     * instance of this subclass equals a plain UserModel with the same uid.
     */
    public static class FirebaseUserdata extends UserModel {
    }
}
