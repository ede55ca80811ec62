package unnamed;

import android.content.Intent;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * Reads what a detail screen was started with from its intent: the model itself, its uid (with
 * "ANSWERS_EXTRA", a comment on it to show), or a link in the intent's data.
 */
public class IntentModelLoader<M extends BaseFirestoreModel> {

    public interface Callback {
        void onModelFound(BaseFirestoreModel model, BaseActivity activity);

        void onLinkFound(String link, BaseActivity activity);

        void onUidFound(String uid, BaseActivity activity);

        void onReviewFound(String uid, String commentUid, BaseActivity activity);

        void onNothingFound(BaseActivity activity);
    }

    public void load(String key, BaseActivity activity, Callback callback) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            callback.onNothingFound(activity);
            return;
        }
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get(key);
        if (extra instanceof BaseFirestoreModel) {
            callback.onModelFound((BaseFirestoreModel) extra, activity);
        } else if (extra instanceof String) {
            String commentUid = intent.getStringExtra("ANSWERS_EXTRA");
            if (commentUid != null) callback.onReviewFound((String) extra, commentUid, activity);
            else callback.onUidFound((String) extra, activity);
        } else if (intent.getData() != null) {
            callback.onLinkFound(intent.getData().toString(), activity);
        } else {
            callback.onNothingFound(activity);
        }
    }
}
