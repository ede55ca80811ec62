package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * Reads what a detail screen was started with, under one extra key: the content itself (a model),
 * its share link, its uid, or its uid with a second value ("ANSWERS_EXTRA", or the intent's link),
 * and tells the callback which one it found.
 */
public class IntentLinkLoader<M extends BaseFirestoreModel> {

    public interface LoadCallback {
        void onModelLoaded(BaseFirestoreModel model, BaseActivity context);

        void onLink(String link, BaseActivity context);

        void onPostId(String postId, BaseActivity context);

        void onPostIdWithShareLink(String postId, String shareLink, BaseActivity context);

        void onEmpty(BaseActivity context);
    }

    public void load(String key, BaseActivity activity, LoadCallback callback) {
        Intent intent = activity.getIntent();
        Object extra = intent == null || intent.getExtras() == null ? null : intent.getExtras().get(key);
        Uri data = intent == null ? null : intent.getData();
        if (extra instanceof BaseFirestoreModel) {
            callback.onModelLoaded((BaseFirestoreModel) extra, activity);
        } else if (extra instanceof String && isLink((String) extra)) {
            callback.onLink((String) extra, activity);
        } else if (extra instanceof String && intent.hasExtra("ANSWERS_EXTRA")) {
            callback.onPostIdWithShareLink((String) extra, intent.getStringExtra("ANSWERS_EXTRA"), activity);
        } else if (extra instanceof String && data != null) {
            callback.onPostIdWithShareLink((String) extra, data.toString(), activity);
        } else if (extra instanceof String) {
            callback.onPostId((String) extra, activity);
        } else if (data != null) {
            callback.onLink(data.toString(), activity);
        } else {
            callback.onEmpty(activity);
        }
    }

    public static boolean isLink(String value) {
        return value.startsWith("http://") || value.startsWith("https://");
    }
}
