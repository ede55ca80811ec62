/*
 * Reads a detail screen's intent through IntentModelLoader and renames each outcome for a
 * LoadCallback. Exactly one callback method runs per load, chosen by what the intent holds under
 * the key. A new loader is made on each call, so nothing is kept between loads.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * IntentModelLoader under the names the post screen's view model gives its answers: the content
 * itself, its link, its uid, its uid with a second value ("ANSWERS_EXTRA"), or nothing.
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
        new IntentModelLoader<M>().load(key, activity, new IntentModelLoader.Callback() {
            @Override
            public void onModelFound(BaseFirestoreModel model, BaseActivity activity) {
                callback.onModelLoaded(model, activity);
            }

            @Override
            public void onLinkFound(String link, BaseActivity activity) {
                callback.onLink(link, activity);
            }

            @Override
            public void onUidFound(String uid, BaseActivity activity) {
                // A string extra without "ANSWERS_EXTRA" arrives here as a plain post id.
                callback.onPostId(uid, activity);
            }

            @Override
            public void onReviewFound(String uid, String commentUid, BaseActivity activity) {
                // The second value is the comment uid read from "ANSWERS_EXTRA", passed on in the
                // shareLink parameter.
                callback.onPostIdWithShareLink(uid, commentUid, activity);
            }

            @Override
            public void onNothingFound(BaseActivity activity) {
                // Reached both when the activity has no intent and when the intent has neither a
                // model or string extra under the key nor data.
                callback.onEmpty(activity);
            }
        });
    }
}
