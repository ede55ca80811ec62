/*
 * Reads a user's highlights for one content source from the Firestore Highlights collection
 * through the shared repository. buildHighlightQuery assembles the filters, and both fetch methods
 * reuse it. Each fetch builds a cache key from its arguments and runs the repository call as a
 * continuation of an already-completed task. The recent variant adds newest-first ordering and a
 * limit.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.List;

public class HighlightFetcher implements HighlightSource {

    public BaseRepository repository;

    public HighlightFetcher(BaseRepository repository) {
        this.repository = repository;
    }

    /**
     * Always filters by user and content source. firstHighlight = true is added only when isFirst
     * is set, and contextUid only when quizUid is non-null, so a null quiz id leaves the context
     * unfiltered.
     */
    public final Query buildHighlightQuery(String userUid, String refUid, boolean isFirst, String quizUid) {
        Query highlightsQuery = FirebaseFirestore.getInstance().collection("Highlights")
                .whereEqualTo("userUid", userUid)
                .whereEqualTo("contentSource", refUid);
        if (isFirst) {
            highlightsQuery = highlightsQuery.whereEqualTo("firstHighlight", true);
        }
        if (quizUid != null) {
            highlightsQuery = highlightsQuery.whereEqualTo("contextUid", quizUid);
        }
        return highlightsQuery;
    }

    public Task<List<Highlight>> fetchHighlights(String refUid, String quizUId, String userUid, boolean isFirst) {
        // String.valueOf turns a null quiz id into the text "null", so a null id still yields a
        // usable key.
        String cacheKey = BaseRepository.stringifyAll(new Object[]{refUid, "Highlights", userUid, String.valueOf(isFirst), String.valueOf(quizUId)});
        return Tasks.forResult(null)
                .continueWithTask(task -> repository.fetchQueryList(buildHighlightQuery(userUid, refUid, isFirst, quizUId),
                        "Highlights",
                        cacheKey,
                        Highlight.class,
                        false));
    }

    public Task fetchRecentHighlights(int limit, String refUid, String userUid, boolean isFirst) {
        String cacheKey = BaseRepository.stringifyAll(new Object[]{refUid, "Highlights", userUid, String.valueOf(isFirst)});
        // Sorting by unixTimestamp descending before limit means limit counts the newest
        // highlights. The final repository argument is true here, but false in fetchHighlights.
        Query highlightsQuery = buildHighlightQuery(userUid, refUid, isFirst, null).orderBy("unixTimestamp", Query.Direction.DESCENDING).limit(limit);

        return Tasks.forResult(null)
                .continueWithTask(task -> repository.fetchQueryList(highlightsQuery,
                        "Highlights",
                        cacheKey,
                        Highlight.class,
                        true));
    }
}
