/*
 * Keeps the user's settings in several SharedPreferences files and mirrors some of them to a
 * per-user document in the Firestore "UserSetting" collection. getInstance gives one shared
 * instance, built with whichever context asks first. Getters read local files with fixed defaults.
 * Setters write locally with apply and then update the remote field named Constant.AppSetting plus
 * "." plus the key. fetchFromRemote pulls the remote document and applySettings overwrites each
 * local file with its group. Dark mode is the exception: it lives in PreferenceStore rather than
 * these files.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import java.util.Map;

public class ThemeUtils {

    /**
     * Created lazily by getInstance and never replaced, so later context arguments are ignored.
     */
    public static ThemeUtils instance;

    /**
     * Its file name is a fixed prefix plus a string resource. Most of the app-setting getters and
     * setters below use it.
     */
    public SharedPreferences userAppPrefs;
    /** The user's app settings (userAppPrefs), under the name the read settings use. */
    public SharedPreferences preferences;
    public SharedPreferences feedPrefs;
    public SharedPreferences insightPrefs;
    public SharedPreferences libraryPrefs;
    public SharedPreferences notificationPrefs;
    public SharedPreferences readHabitPrefs;

    /**
     * Wraps the same "UserSetting" collection that fetchFromRemote reads directly, so both address
     * one document per user id.
     */
    public final StorageTasks<UserSettingModel> userSettingsCollection;
    /** userSettingsCollection under the name the settings screen uses. */
    public final StorageTasks<UserSettingModel> remoteSettings;

    /**
     * The context is only used here to open files and read resource names. It is not kept.
     */
    public ThemeUtils(Context context) {
        int PRIVATE_MODE = Context.MODE_PRIVATE;
        userAppPrefs = context.getSharedPreferences("com.evrovan.erudirereader.userSettings." + context.getString(R.string.UserAppPref), PRIVATE_MODE);
        preferences = userAppPrefs;
        userSettingsCollection = new StorageTasks<>("UserSetting");
        feedPrefs = context.getSharedPreferences(context.getString(R.string.FeedPref), PRIVATE_MODE);
        insightPrefs = context.getSharedPreferences(context.getString(R.string.InsightPref), PRIVATE_MODE);
        libraryPrefs = context.getSharedPreferences(context.getString(R.string.libraryPref), PRIVATE_MODE);
        notificationPrefs = context.getSharedPreferences(context.getString(R.string.NotificationPref), PRIVATE_MODE);
        readHabitPrefs = context.getSharedPreferences(context.getString(R.string.ReadHabitPref), PRIVATE_MODE);
        // The same object as userSettingsCollection, not a second collection wrapper.
        remoteSettings = userSettingsCollection;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances.
     */
    public synchronized static ThemeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeUtils(context);
        }
        return instance;
    }

    /**
     * These flags read false when never set. Sound and vibration below default to true instead.
     */
    public boolean isAutoUnlock() {
        return userAppPrefs.getBoolean("autoUnlock", false);
    }

    public boolean isDoNotDisturb() {
        return userAppPrefs.getBoolean("DoNotDisturb", false);
    }

    public boolean isDoNotDisturbInternal() {
        return userAppPrefs.getBoolean("DoNotDisturb_Internal", false);
    }

    public boolean isPeopleResponse() {
        return userAppPrefs.getBoolean("PeopleResponse", false);
    }

    public boolean isSoundOn() {
        return userAppPrefs.getBoolean("sound", true);
    }

    public boolean isVibrationOn() {
        return userAppPrefs.getBoolean("vibration", true);
    }

    /**
     * The user's app setting "screenCapture"; screenshots are allowed unless it is turned off.
     */
    public static boolean isScreenCaptureAllowed() {
        // Goes through the application instance, so it can be called without a context.
        return getInstance(Erudire.getInstance()).userAppPrefs.getBoolean("screenCapture", true);
    }

    public void setDoNotDisturbInternal(boolean value) {
        // Acts only when DoNotDisturb is on and the value actually changes. With DoNotDisturb off,
        // nothing is written locally or remotely.
        if (isDoNotDisturb() && value != isDoNotDisturbInternal()) {
            SharedPreferences.Editor editor = userAppPrefs.edit();
            editor.putBoolean("DoNotDisturb_Internal", value);
            editor.apply();

            // The dotted path names a nested field inside the user's document. The local write
            // above has already been applied whatever the commit's outcome.
            WriteBatch firestoreBatch = FirebaseFirestore.getInstance().batch();
            firestoreBatch.update(userSettingsCollection.getCollection().document(Erudire.getCurrentUserId()),
                    Constant.AppSetting + "." + "DoNotDisturb_Internal", value);
            firestoreBatch.commit();
        }
    }

    public void setWeeklyChoiceRewardClaimed(boolean once) {
        SharedPreferences.Editor editor = userAppPrefs.edit();
        editor.putBoolean("weeklyChoiceRewardClaimed", once);
        editor.apply();

        // Unlike the DoNotDisturb setter, this writes unconditionally and sends the remote field
        // through setDocumentField rather than a batch.
        userSettingsCollection.setDocumentField(Erudire.getCurrentUserId(),
                Constant.AppSetting + "." + "weeklyChoiceRewardClaimed", once);
    }

    public void setDailyChoiceRewardClaimed(boolean once) {
        SharedPreferences.Editor editor = userAppPrefs.edit();
        editor.putBoolean("dailyChoiceRewardClaimed", once);
        editor.apply();

        // Uses the same local-then-remote order and dotted path form as the weekly claim.
        userSettingsCollection.setDocumentField(Erudire.getCurrentUserId(),
                Constant.AppSetting + "." + "dailyChoiceRewardClaimed", once);
    }

    public boolean isAdultContent() {
        // The key comes from Constant.AdultContent rather than a literal, and the setting is off
        // by default.
        return userAppPrefs.getBoolean(Constant.AdultContent, false);
    }

    public boolean isBookmarkTagOn() {
        return userAppPrefs.getBoolean("BookMarkTag", true);
    }

    /** Whether the reader marks the passages others bookmarked (the bookmark-tag setting). */
    public boolean isHighlightingEnabled() {
        return isBookmarkTagOn();
    }

    public static boolean isSystemDarkMode() {
        // Masks uiMode down to its night bits and reads the application's current configuration,
        // not an activity's.
        int currentNightMode = Erudire.getInstance().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }


    public static boolean isDarkMode() {
        boolean isDarkMode = PreferenceStore
                .getInstance(Erudire.getInstance())
                .preferences.getBoolean("darkMode", false);
        // The system's dark setting wins. The stored "darkMode" flag can turn dark mode on but
        // cannot turn it off while the system is dark.
        return isSystemDarkMode() || isDarkMode;
    }

    public void setDarkMode(boolean isDarkMode, final Activity activity) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(Erudire.getInstance());
        preferenceStore.editor.putBoolean("darkMode", isDarkMode);
        // apply stores the value through PreferenceStore's shared editor, not userAppPrefs.
        preferenceStore.editor.apply();
        // When the system is dark, only the stored flag changes. Otherwise isDarkMode() here
        // reduces to the stored flag, and the default night mode is set to match it.
        if (!isSystemDarkMode()) {
            if (isDarkMode()) {
                NightModeHelper.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                NightModeHelper.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void applySettings(UserSettingModel userSettingModel) {
        // A null model is a no-op. Each group map must be non-null, since writeSettingsMap
        // iterates it directly. Each call replaces that file's entire contents.
        if (userSettingModel != null) {
            writeSettingsMap(userAppPrefs, userSettingModel.getAppSetting());
            writeSettingsMap(feedPrefs, userSettingModel.getFeedSetting());

            writeSettingsMap(notificationPrefs, userSettingModel.getNotificationSetting());
            writeSettingsMap(insightPrefs, userSettingModel.getInsightSetting());
            writeSettingsMap(libraryPrefs, userSettingModel.getLibrarySetting());
            writeSettingsMap(readHabitPrefs, userSettingModel.getReadHabitData());
        }
    }

    // Loads the user's settings document and stores all of its setting groups locally
    public Task<Void> fetchFromRemote() {
        // Starting from an already completed task defers the work into a continuation. The user id
        // is read only when that continuation runs.
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    String userID = Erudire.getCurrentUserId();
                    // Bridges the get listeners to the returned task. trySet calls let only the
                    // first outcome take effect.
                    TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();

                    FirebaseFirestore.getInstance()
                            .collection("UserSetting")
                            .document(userID)
                            .get()
                            .addOnFailureListener(tcs::trySetException)
                            .addOnSuccessListener(snapshot -> {
                                // toObject gives null when the document does not exist.
                                UserSettingModel userSetting = snapshot.toObject(UserSettingModel.class);

                                if (userSetting != null) {
                                    applySettings(userSetting);
                                    tcs.trySetResult(null);
                                } else {
                                    // No settings document: save a default one
                                    new StorageTasks<UserSettingModel>("UserSetting")
                                            .saveModel(new UserSettingModel())
                                            .addOnSuccessListener(tcs::trySetResult)
                                            .addOnFailureListener(exception -> tcs.trySetException(exception));
                                }
                            });
                    return tcs.getTask();
                });
    }

    public final void writeSettingsMap(SharedPreferences sharedPreferences, Map<?, ?> map) {
        // The clear is queued first, then the puts below are queued on a new editor. The file ends
        // up holding only this map's entries.
        sharedPreferences.edit().clear().apply();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Keys must be Strings or the cast throws. Values of other types are skipped, so
            // {"sound": false, "x": 1.5} leaves only sound=false.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            }
        }
        editor.apply();
    }

    public long getEnergyByKey(String todayKey) {
        // Every non-letter becomes an underscore, so "day 7" is looked up as "day__". trim then
        // has nothing left to remove. A missing key gives 0.
        String key = todayKey.replaceAll("[^a-zA-Z]", "_").trim();
        return readHabitPrefs.getLong(key, 0);
    }

    public void saveRefillEnergy(long timer, long saveTimestamp) {
        SharedPreferences.Editor editor = userAppPrefs.edit();

        // Both key names come from string resources, and the remote field paths below reuse them.
        editor.putLong(Erudire.getInstance().getResources().getString(R.string.refillEnergyTimer), timer);
        editor.putLong(Erudire.getInstance().getResources().getString(R.string.refillEnergySaveTimestamp), saveTimestamp);

        editor.apply();
        // Also write both values to the remote settings document
        WriteBatch firestoreBatch = FirebaseFirestore.getInstance().batch();
        // Both updates target the same document and go out in one commit.
        firestoreBatch.update(userSettingsCollection.getCollection().document(Erudire.getCurrentUserId()),
                Constant.AppSetting +
                        "." +
                        Erudire.getInstance().getResources().getString(R.string.refillEnergyTimer), timer);
        firestoreBatch.update(userSettingsCollection.getCollection().document(Erudire.getCurrentUserId()),
                Constant.AppSetting +
                        "." +
                        Erudire.getInstance().getResources().getString(R.string.refillEnergySaveTimestamp), saveTimestamp);

        firestoreBatch.commit();
    }

    // The settings screen's names for the app settings above.
    public boolean isAdultContentEnabled() {
        return isAdultContent();
    }

    public boolean isSoundEnabled() {
        return isSoundOn();
    }

    public boolean isAutoUnlockEnabled() {
        return isAutoUnlock();
    }

    public boolean isVibrationEnabled() {
        return isVibrationOn();
    }

    /** Whether the reader shows its floating menu button (the "menuButton" setting, on by default). */
    public boolean isMenuButtonEnabled() {
        return userAppPrefs.getBoolean("menuButton", true);
    }

    /** The context with the Material theme overlay a widget's attributes name (MaterialCheckBox). */
    public static Context wrap(Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }

    /** A widget's styled attributes, checked against the Material theme (MaterialCheckBox). */
    public static android.content.res.TypedArray obtainStyledAttributes(Context context, android.util.AttributeSet attrs,
            int[] styleable, int defStyleAttr, int defStyleRes) {
        return com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(
                context, attrs, styleable, defStyleAttr, defStyleRes);
    }
}
