/*
 * Loads and caches deep link previews for the rows of a screen. load checks the cache, drops a
 * link already in flight, then works out the collection and model type from the link. It reads the
 * document from Firestore and asks the model, through LinkedObjectHolder.AppLinkConfig, to build a
 * DeepLinkModel. Finished previews go into previews and are posted on linkPreviews. Any failure
 * goes through fail, which frees the link for a retry and posts the error on linkErrors. previews
 * and loading together are the shared state that isCached reports.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.exceptions.DocumentNotFoundException;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The previews of the deep links a screen shows (DeepLinkViewHolder rows share one per activity):
 * load(link) reads the linked document (its collection and id are the link's query parameters),
 * lets the model describe itself as a preview (AppLinkConfig) and posts it on linkPreviews; a link
 * that fails posts (link, collection, id, exception) on linkErrors. Previews are kept per link.
 */
public class DeepLinkPreviewViewModel extends AndroidViewModel {
    public final MutableLiveData<DeepLinkModel> linkPreviews = new MutableLiveData<>();
    public final MutableLiveData<Quadruple<String, String, String, Exception>> linkErrors = new MutableLiveData<>();
    /**
     * Finished previews keyed by the exact link string asked for. Failures are never stored, so a
     * failed link can be loaded again.
     */
    public final Map<String, DeepLinkModel> previews = new HashMap<>();
    /**
     * Links whose load has started but not ended; a link stays here until its preview arrives or
     * fail runs.
     */
    public final Set<String> loading = new HashSet<>();
    public boolean initialized;

    public DeepLinkPreviewViewModel(@NonNull Application application) {
        super(application);
    }

    /** Called by every row that joins; the first call starts with no previews. */
    public void init() {
        // Only the first call clears the state; later rows reuse previews already loaded.
        if (initialized) return;
        initialized = true;
        previews.clear();
        loading.clear();
    }

    public LiveData<DeepLinkModel> getLinkPreviews() {
        return linkPreviews;
    }

    public LiveData<Quadruple<String, String, String, Exception>> getLinkErrors() {
        return linkErrors;
    }

    /** Whether the link's preview is here or on its way. */
    public boolean isCached(String link) {
        return previews.containsKey(link) || loading.contains(link);
    }

    public void load(String link) {
        DeepLinkModel preview = previews.get(link);
        if (preview != null) {
            // A cached link is posted again at once, so every row asking for it gets a callback.
            linkPreviews.setValue(preview);
            return;
        }
        // loading.add returns false when the link is already loading, so a second request for the
        // same link waits for the first one's result.
        if (link == null || !loading.add(link)) return;
        Uri uri = Uri.parse(link);
        String uid = DeepLinkHelper.getIdFromUri(uri);
        String collection = collectionOf(uri);
        Class<? extends BaseFirestoreModel> type = typeOf(collection);
        // For example, a link that matches no known path gives a null collection and type. It is
        // then reported as an IllegalArgumentException without a Firestore read.
        if (uid == null || type == null) {
            fail(link, collection, uid, new IllegalArgumentException("not a content link: " + link));
            return;
        }
        FirebaseFirestore.getInstance().collection(collection).document(uid).get()
                .addOnSuccessListener(snapshot -> {
                    // A missing document gives null, and a model class that does not implement
                    // LinkedObjectHolder fails the check too. Both are reported as
                    // DocumentNotFoundException.
                    BaseFirestoreModel model = snapshot.exists() ? snapshot.toObject(type) : null;
                    if (!(model instanceof LinkedObjectHolder)) {
                        fail(link, collection, uid, new DocumentNotFoundException(collection + "/" + uid));
                        return;
                    }
                    // Sets the model's uid to the document id the snapshot came from before the
                    // model builds its preview.
                    model.setUid(snapshot.getId());
                    ((LinkedObjectHolder) model).AppLinkConfig(getApplication(), new Callback<DeepLinkModel>() {
                        @Override
                        public void onResult(DeepLinkModel value) {
                            // The row finds its preview by the link it asked for.
                            value.setLink(link);
                            value.setDecodedLink(link);
                            // Cached before leaving loading, so isCached stays true throughout.
                            previews.put(link, value);
                            loading.remove(link);
                            linkPreviews.setValue(value);
                        }
                    });
                })
                .addOnFailureListener(e -> fail(link, collection, uid, e));
    }

    /**
     * Removing the link from loading lets a later load retry it. The error carries the link, the
     * collection and the uid, any of which may be null.
     */
    public final void fail(String link, String collection, String uid, Exception e) {
        loading.remove(link);
        linkErrors.setValue(new Quadruple<>(link, collection, uid, e));
    }

    /** The link's collection, by the same rules DeepLinkHelper opens links with. */
    public static String collectionOf(Uri uri) {
        // Checked in this order and the first match wins, so a link both helpers accept takes the
        // earlier collection.
        if (DeepLinkHelper.isDiscussionLink(uri)) return "DiscussionQA";
        if (DeepLinkHelper.isInsightLink(uri)) return "Insights";
        if (DeepLinkHelper.isPostLink(uri)) return "Posts";
        if (DeepLinkHelper.isUserLink(uri)) return "Users";
        if (DeepLinkHelper.isBookChaptersLink(uri)) return "BookChapters";
        if (DeepLinkHelper.isBooksLink(uri)) return "Books";
        return null;
    }

    /**
     * Maps each collection name from collectionOf to its Firestore model class. A null or unknown
     * name gives null, which load reports as not a content link.
     */
    public static Class<? extends BaseFirestoreModel> typeOf(String collection) {
        if (collection == null) return null;
        switch (collection) {
            case "DiscussionQA":
                return QuestionModel.class;
            case "Insights":
                return TopicsModel.class;
            case "Posts":
                return UserPostModel.class;
            case "Users":
                return UserModel.class;
            case "BookChapters":
                return BooksChaptersModel.class;
            case "Books":
                return BooksModel.class;
            default:
                return null;
        }
    }
}
