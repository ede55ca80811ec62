/*
 * Sets up app-wide services when the process starts. onCreate applies night mode, initializes the
 * Firebase app handle and App Check token refresh, starts ads and the Branch link session, and
 * registers activity tracking. It then hands remote-config defaults and notification-channel
 * creation to a CallbackAsyncTask. Static accessors reach the running instance through Firestore's
 * app handle and return the signed-in uid, which is cached in a static field and replaced whenever
 * FirebaseAuth reports a different user. The ObjectBox store is built on the first getBoxStore
 * call and reused after that.
 */
package com.evrovan.erudirereader.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.MyObjectBox;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import io.objectbox.BoxStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.AdsInitializer;
import unnamed.AppCheckProviderFactory;
import unnamed.AppCheckTokenManager;
import unnamed.AppHandle;
import unnamed.ActivityTracker;
import unnamed.AuthUserImpl;
import unnamed.BackgroundTaskCallback;
import unnamed.BoxStoreBuilder;
import unnamed.Branch;
import unnamed.BranchUtil;
import unnamed.CallbackAsyncTask;
import unnamed.ConfigSettings;
import unnamed.MultiDexHelper;
import unnamed.ModuleSingleton;
import unnamed.NetworkUtil;
import unnamed.NightModeHelper;
import unnamed.PreinstallTask;
import unnamed.RemoteConfig;
import unnamed.SafetyNetConfig;
import unnamed.StartupInitializer;
import unnamed.ThemeUtils;
import unnamed.Tracker;

public class Erudire extends Application {

    public static int sessionCount;
    /** The monetizationMode value of subscriber-only content (BaseFirestoreModel.SUBSCRIBER_ONLY). */
    public static int subscriberOnlyMode;
    /**
     * Null until the first getBoxStore call builds it; every later call returns this same
     * instance.
     */
    public BoxStore boxStore;
    /**
     * Cached uid that getCurrentUserId keeps in step with FirebaseAuth; it is not cleared here
     * when the user signs out.
     */
    public static String userId;

    /**
     * Gets the Application through Firestore's app handle, makes sure the handle is initialized,
     * and casts its stored context; if that context is not an Erudire, the cast throws
     * ClassCastException.
     */
    public static Erudire getInstance(){
            AppHandle appHandle = FirebaseFirestore.getInstance().getApp();
            appHandle.ensureInitialized();
            return (Erudire)appHandle.context;

    }

    /** The signed-in user's uid as a per-user key (shown-once tips). */
    public static String getUserKey() {
        return getCurrentUserId();
    }

    /** The signed-in user's uid, under the name the reader's highlight code uses. */
    public static String getCurrentUserUid() {
        return getCurrentUserId();
    }

    /**
     * Two checks keep the cache current: the first fills it when it is empty, the second
     * overwrites it when the signed-in uid differs, for example after an account switch from uid
     * "a" to "b". When no user is signed in, neither branch runs, so the last cached uid is
     * returned unchanged, or null if none was ever cached.
     */
    public static String getCurrentUserId(){
        if (userId ==null && FirebaseAuth.getInstance().getCurrentUser() !=null){
            userId = ((AuthUserImpl) FirebaseAuth.getInstance().getCurrentUser()).userInfo.uid;
        }
        if (FirebaseAuth.getInstance().getCurrentUser() !=null && !((AuthUserImpl) FirebaseAuth.getInstance().getCurrentUser()).userInfo.uid.equals(userId)){
            userId = ((AuthUserImpl) FirebaseAuth.getInstance().getCurrentUser()).userInfo.uid;
        }
        return userId;
    }



    public static Context getAppContext() {
        return getInstance();
    }

    public static String getVideoAdUnitId(Context context){
        return context.getResources().getString(R.string.video_ad_unit_id);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the Application already has its base context when MultiDexHelper
        // receives it.
        MultiDexHelper.install(this);
    }

    /**
     * Returns NetworkUtil's online check for this context rather than any build flag;
     * showAuthenticationRequired uses it to choose between restarting authentication and showing a
     * network-problem toast.
     */
    public boolean isDebuggable(){
        return NetworkUtil.isOnline(this);
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isNetworkAvailable(){
        return NetworkUtil.isNetworkAvailable(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // 2 switches night mode on, 1 switches it off
        if (ThemeUtils.isDarkMode()){
            NightModeHelper.apply(2);
        } else {
            NightModeHelper.apply(1);
        }
        StartupInitializer.initialize(this);
        // The app handle is initialized before its components are read, because the App Check
        // factory below is looked up from it.
        AppHandle.initialize(this);
        AppHandle appHandle = AppHandle.getDefaultInstance();
        appHandle.ensureInitialized();
        AppCheckProviderFactory appCheckProviderFactory= appHandle.components.get(AppCheckProviderFactory.class);
        ModuleSingleton moduleSingleton = ModuleSingleton.INSTANCE;
        // The factory is cast to AppCheckTokenManager so that its listener and refresher can be
        // set directly; a factory of any other type would throw ClassCastException here.
        AppCheckTokenManager progQuickUpdated = (AppCheckTokenManager) appCheckProviderFactory;
        boolean cfg = progQuickUpdated.firebaseApp.isDataCollectionDefaultEnabled();
        Preconditions.checkNotNull(moduleSingleton);
        AppHandle firebaseApp = progQuickUpdated.firebaseApp;
        SafetyNetConfig progDone = new SafetyNetConfig(firebaseApp);
        progQuickUpdated.listener = progDone;
        // Token refresh is enabled only when the Firebase app's data collection is on by default.
        progQuickUpdated.refresher.enabled = cfg;
        MobileAds.initialize(this);
        AdsInitializer.initialize(this);

        // Branch auto-session setup
        Branch.autoSessionMode = true;
        boolean liveMode = !BranchUtil.isTestMode(this);
        if (Branch.instance == null) {
            Branch.instance = new Branch(getApplicationContext());
            boolean testMode = BranchUtil.isTestMode(this);
            // The flag ends up true only when both reads of isTestMode report test mode, because
            // liveMode is the negation of the first read.
            BranchUtil.testMode = !liveMode && testMode;
            String branchKey = null;
            // branchKey was just set to null, so this block always runs and the key always comes
            // from meta-data or resources.
            if (TextUtils.isEmpty(branchKey)) {
                String keyName = BranchUtil.testMode ? "io.branch.sdk.BranchKey.test" : "io.branch.sdk.BranchKey";
                try {
                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo.metaData != null) {
                        branchKey = applicationInfo.metaData.getString(keyName);
                        // falls back to the live key when no test key is set
                        if (branchKey == null && BranchUtil.testMode) {
                            branchKey = applicationInfo.metaData.getString("io.branch.sdk.BranchKey");
                        }
                    }
                } catch (Exception ignored) {
                }
                // Resource fallback under the same name: getIdentifier returns 0 when no such
                // string exists, getString(0) then throws, and the catch leaves the key empty.
                if (TextUtils.isEmpty(branchKey)) {
                    try {
                        Resources resources = getResources();
                        branchKey = resources.getString(resources.getIdentifier(keyName, "string", getPackageName()));
                    } catch (Exception ignored) {
                    }
                }
            }
            // An empty key is stored as a fixed placeholder string; whenever setBranchKey returns
            // true, the cached links and the queued requests are cleared.
            if (TextUtils.isEmpty(branchKey) ? Branch.instance.prefs.setBranchKey("bnc_no_value") : Branch.instance.prefs.setBranchKey(branchKey)) {
                Branch.instance.linkCache.clear();
                Branch.instance.requestQueue.clear();
            }
            Branch.instance.context = getApplicationContext();
            Branch.autoSessionMode = true;
            Branch.instance.observeActivityLifecycle(this);
        }
        Branch branch = Branch.instance;
        if (branch != null) {
            // preinstall apps path comes from the system properties
            String preinstallPath = null;
            try {
                // android.os.SystemProperties is read by reflection; any failure leaves the path
                // null, and the isEmpty check below treats null and an empty value alike.
                preinstallPath = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                        .invoke(null, "io.branch.preinstall.apps.path");
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(preinstallPath)) {
                // The preinstall work runs on its own thread, so onCreate does not wait for it.
                new Thread(new PreinstallTask(preinstallPath, branch, this)).start();
            }
        }

        registerActivityLifecycleCallbacks(new ActivityTracker());

        Tracker.start();

        // Remote-config defaults and all three notification channels run inside onBackgroundTask;
        // the callback returns null and nothing reads its result.
        new CallbackAsyncTask(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] params,CallbackAsyncTask task) {
                initRemoteConfig(Erudire.this);
                createAppNotificationChannel();
                createSocialNotificationChannel();
                createMediaNotificationChannel();
                return null;

            }
        }).execute();

    }

    public static void initRemoteConfig(Erudire erudire) {
        erudire.setRemoteConfigDefaults();

    }

    /**
     * Reads entries shaped like <entry><key>k</key><value>v</value></entry> from
     * R.xml.remote_config_defaults into a map, wraps the map as a JSONObject inside
     * ConfigSettings, and puts it into the defaults cache. fetchConfig and activate run right
     * after the put, without waiting on the put's task. A parse error logs and keeps the entries
     * read so far; a JSON error skips the put but still fetches and activates.
     */
    public final void setRemoteConfigDefaults() {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        Context context = remoteConfig.context;
        Map<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Trace for key "a", value "1": START_TAG key sets currentTag to "key", TEXT sets
                // key to "a", END_TAG clears currentTag, the value tag sets value to "1" in the
                // same way, and END_TAG entry stores a=1.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                // A repeated key overwrites the earlier value in the HashMap, and
                                // an entry missing its key or its value is dropped with a warning.
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Key and value are reset at every entry end so that a half-filled
                            // entry cannot borrow a value from the entry before it.
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag makes text that follows a closing tag
                        // go unread; text directly inside <entry> still reaches the default branch
                        // and logs a warning.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        ConfigSettings defaultConfigs;
        try {
            ConfigSettings.Builder builder = ConfigSettings.newBuilder();
            builder.configs = new JSONObject(defaults);
            defaultConfigs = builder.build();
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            remoteConfig.fetchConfig();
            remoteConfig.activate();
            return;
        }
        // The put's task result is mapped through toVoidTask and is not awaited here.
        remoteConfig.defaultsCache.put(defaultConfigs).onSuccessTask(RemoteConfig::toVoidTask);
        remoteConfig.fetchConfig();
        remoteConfig.activate();
    }


    public final void createMediaNotificationChannel(){
        // Notification channels exist only from API 26 (O) on; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.media_notification_channel);
            String description = getString(R.string.media_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_media_channel_id), name,importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
    }

    /**
     * Default-importance channel for general app notifications, with its id taken from resources.
     */
    public final void createAppNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_notification_channel);
            String description = getString(R.string.app_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id), name,importance);
            channel.setDescription(description);
            final NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Removes the channel registered under the literal id "Erudire Notifications" before
            // the resource-id channel is created.
            notificationManager.deleteNotificationChannel("Erudire Notifications");
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * High-importance channel for social notifications.
     */
    public final void createSocialNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            CharSequence name = getString(R.string.social_notification_channel);
            String description = getString(R.string.social_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(getString(R.string.social_notification_channel_id), name,importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * Not synchronized: two threads that both see null would each build a store.
     */
    public BoxStore getBoxStore(){
        if (boxStore == null){
            BoxStoreBuilder builder = MyObjectBox.builder();
            // The context passed in is the instance obtained through getInstance, not necessarily
            // this object.
            builder.androidContext(getInstance());
            // resolves the database directory when none was set
            if (builder.directory == null) {
                // With no directory set, the directory becomes baseDirectory/dbName, or a path
                // relative to dbName alone when no base directory is given.
                builder.name = BoxStoreBuilder.dbName(builder.name);
                File baseDirectory = builder.baseDirectory;
                String dbName = BoxStoreBuilder.dbName(builder.name);
                builder.directory = baseDirectory != null ? new File(baseDirectory, dbName) : new File(dbName);
            }
            boxStore = builder.build();
        }
        return  boxStore;
    }
}
