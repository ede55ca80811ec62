/*
 * Static helpers for rewards: showing a reward dialog, caching reward amounts from a Firestore
 * snapshot in preferences and reading them back, and asking the "grantUserReward" callable
 * function to grant or deduct rewards. Every grant call goes through callGrantUserReward, which on
 * success refreshes the current user's cached entity and then completes its own task. deductEcoins
 * also lowers the cached ecoin count locally after that step. The local entity edits clamp their
 * counts at zero.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.Map;
import java.util.Objects;

public class RewardService {


    /**
     * A rewardType of 0 is experience, 1 is ecoins, 2 is membership days and 3 is FastPass; any
     * other value throws IllegalStateException before a dialog is made. The title, subtitle and
     * icon resource reach the dialog as arguments under "title", "subtitle" and "icon".
     */
    public static void showRewardDialog(int rewardType, long amount, FragmentManager dialogManager){
        String title;
        String subtitle = "Congratulations!\nYou've earned a reward";
        int drawableResId;
        switch (rewardType){
            case 0:
                // Only experience and ecoin amounts go through formatNumber; membership and
                // FastPass use the plain number.
                title = new SpannableStringBuilder(HelperMethodUtil.formatNumber(amount))
                        .append(" EXP")
                        .toString();
                drawableResId = R.drawable.ic_xp;
                break;
            case 1:
                title = new SpannableStringBuilder(HelperMethodUtil.formatNumber(amount))
                        .append(" Ecoins")
                        .toString();
                drawableResId = R.drawable.ic_coin;
                break;
            case 2:
                // The plural is used only above one: 1 gives "1 day membership", 3 gives "3 days
                // membership", and 0 gives "0 day membership".
                title = new SpannableStringBuilder(String.valueOf(amount))
                        .append(" ")
                        .append(amount > 1 ? "days" : "day")
                        .append(" membership")
                        .toString();
                drawableResId = R.drawable.ic_crown;
                break;
            case 3:
                title = new SpannableStringBuilder(String.valueOf(amount))
                        .append(" FastPass")
                        .toString();
                drawableResId = R.drawable.ic_key;
                break;
            default:
                throw new IllegalStateException(StringUtils2.format("Unexpected value: ", rewardType));
        }
        RewardDialog rewardDialog = new RewardDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putInt("icon", drawableResId);
        rewardDialog.setArguments(args);
        // The class's simple name serves as the fragment tag.
        rewardDialog.show(dialogManager, RewardDialog.class.getSimpleName());
    }

    /**
     * Copies every field of an existing snapshot into preferences under its field name; each value
     * is cast to Long, so a field of another type throws ClassCastException.
     */
    public static void saveRewardValues(DocumentSnapshot snapshot){
        if (snapshot.exists() && snapshot.getData() != null) {
            for (Map.Entry<String, Object> entry : snapshot.getData().entrySet()) {
                PreferenceStore.of(Erudire.getInstance()).putLong(entry.getKey(), (Long) entry.getValue());
            }
        }
    }

    /**
     * Compares the key with each reward key string resource and reads the preference stored under
     * that same string, passing a fixed per-key number to getLong (for example, 100 for the rare
     * XP key). A key that matches none of them returns 0, and a null key throws
     * NullPointerException at the first equals.
     */
    public static long getRewardAmount(String key){
        Erudire evroVan = Erudire.getInstance();
        if (key.equals(evroVan.getResources().getString(R.string.common_ecoin_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.common_ecoin_reward), 5);
        } else if (key.equals(evroVan.getResources().getString(R.string.uncommon_ecoin_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.uncommon_ecoin_reward), 10);
        } else if (key.equals(evroVan.getResources().getString(R.string.rare_ecoin_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.rare_ecoin_reward), 15);
        } else if (key.equals(evroVan.getResources().getString(R.string.super_rare_ecoin_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.super_rare_ecoin_reward), 25);
        } else if (key.equals(evroVan.getResources().getString(R.string.common_xp_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.common_xp_reward), 20);
        } else if (key.equals(evroVan.getResources().getString(R.string.uncommon_xp_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.uncommon_xp_reward), 50);
        } else if (key.equals(evroVan.getResources().getString(R.string.rare_xp_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.rare_xp_reward), 100);
        } else if (key.equals(evroVan.getResources().getString(R.string.super_rare_xp_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.super_rare_xp_reward), 250);
        } else if (key.equals(evroVan.getResources().getString(R.string.common_subscription_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.common_subscription_reward), 1);
        } else if (key.equals(evroVan.getResources().getString(R.string.rare_subscription_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.rare_subscription_reward), 3);
        } else if (key.equals(evroVan.getResources().getString(R.string.super_rare_subscription_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.super_rare_subscription_reward), 7);
        } else if (key.equals(evroVan.getResources().getString(R.string.common_fastpass_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.common_fastpass_reward), 1);
        } else if (key.equals(evroVan.getResources().getString(R.string.uncommon_fastpass_reward))){
            return PreferenceStore.of(evroVan).getLong(evroVan.getResources().getString(R.string.uncommon_fastpass_reward), 3);
        } else {
            return 0;
        }
    }


    /**
     * Both arguments are checked before any call, so a null key or user id throws
     * NullPointerException without contacting the function.
     */
    public static Task<Void> grantRewardForKey(String userUid, String key){
        MetadataBuilder<Object> metadataBuilder = new MetadataBuilder<Object>()
                .addData("key", Objects.requireNonNull(key))
                .addData("userUid", Objects.requireNonNull(userUid));
        return callGrantUserReward(metadataBuilder.build());
    }

    /**
     * The key comes from a string resource, and uid is passed on without a null check.
     */
    public static Task<Void> grantChoiceReward(String userUid, String uid){
        MetadataBuilder<Object> metadataBuilder = new MetadataBuilder<Object>()
                .addData("key", Erudire.getInstance().getResources().getString(R.string.choice_reward_key))
                .addData("userUid", Objects.requireNonNull(userUid))
                .addData("uid", uid);
        return callGrantUserReward(metadataBuilder.build());
    }

    /**
     * Wraps the grant call in a task of its own, so the returned task completes only after the
     * local cache update has been requested. The amount is sent under Constant.Value.
     */
    public static Task<Void> deductEcoins(String userUid, long value) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        MetadataBuilder<Object> metadataBuilder = new MetadataBuilder<Object>()
                .addData("key", Erudire.getInstance().getResources().getString(R.string.deduct_ecoin_key))
                .addData("userUid", Objects.requireNonNull(userUid))
                .addData(Constant.Value, value);

        // This success listener runs only after callGrantUserReward has completed, and that
        // completion happens after its cache refresh, so the local subtraction comes after the
        // refresh request.
        callGrantUserReward(metadataBuilder.build())
                .addOnSuccessListener(additionalValues -> {
                    AppContainer.getInstance().getUserCacheManger().updateValue(Erudire.getCurrentUserId(), userEntity -> subtractEcoins(value, userEntity));
                    taskCompletionSource.trySetResult(null);
                })
                .addOnFailureListener(taskCompletionSource::trySetException);
        return taskCompletionSource.getTask();
    }

    /**
     * Clamps at zero: 3 ecoins minus 5 leaves 0, not -2. The same entity is changed in place and
     * returned.
     */
    public static UserEntity subtractEcoins(long value, UserEntity userEntity){
        userEntity.setEcoins(Math.max(userEntity.getEcoins() - value, 0));
        return userEntity;
    }

    public static Task<Void> callGrantUserReward(Map<String, Object> metadata){
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The function's returned data is ignored; success only triggers the cache refresh, and a
        // failure passes its exception to the returned task.
        FirebaseFunctions.getInstance().getHttpsCallable("grantUserReward").call(metadata)
                .addOnSuccessListener(result -> refreshUserCache(taskCompletionSource, null))
                .addOnFailureListener(taskCompletionSource::trySetException);
        return taskCompletionSource.getTask();
    }

    public static long getDailyXpResetTime(Context context){
        // Both reset times are read from preferences under keys taken from string resources.
        return PreferenceStore.of(context).getLong(context.getResources().getString(R.string.reset_daily_xp_timestamp));
    }

    public static long getWeeklyXpResetTime(Context context){
        return PreferenceStore.of(context).getLong(context.getResources().getString(R.string.reset_weekly_xp_timestamp));
    }

    public static void refreshUserCache(TaskCompletionSource taskCompletionSource, Void value){
        // The identity updater changes no field; it only asks the cache manager to update the
        // current user's entry before the task is completed.
        AppContainer.getInstance().getUserCacheManger().updateValue(Erudire.getCurrentUserId(), userEntity -> userEntity);
        taskCompletionSource.trySetResult(null);
    }

    /**
     * Uses one pass per call and never goes below zero, so a count of 0 stays 0.
     */
    public static UserEntity consumeFreePass(UserEntity userEntity){
        userEntity.setFreePasses(Math.max(userEntity.getFreePasses() - 1, 0));
        return userEntity;
    }


}
