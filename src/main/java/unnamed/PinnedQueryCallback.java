package unnamed;

import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * Reads the pins of one piece of content and user straight from Firestore, for when the local
 * cache is off, and hands the result to the waiting source.
 */
public class PinnedQueryCallback extends BackgroundTaskCallback<Void, Void> {
    public final PinnedRepository repository;
    public final int limit;
    public final String articleKey;
    public final String userId;
    public final TaskCompletionSource<List<Pinned>> completionSource;

    public PinnedQueryCallback(PinnedRepository repository, int limit, String articleKey, String userId,
                               TaskCompletionSource<List<Pinned>> completionSource) {
        this.repository = repository;
        this.limit = limit;
        this.articleKey = articleKey;
        this.userId = userId;
        this.completionSource = completionSource;
    }

    @Override
    public Void onBackgroundTask(Void[] params, CallbackAsyncTask<Void, Void> task) {
        repository.fetchQueryList(repository.buildFirestoreQuery(articleKey, userId, limit), "Pinned", articleKey, Pinned.class, true)
                .addOnSuccessListener(completionSource::trySetResult)
                .addOnFailureListener(completionSource::trySetException);
        return null;
    }
}
