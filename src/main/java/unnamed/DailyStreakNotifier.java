/*
 * Tracks a per-user daily visit streak from 1 to 7 and rewards each new day with XP and a
 * notification. All the work happens in the constructor, which returns early for a missing or
 * first-time local user and for a missing or anonymous Firebase user. It seeds the stored
 * timestamp and count on first use, restarts the streak after a gap of more than one day, and on a
 * new day raises the count and stores the current time. The notification and reward follow five
 * seconds later, reading the count again so the reward tier matches the updated streak.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.auth.FirebaseUser;

public class DailyStreakNotifier {


    public DailyStreakNotifier(final Context context) {
        UserEntity currentUser = UserUtils.getCurrentUser();

        if(currentUser == null || currentUser.isFirstTime()) {
            return;
        }

        FirebaseUser firebaseUser = HelperMethodUtil.getCurrentUser();
        if (firebaseUser == null || firebaseUser.isAnonymous()) {
            return;
        }

        PreferenceStore preferencesHelper = PreferenceStore.getInstance(context);

        if (preferencesHelper.getLong(getLastVisitTimestampKey()) == 0L) { // nothing stored yet
            preferencesHelper.putLong(getLastVisitTimestampKey(), DateUtils.toUnixSeconds(DateUtils.currentDate()));
            preferencesHelper.putInt(getStreakCountKey(), 1);
        }

        long lastTime = getLastVisitTimestamp();
        // Both values come from the timestamp read before any reset, so the new-day branch below
        // depends on the visit as it was stored.
        int daysBetween = DateUtils.getInstanceAtSeconds(lastTime).getDaysBetween();
        boolean isNewDay = DateUtils.getInstanceAtSeconds(lastTime).isNewDay();

        if (getStreakCount() > 7 || daysBetween > 1) {
            preferencesHelper = PreferenceStore.getInstance(context);
            // reset the streak and restart it from now.
            preferencesHelper.putInt(getStreakCountKey(), 1);
            preferencesHelper.putLong(getLastVisitTimestampKey(), DateUtils.toUnixSeconds(DateUtils.currentDate()));

        }

        if (isNewDay) {

            preferencesHelper = PreferenceStore.getInstance(context);
            // The timestamp is read again because the reset above may have just replaced it with
            // the current time.
            lastTime = getLastVisitTimestamp();

            int currentStreak = getStreakCount();
            if (DateUtils.getInstanceAtSeconds(lastTime).isNewDay()) {
                // The count stops at 7: a stored 7 stays 7, and a stored 3 becomes 4.
                preferencesHelper.putInt(getStreakCountKey(), Math.min(currentStreak + 1, 7));
                preferencesHelper.putLong(getLastVisitTimestampKey(), DateUtils.toUnixSeconds(DateUtils.currentDate()));
            }

            // the notification is shown five seconds later.
            new Handler().postDelayed(() -> {
                int streak = getStreakCount();
                NotificationHelper helper = NotificationHelper.getInstance(context);
                // With a streak of 3 the title reads "Today Streak +" followed by the reward
                // amount, then "EXP ( 3/7 )".
                String title = "Today Streak +" +
                                RewardService.getRewardAmount(getXpRewardText()) + "EXP" +
                                " ( " + (streak + "/7") + " )";
                String text = (Math.max(7 - streak, 0) != 0) ? "Come back tomorrow for more" : "7 days streak. Congratulations!";
                NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.contextRef.get(), "Erudire Social Notifications");
                builder.setSmallIcon(R.drawable.ic_stat_name);
                builder.setColor(helper.contextRef.get().getResources().getColor(R.color.colorAccent));
                builder.setContentTitle(title);
                builder.setContentText(text);
                builder.setAutoCancel(true);
                // In NotificationCompat, priority 1 is PRIORITY_HIGH.
                builder.setPriority(1);
                helper.notificationManager.post(1, builder.build());

                // The reward is granted under the same tier text that was used to build the title.
                RewardService.grantRewardForKey(Erudire.getCurrentUserId(), getXpRewardText());

            }, 5000);
        }


    }

    public final String getXpRewardText() {
        Context context = Erudire.getInstance();
        String reward;
        // Streak 1 gives the common reward, 2 uncommon, 3 rare, and 4 through 7 super rare; each
        // branch calls getStreakCount again.
        if (getStreakCount() <= 1)
            reward = context.getResources().getString(R.string.common_xp_reward);
        else if (getStreakCount() == 2)
            reward = context.getResources().getString(R.string.uncommon_xp_reward);
        else if (getStreakCount() == 3)
            reward = context.getResources().getString(R.string.rare_xp_reward);
        else
            reward = context.getResources().getString(R.string.super_rare_xp_reward);
        return reward;
    }

    /**
     * Returns the stored streak count clamped to the range 1 to 7.
     * @return streak count from 1 to 7
     */
    public final int getStreakCount() {
        PreferenceStore preferencesHelper = PreferenceStore.getInstance(Erudire.getInstance());
        // A missing count reads as 0 and is raised to 1, so callers never see a value outside 1 to
        // 7.
        return BindingAdapters.clamp(preferencesHelper.getInt(getStreakCountKey(), 0), 1, 7);
    }

    public final String getStreakCountKey() {
        // Both keys are prefixed with the current user id, so each signed-in user keeps a separate
        // streak.
        return Erudire.getCurrentUserId() + "dailyStreakCount";
    }

    /**
     * Returns the timestamp for the last app visit.
     * @return timestamp in seconds.
     */
    public final long getLastVisitTimestamp() {
        PreferenceStore preferencesHelper = PreferenceStore.getInstance(Erudire.getInstance());
        // When nothing is stored, the current time is returned, which treats the visit as
        // happening now.
        return preferencesHelper.getLong(getLastVisitTimestampKey(), DateUtils.toUnixSeconds(DateUtils.currentDate()));
    }

    public final String getLastVisitTimestampKey() {
        return Erudire.getCurrentUserId() + "lastVisitTimestamp";
    }

}
