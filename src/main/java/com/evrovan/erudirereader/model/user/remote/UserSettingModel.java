/*
 * Holds one user's settings document in the "UserSetting" collection as several string-keyed maps
 * for app, feed, notification, insight, library and read-habit data. The constructor keys the
 * document to the current user id and seeds the app, feed and notification maps with defaults,
 * using the string constants below as keys. The static is...Enable methods do not read these maps.
 * They read booleans from ThemeUtils' feedPrefs and notificationPrefs, and for each key that the
 * seeded maps contain, the fallback equals that map's default.
 */
package com.evrovan.erudirereader.model.user.remote;

import android.content.Context;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.DocumentReference;
import unnamed.ThemeUtils;

public class UserSettingModel extends BaseFirestoreModel {
  /**
   * These keys are shared by the setting maps and the preference lookups; note that PostUpdate's
   * stored key is "Post", not its constant name.
   */
  public static final String AutoUnlock = "autoUnlock";
  public static final String BookMarkTag = "BookMarkTag";
  public static final String DoNotDisturb = "DoNotDisturb";
  public static final String DarkMode = "darkMode";
  public static final String Achievement = "Achievement";
  public static final String PostUpdate = "Post";
  public static final String ProfileUpdate = "ProfileUpdate";
  public static final String CommentUpdate = "CommentUpdate";
  public static final String CommentUpVote = "CommentUpVote";
  public static final String SubjectUpdate = "SubjectUpdate";
  public static final String ChallengeResult = "ChallengeResult";
  public static final String ChallengeInvite = "ChallengeInvite";
  public static final String ChallengeQuizStatus = "ChallengeQuizStatus";
  public static final String DiscussionUpdate = "DiscussionUpdate";
  public static final String InsightUpdate = "InsightUpdate";
  public static final String LibraryUpdate = "LibraryUpdate";
  public static final String PostUpvote = "PostUpvote";
  public static final String DoNotDisturb_Internal = "DoNotDisturb_Internal";
  public static final String ProductUpdate = "ProductUpdate";
  public static final String Vibration = "vibration";
  public static final String Sound = "sound";

  public static final String DailyChoiceRewardClaimed = "dailyChoiceRewardClaimed";
  public static final String DailyChoiceResetTimestamp = "dailyChoiceResetTimestamp";
  public static final String WeeklyChoiceRewardClaimed = "weeklyChoiceRewardClaimed";
  public static final String WeeklyChoiceResetTimestamp = "weeklyChoiceResetTimestamp";

  public static final String PeopleResponse = "PeopleResponse";
  public static final String HiddenReward = "HiddenReward";

  public Map<String, Object> appSetting;
  public Map<String, Object> insightSetting;
  public Map<String, Object> librarySetting;
  public Map<String, Object> readHabitData;
  /**
   * Both maps are filled by initFeedSetting and initNotificationSetting, which the constructor
   * calls.
   */
  public Map<String, Object> feedSetting, notificationSetting;
  public long notificationCount;

  public UserSettingModel() {
    // The uid comes from the same Erudire.getCurrentUserId call that getSettingRef uses as the
    // document id, so a new model lines up with that reference.
    setUid(Erudire.getCurrentUserId());
    // The insight, library and read-habit maps start empty; only the app, feed and notification
    // maps get defaults.
    insightSetting = new HashMap<>();
    librarySetting = new HashMap<>();
    readHabitData = new HashMap<>();
    // App defaults turn on sound, vibration, bookmark tags and hidden reward, and turn off
    // auto-unlock, adult content and people response.
    appSetting = new MetadataBuilder<>().addData(Sound, true).addData(AutoUnlock, false).addData(Vibration, true).addData(Constant.AdultContent, false).addData(BookMarkTag, true).addData(PeopleResponse, false).addData(HiddenReward, true).build();
    initFeedSetting();
    initNotificationSetting();
  }

  public static DocumentReference getSettingRef() {
    // The reference is rebuilt from the current user id on each call, so it follows whichever user
    // is current at call time.
    return FirebaseFirestore.getInstance().collection("UserSetting").document(Erudire.getCurrentUserId());
  }

  private void initFeedSetting() {
    // Feed defaults turn off profile updates and turn on every other listed key; DiscussionUpdate
    // and InsightUpdate are not seeded here.
    feedSetting = new MetadataBuilder<>().addData(ProfileUpdate, false).addData(PostUpdate, true).addData(CommentUpdate, true).addData(SubjectUpdate, true)
            .addData(ChallengeResult, true).addData(Achievement, true).addData(LibraryUpdate, true).build();
  }

  private void initNotificationSetting() {
    // Notification defaults turn off product, profile and achievement notices and turn on the
    // post, comment, upvote, challenge and library keys. DiscussionUpdate and InsightUpdate are
    // absent, yet their lookups below fall back to true.
    notificationSetting = new MetadataBuilder<>().addData(ProductUpdate, false).addData(ProfileUpdate, false).addData(Achievement, false).addData(PostUpdate, true).addData(PostUpvote, true).addData(CommentUpdate, true).addData(CommentUpVote, true).addData(ChallengeResult, true).addData(ChallengeInvite, true).addData(ChallengeQuizStatus, true)
            .addData(LibraryUpdate, true).build();
  }

  public static boolean isAchievementEnable(Context context) {
    // This returns the stored Achievement flag from feedPrefs, or true if none was stored,
    // matching the feed map's default.
    return ThemeUtils.getInstance(context).feedPrefs.getBoolean(Achievement, true);
  }

  public static boolean isCommentEnable(Context context) {
    return ThemeUtils.getInstance(context).feedPrefs.getBoolean(CommentUpdate, true);
  }

  public static boolean isLibraryUpdateEnable(Context context) {
    // Falls back to true, matching initFeedSetting's LibraryUpdate default.
    return ThemeUtils.getInstance(context).feedPrefs.getBoolean(LibraryUpdate, true);
  }

  public static boolean isNotificationAchievementEnable(Context context) {
    // For the same Achievement key this falls back to false, unlike the feed lookup, because each
    // fallback follows its own map's default.
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(Achievement, false);
  }

  public static boolean isNotificationCommentEnable(Context context) {
    // Falls back to true, matching the initial notification map's CommentUpdate default.
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(CommentUpdate, true);
  }

  public static boolean isNotificationCommentUpvoteEnable(Context context) {
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(CommentUpVote, true);
  }

  public static boolean isNotificationDiscussionEnable(Context context) {
    // DiscussionUpdate has no seeded default, so a value that was never stored counts as enabled.
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(DiscussionUpdate, true);
  }

  public static boolean isNotificationInsightEnable(Context context) {
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(InsightUpdate, true);
  }

  public static boolean isNotificationLibraryEnable(Context context) {
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(LibraryUpdate, true);
  }

  public static boolean isNotificationPostEnable(Context context) {
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(PostUpdate, true);
  }

  public static boolean isNotificationPostUpvoteEnable(Context context) {
    // Falls back to true, matching the initial notification map's PostUpvote default.
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(PostUpvote, true);
  }


  public static boolean isNotificationProfileEnable(Context context) {
    // Profile notifications fall back to false, matching the notification map's ProfileUpdate
    // default.
    return ThemeUtils.getInstance(context).notificationPrefs.getBoolean(ProfileUpdate, false);
  }


  public static boolean isPostEnable(Context context) {
    return ThemeUtils.getInstance(context).feedPrefs.getBoolean(PostUpdate, true);
  }

  public static boolean isProfileEnable(Context context) {
    // The feed-side profile lookup also falls back to false, matching initFeedSetting.
    return ThemeUtils.getInstance(context).feedPrefs.getBoolean(ProfileUpdate, false);
  }

  public Map<String, Object> getAppSetting() {
    return appSetting;
  }

  public Map<String, Object> getFeedSetting() {
    return feedSetting;
  }

  public Map<String, Object> getInsightSetting() {
    return insightSetting;
  }

  public Map<String, Object> getLibrarySetting() {
    return librarySetting;
  }

  public long getNotificationCount() {
    return notificationCount;
  }

  public Map<String, Object> getNotificationSetting() {
    return notificationSetting;
  }

  public Map<String, Object> getReadHabitData() {
    // A null map is replaced with an empty one, so callers can add entries directly; the other map
    // getters return their field without this check.
    if (readHabitData == null) {
      readHabitData = new HashMap<>();
    }
    return readHabitData;
  }

  public void setFeedSetting(Map<String, Object> feedSetting) {
    this.feedSetting = feedSetting;
  }

  public void setNotificationCount(long notificationCount) {
    this.notificationCount = notificationCount;
  }
}
