package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

/**
 * The signed-in user's stored choices about content: pins (the "Pinned" documents and their local
 * cache), hidden insights, chosen topics, per-content flags and the insight list's last search
 * text.
 */
public class PreferenceHelper {
    public static final String SEARCH_QUERY_KEY = "insightsSearchQuery";

    public static String buildKey(String name, String uid) {
        return name + "_" + uid;
    }

    public static boolean isPinned(BaseFirestoreModel model) {
        return AppUtils.isPinned(model.getUid());
    }

    public static Task<Void> pin(BaseFirestoreModel model, Context context) {
        Pinned pinned = new Pinned(model, null);
        AppContainer.getInstance().getPinnedCacheManager().addCache(pinned);
        AppUtils.removePinnedMarker(model.getUid());
        ModelEvents.getInstance().post(model);
        return FirebaseFirestore.getInstance().collection("Pinned").document(pinned.getUid()).set(pinned);
    }

    public static Task<Void> unpin(BaseFirestoreModel model, Context context) {
        return AppUtils.unpinModel(model);
    }

    /** The author's own unpublished insight opens in the editor rather than the reader. */
    public static boolean shouldOpenEditor(Context context, TopicsModel topic) {
        return !topic.isPublish() && HelperMethodUtil.isCurrentUser(topic.getUserUid());
    }

    public static boolean isContentHidden(Context context, TopicsModel topic) {
        return PreferenceStore.getInstance(context).getBoolean(buildKey("hidden", topic.getUid()));
    }

    /** The insight categories the signed-in user chose among their interests (none when signed out). */
    public static List<String> getSelectedTopics() {
        return InsightCategories.getSelectedCategories();
    }

    public static void saveSearchQuery(Context context, String query) {
        context.getSharedPreferences(PreferenceStore.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(SEARCH_QUERY_KEY, query).apply();
    }

    public static String getSearchQuery(Context context) {
        return context.getSharedPreferences(PreferenceStore.FILE_NAME, Context.MODE_PRIVATE)
                .getString(SEARCH_QUERY_KEY, null);
    }
}
