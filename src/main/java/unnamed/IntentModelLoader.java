package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * Works out what a screen's intent names under a key: a whole model, a link (the intent's data),
 * a review (a uid with "ANSWERS_EXTRA"), a bare uid, or nothing, and tells the callback.
 */
public class IntentModelLoader<M extends BaseFirestoreModel> {

    public interface Callback {
        void onModelFound(BaseFirestoreModel model, BaseActivity activity);

        void onLinkFound(String id, BaseActivity activity);

        void onUidFound(String uid, BaseActivity activity);

        void onReviewFound(String uid, String commentUid, BaseActivity activity);

        void onNothingFound(BaseActivity activity);
    }

    public void load(String key, BaseActivity host, Callback callback) {
        Intent intent = host.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        Object extra = extras != null ? extras.get(key) : null;
        Uri link = intent != null ? intent.getData() : null;
        if (extra instanceof BaseFirestoreModel) {
            callback.onModelFound((BaseFirestoreModel) extra, host);
        } else if (link != null) {
            // The id is the link's last path segment.
            callback.onLinkFound(link.getLastPathSegment(), host);
        } else if (extra instanceof String && extras.containsKey("ANSWERS_EXTRA")) {
            callback.onReviewFound((String) extra, extras.getString("ANSWERS_EXTRA"), host);
        } else if (extra instanceof String) {
            callback.onUidFound((String) extra, host);
        } else {
            callback.onNothingFound(host);
        }
    }
}
