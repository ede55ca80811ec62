package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's link sessions (in place of the Branch SDK, which is not served). A session reads the
 * link that opened the activity: its query parameters become the referring parameters handed to
 * the callback, with "+clicked_branch_link" telling whether there was a link. Short links are
 * resolved by ShareLinkRepository, not here.
 */
public class Branch {
    public static Branch instance;
    public static boolean autoSessionMode;

    public Context context;
    public final Prefs prefs;
    public final Map<String, String> linkCache = new HashMap<>();
    public final List<Object> requestQueue = new ArrayList<>();
    public Activity currentActivity;

    public Branch(Context context) {
        this.context = context;
        this.prefs = new Prefs(context);
    }

    /** Receives the referring parameters of a session, or the reason it failed. */
    public interface BranchCallback {
        void onInitFinished(JSONObject referringParams, LinkErrorInfo error);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static BranchRequest getRequest(Activity activity) {
        return new BranchRequest(activity);
    }

    /** Keeps the current activity, so sessions know which intent opened the app. */
    public void observeActivityLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    /** The referring parameters of a link: its query parameters. */
    public static JSONObject readLink(Uri uri) {
        JSONObject params = new JSONObject();
        try {
            boolean clicked = uri != null && uri.isHierarchical() && !uri.getQueryParameterNames().isEmpty();
            if (clicked) {
                for (String name : uri.getQueryParameterNames()) {
                    params.put(name, uri.getQueryParameter(name));
                }
                params.put("~referring_link", uri.toString());
            }
            params.put("+clicked_branch_link", clicked);
        } catch (JSONException ignored) {
        }
        return params;
    }

    static void finish(Activity activity, Uri uri, BranchCallback callback) {
        if (callback == null) return;
        if (instance == null) {
            post(() -> callback.onInitFinished(null, new LinkErrorInfo("session has not been initialized", -101)));
            return;
        }
        if (uri == null && activity != null && activity.getIntent() != null) uri = activity.getIntent().getData();
        JSONObject params = readLink(uri);
        post(() -> callback.onInitFinished(params, null));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Starts (or restarts) the session of an activity. */
    public static class InitSessionBuilder {
        public final Activity activity;
        public BranchCallback callback;
        public Uri uri;
        public boolean isReInitializing;

        public InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public void init() {
            Branch.finish(activity, uri, callback);
        }
    }

    /** Restarts a session from the activity's intent, as retry does. */
    public static class BranchRequest {
        public final Activity activity;
        public BranchCallback callback;
        public boolean forceNewSession;

        public BranchRequest(Activity activity) {
            this.activity = activity;
        }

        public void execute() {
            Branch.finish(activity, null, callback);
        }
    }

    /** The session settings kept between starts. */
    public static class Prefs {
        private final SharedPreferences preferences;

        public Prefs(Context context) {
            preferences = context.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE);
        }

        /** Stores the key; true when it differs from the stored one. */
        public boolean setBranchKey(String key) {
            if (key.equals(preferences.getString("bnc_branch_key", null))) return false;
            preferences.edit().putString("bnc_branch_key", key).apply();
            return true;
        }

        public String getBranchKey() {
            return preferences.getString("bnc_branch_key", null);
        }

        public void setString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
