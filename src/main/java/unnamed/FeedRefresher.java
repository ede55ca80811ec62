/*
 * Records that the signed-in user viewed a post and awards view-based missions on the first view.
 * Calls go through the lazily created singleton. recordView first filters out signed-out users,
 * anonymous users and test content. It then looks in the ViewTracker for an existing view entity
 * and tries mission completions only when none is found. Finally it forwards the view to both
 * repositories and refreshes the tracker from the views cache. It returns an already completed
 * task without waiting on the repositories' tasks.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public class FeedRefresher implements ViewRecorder {
    public static FeedRefresher instance;
    /**
     * Every view that passes the filters goes to both recorders, and the secondary one is called
     * first.
     */
    public ViewRecorder primaryRepo = new ViewsRepository();
    public ViewRecorder secondaryRepo = new RemoteViewsRepository();

    /**
     * Class-level synchronization covers the lazy creation, so concurrent first calls share one
     * instance.
     */
    public static synchronized FeedRefresher getInstance() {
        FeedRefresher feedRefresher;
        synchronized (FeedRefresher.class) {
            if (instance == null) {
                instance = new FeedRefresher();
            }
            feedRefresher = instance;
        }
        return feedRefresher;
    }

    @Override
    public Task<Void> recordView(BaseFirestoreModel baseFirestoreModel, Map<String, Object> tracker, boolean fastPass) {
        // Signed-out users, anonymous users and test content record nothing and award no missions.
        if (HelperMethodUtil.getCurrentUser() == null || HelperMethodUtil.getCurrentUser().isAnonymous() || HelperMethodUtil.isTestContent(baseFirestoreModel)) {
            return BaseRepository.completedTask(null);
        }
        // Missions are tried only when the tracker holds no entity for this uid, which marks the
        // view as the first one.
        if (ViewTracker.getInstance().findEntity(baseFirestoreModel.getUid()) == null) {
            // Trending books, topics and questions all award the same mission, and the else-if
            // chain tries it at most once per view.
            if ((baseFirestoreModel instanceof BooksModel) && ((BooksModel) baseFirestoreModel).isTrending()) {
                MissionHelper.tryCompleteMission("VIEW_TRENDING_POST");
            } else if ((baseFirestoreModel instanceof TopicsModel) && ((TopicsModel) baseFirestoreModel).isTrending()) {
                MissionHelper.tryCompleteMission("VIEW_TRENDING_POST");
            } else if ((baseFirestoreModel instanceof QuestionModel) && ((QuestionModel) baseFirestoreModel).isTrending()) {
                MissionHelper.tryCompleteMission("VIEW_TRENDING_POST");
            }
            // This check is independent of the trending check: a book with 100 or more votes, for
            // example 150, also tries this mission, so one view can award several missions.
            if ((baseFirestoreModel instanceof BooksModel) && baseFirestoreModel.getVotesCount() >= 100) {
                MissionHelper.tryCompleteMission("READ_PAID_CONTENT_WITH_100_UPVOTE");
            }
            // Monetized books or topics in SUBSCRIBER_ONLY mode try the premium mission here;
            // those in UNLOCK mode try the paid mission in the next block.
            if ((baseFirestoreModel instanceof BooksModel) && ((BooksModel) baseFirestoreModel).isMonetized() && ((BooksModel) baseFirestoreModel).getMonetizationMode() == BaseFirestoreModel.SUBSCRIBER_ONLY) {
                MissionHelper.tryCompleteMission("READ_PREMIUM_CONTENT");
            } else if ((baseFirestoreModel instanceof TopicsModel) && ((TopicsModel) baseFirestoreModel).isMonetized() && ((TopicsModel) baseFirestoreModel).getMonetizationMode() == BaseFirestoreModel.SUBSCRIBER_ONLY) {
                MissionHelper.tryCompleteMission("READ_PREMIUM_CONTENT");
            }
            if ((baseFirestoreModel instanceof BooksModel) && ((BooksModel) baseFirestoreModel).isMonetized() && ((BooksModel) baseFirestoreModel).getMonetizationMode() == BaseFirestoreModel.UNLOCK) {
                MissionHelper.tryCompleteMission("READ_PAID_CONTENT");
            } else if ((baseFirestoreModel instanceof TopicsModel) && ((TopicsModel) baseFirestoreModel).isMonetized() && ((TopicsModel) baseFirestoreModel).getMonetizationMode() == BaseFirestoreModel.UNLOCK) {
                MissionHelper.tryCompleteMission("READ_PAID_CONTENT");
            }
        }
        // Both returned tasks are ignored, so a failure in either recorder never reaches the
        // caller.
        this.secondaryRepo.recordView(baseFirestoreModel, tracker, fastPass);
        this.primaryRepo.recordView(baseFirestoreModel, tracker, fastPass);
        // Loads the cache entry for this post into the tracker, which the first-view lookup above
        // consults on later calls.
        ViewTracker.getInstance().putEntity(AppContainer.getInstance().getViewsCacheManager().getCacheData(ViewsEntity.getViewUid(baseFirestoreModel.getUid())));
        return BaseRepository.completedTask(null);
    }
}
