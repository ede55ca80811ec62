/*
 * Holds, for one followed user, five on-or-off switches for kinds of feed activity. The
 * constructor loads each switch from shared preferences, defaulting to on. The setters change only
 * the in-memory map. save writes all five back to preferences and to a Firestore document, so
 * changes made through the setters are not stored until save is called.
 */
package unnamed;

import android.content.SharedPreferences;

import com.evrovan.erudirereader.app.Erudire;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Which kinds of a followed user's activity the current user sees in the feed (all on until
 * muted). Kept on the device and saved to the user's "MutedActivity" documents.
 */
public class ActivityMuteSettings {
    /**
     * These names serve as preference key suffixes, as map keys and as Firestore field names.
     * Every kind here is loaded in the constructor, so lookups in values never miss.
     */
    private static final String[] KINDS = {"postUpdates", "profileUpdates", "discussionUpdates", "insightUpdates", "libraryUpdates"};

    public final String userUid;
    private final Map<String, Boolean> values = new HashMap<>();

    public ActivityMuteSettings(String userUid) {
        this.userUid = userUid;
        SharedPreferences preferences = PreferenceStore.getInstance(Erudire.getAppContext()).preferences;
        for (String kind : KINDS) values.put(kind, preferences.getBoolean(key(kind), true));
    }

    private String key(String kind) {
        // Keys are scoped by the followed user, so for user u1 the post switch is stored as
        // mute_u1_postUpdates.
        return "mute_" + userUid + "_" + kind;
    }

    /** Whether the feed shows this activity type ("Post", "ProfileUpdate", "InsightUpdate", ...). */
    public boolean isEnabled(String activityType, boolean post) {
        String kind;
        // A post maps to postUpdates whatever its type, and an unrecognised type also falls back
        // to postUpdates.
        if (post) kind = "postUpdates";
        else if ("ProfileUpdate".equals(activityType)) kind = "profileUpdates";
        else if ("DiscussionUpdate".equals(activityType)) kind = "discussionUpdates";
        else if ("InsightUpdate".equals(activityType)) kind = "insightUpdates";
        else if ("LibraryUpdate".equals(activityType)) kind = "libraryUpdates";
        else kind = "postUpdates";
        // values holds all five kinds from construction on, so unboxing the result here never
        // meets a missing key.
        return values.get(kind);
    }

    public void setPostUpdates(boolean enabled) {
        values.put("postUpdates", enabled);
    }

    public void setProfileUpdates(boolean enabled) {
        values.put("profileUpdates", enabled);
    }

    public void setDiscussionUpdates(boolean enabled) {
        values.put("discussionUpdates", enabled);
    }

    public void setInsightUpdates(boolean enabled) {
        values.put("insightUpdates", enabled);
    }

    public void setLibraryUpdates(boolean enabled) {
        values.put("libraryUpdates", enabled);
    }

    public Task<Void> save() {
        SharedPreferences.Editor editor = PreferenceStore.getInstance(Erudire.getAppContext()).editor;
        for (String kind : KINDS) editor.putBoolean(key(kind), values.get(kind));
        // apply writes preferences in the background without waiting; the returned Task covers
        // only the Firestore write.
        editor.apply();
        Map<String, Object> data = new HashMap<>(values);
        // The document records the followed user's uid alongside the five switches.
        data.put("userUid", userUid);
        // The document sits under the signed-in user's Users document, in MutedActivity, with the
        // followed user's uid as its id. set replaces the whole document with these six fields.
        return FirebaseFirestore.getInstance().collection("Users").document(Erudire.getCurrentUserId())
                .collection("MutedActivity").document(userUid).set(data);
    }
}
