/*
 * Builds Firestore queries on the Slides collection and passes each one to the client's
 * fetchQueryList, along with a request key from stringifyAll and SlideModel as the result type,
 * then returns the client's Task. The user query filters on the deployed-state value and the owner
 * uid and has no expiry cutoff. The category and panel queries filter on the Deployed flag and
 * keep only slides whose expiry is later than the client's expiry timestamp. Every query sorts by
 * expiry ascending and is capped at the caller's limit.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.List;

public class FirestoreSlideSource implements SlideRepository {
    public SlideRepositoryImpl firestoreClient;

    public FirestoreSlideSource(SlideRepositoryImpl slideRepositoryImpl) {
        this.firestoreClient = slideRepositoryImpl;
    }

    public Task fetchUserSlides(String userUid, int limit) {
        // The key combines a fixed label with the uid, so each user's request gets its own key.
        String stringifyAll = BaseRepository.stringifyAll("userSlideRequest", userUid);
        // Matches State against the deployed-state constant instead of the Deployed flag, and
        // applies no expiry filter; results come oldest expiry first.
        return this.firestoreClient.fetchQueryList(FirebaseFirestore.getInstance().collection("Slides").whereEqualTo(Constant.State, Integer.valueOf(SlideModel.DEPLOYED_STATE)).whereEqualTo("userUid", userUid).orderBy(Constant.ExpiredTimestamp, Query.Direction.ASCENDING).limit(limit), "Slides", stringifyAll, SlideModel.class, true);
    }

    public Task fetchSlidesByCategory(int limit, String category, boolean forceRefresh) {
        String stringifyAll = BaseRepository.stringifyAll("slideCategoryRequest", category, Boolean.valueOf(forceRefresh));
        // whereIn takes a list, so the single category is passed through wrapInList.
        List wrapInList = HelperMethodUtil.wrapInList(category);
        // Only slides whose expiry is strictly greater than this cutoff are returned. Firestore
        // requires the first orderBy to use the same field as a range filter, which is why every
        // query here sorts by ExpiredTimestamp.
        long expiredTimestamp = this.firestoreClient.getExpiredTimestamp();
        return this.firestoreClient.fetchQueryList(FirebaseFirestore.getInstance().collection("Slides").whereIn("category", wrapInList).whereEqualTo(Constant.Deployed, true).whereGreaterThan(Constant.ExpiredTimestamp, Long.valueOf(expiredTimestamp)).orderBy(Constant.ExpiredTimestamp, Query.Direction.ASCENDING).limit(limit), "Slides", stringifyAll, SlideModel.class, true);
    }

    public Task fetchSlidePanel(int limit, boolean forceRefresh) {
        // forceRefresh only affects the request key, not the query.
        String stringifyAll = BaseRepository.stringifyAll("slidePanelRequest", Boolean.valueOf(forceRefresh));
        List<String> seenUids = this.firestoreClient.getSeenUids();
        long expiredTimestamp = this.firestoreClient.getExpiredTimestamp();
        // Firestore rejects whereIn with an empty list, so the category filter on seen uids is
        // applied only when at least one uid exists.
        if (!seenUids.isEmpty()) {
            return this.firestoreClient.fetchQueryList(FirebaseFirestore.getInstance().collection("Slides").whereIn("category", seenUids).whereEqualTo(Constant.Deployed, true).whereGreaterThan(Constant.ExpiredTimestamp, Long.valueOf(expiredTimestamp)).orderBy(Constant.ExpiredTimestamp, Query.Direction.ASCENDING).limit(limit), "Slides", stringifyAll, SlideModel.class, true);
        }
        // With no seen uids, the query returns all deployed, unexpired slides regardless of
        // category.
        return this.firestoreClient.fetchQueryList(FirebaseFirestore.getInstance().collection("Slides").whereEqualTo(Constant.Deployed, true).whereGreaterThan(Constant.ExpiredTimestamp, Long.valueOf(expiredTimestamp)).orderBy(Constant.ExpiredTimestamp, Query.Direction.ASCENDING).limit(limit), "Slides", stringifyAll, SlideModel.class, true);
    }
}
