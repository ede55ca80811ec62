/*
 * Turns user events, such as reposting a link or asking a question, into mission records.
 * tryCompleteMission skips missions the local cache marks completed. Once the user's cached level
 * reaches the mission's level, createMission stores a record in the cache and in the Firestore
 * Missions collection. The same cache supplies the check-in time and the completed count.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.mission.local.MissionEntity_;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

public class MissionHelper {

    /**
     * Resolves the link asynchronously, and rewards are attempted only if the linked object exists
     * and belongs to someone other than the current user.
     */
    public static void checkRepostReward(Uri shareUri) {

        if (shareUri != null) {
            ShareLinkRepository
                    .getInstance()
                    .fetchModelForUri(shareUri)
                    .addOnSuccessListener(resolvedLinkResult -> {
                        BaseFirestoreModel firestoreModel = (BaseFirestoreModel) resolvedLinkResult.LinkToObject();
                        if (firestoreModel != null && !firestoreModel.getUserUid().equals(Erudire.getCurrentUserId())) {

                            if (DeepLinkHelper.isInsightLink(shareUri)) {
                                // A monetized insight also tries the plain insight mission below,
                                // so one repost can attempt two missions.
                                if (firestoreModel instanceof TopicsModel && (((TopicsModel) firestoreModel).isMonetized())) {
                                    tryCompleteMission("REPOST_PAID_INSIGHT");
                                }
                                tryCompleteMission("REPOST_INSIGHT");

                            } else if (DeepLinkHelper.isBookChaptersLink(shareUri)) {
                                tryCompleteMission("REPOST_CHAPTER");

                            } else if (DeepLinkHelper.isBooksLink(shareUri)) {
                                tryCompleteMission("REPOST_BOOK");
                            }
                        }
                    });
        }


    }

    /**
     * Example: 12 hours since check-in with the default duration of 48 gives 12 / 48 * 100 = 25,
     * and the int cast drops any fraction.
     */
    public static float getMissionProgress() {

        // percentage of the mission duration elapsed since the check-in
        int daysUsed = (int) (DateUtils.getInstanceAtSeconds(getCheckInTimestamp()).hoursSince()
                / (getMissionDurationMillis() * 1.0f) * 100);
        return daysUsed;
    }



    /**
     * Counts the current user's cached mission entries flagged completed, using only their ids
     * rather than loading the entities.
     */
    public static int getCompletedMissionCount() {
        return AppContainer.getInstance().getMissionCacheManager().getQueryBuilder()
                .equal(MissionEntity_.userUid, Erudire.getCurrentUserId())
                .and()
                .equal(MissionEntity_.completed, true)
                .build().findIds().length;
    }

    public static long getMissionDurationMillis() {
        Context context = Erudire.getInstance();
        String key = context.getResources().getString(R.string.mission_duration_in_days);
        long defaultVal = 2;
        // Multiplies the stored day count by 24, so the default of 2 days yields 48, which is the
        // unit getMissionProgress divides hours by.
        return PreferenceStore.from(context).getLong(key, defaultVal) * 24L;
    }

    public static void trackQuestionAsked(Uri uri) {
        if (uri != null && DeepLinkHelper.isBooksLink(uri)) tryCompleteMission("ASK_A_QUESTION_BOUT_BOOK");
    }

    public static Task<Void> createMission(String missionUid, String userUid) {
        WriteBatch batch = FirebaseFirestore.getInstance().batch();

        MissionModel mission = new MissionModel();
        mission.setUid(MissionModel.getUserMissionUid(missionUid, userUid));
        mission.setUserUid(userUid);
        mission.setCompleted(false);

        // Only the signed-in user's missions are mirrored into the local cache, while the
        // Firestore write happens for any user.
        if (userUid.equals(Erudire.getCurrentUserId())) {
            AppContainer.getInstance().getMissionCacheManager().addCache(mission);
        }

        batch.set(FirebaseFirestore.getInstance().collection("Missions").document(mission.getUid()), mission);

        // The returned task completes when the batch commit does, and the cache entry is added
        // before the commit starts.
        return batch.commit();
    }

    public static long getCheckInTimestamp() {
        // Falls back to the current time when no CHECK_IN entry exists, which makes progress read
        // near zero.
        return AppContainer.getInstance().getMissionCacheManager()
                .getLongValue("CHECK_IN", MissionEntity_.unixTimestamp, DateUtils.unixSeconds());
    }

    /** tryCompleteMission under the name AppUtils calls it by. */
    public static void track(String missionUid) {
        tryCompleteMission(missionUid);
    }

    public static void tryCompleteMission(String missionUid) {
        String missionId = MissionModel.getUserMissionUid(missionUid);
        // If the cache already marks the mission completed, nothing is written.
        if (AppContainer.getInstance().getMissionCacheManager()
                .getBooleanValue(missionId, MissionEntity_.completed)) return;

        // The required level is read under the plain mission uid, while completion is checked
        // under the user-scoped id.
        int level = AppContainer.getInstance().getMissionCacheManager().getIntValue(missionUid, MissionEntity_.level);

        int userLevel = AppContainer.getInstance()
                .getUserCacheManger()
                .getIntValue(Erudire.getCurrentUserId(), UserEntity_.Level);

        if (userLevel >= level) createMission(missionUid, Erudire.getCurrentUserId());
    }

}
