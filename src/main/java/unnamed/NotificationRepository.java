package unnamed;

import android.app.Application;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;

import java.util.List;

/**
 * The signed-in user's notifications (AppUtils.notificationsPath()): read page by page from the
 * newest, leaving out those the user cleared, and marked read on the server.
 */
public class NotificationRepository extends BaseRepository {
    public static final String PAGE_REQUEST = "notificationPageRequest";

    public NotificationRepository(Application application) {
        super((Erudire) application);
    }

    /** The next page starts again from the newest notification. */
    public void reset() {
        clearData(PAGE_REQUEST);
    }

    /** A refresh: the pages are read again from the newest notification. */
    public void startRefresh(boolean minimumEnergy) {
        reset();
    }

    /** How many notifications the pages read so far hold. */
    public int getLoadedCount() {
        return getLocalCache(PAGE_REQUEST).size();
    }

    /**
     * The next page of query (from the newest again when force), without the notifications of
     * lastClear (unix seconds) and before, which the user cleared.
     */
    public Task<List<NotificationPayload>> fetchPage(Query query, long lastClear, boolean minimumEnergy, boolean force) {
        if (force) reset();
        return fetchQueryList(query.whereGreaterThan("unixTimestamp", lastClear), AppUtils.notificationsPath(),
                PAGE_REQUEST, NotificationPayload.class, true)
                .continueWith(task -> {
                    List<NotificationPayload> page = task.getResult();
                    cacheModels(PAGE_REQUEST, page, false);
                    return page;
                });
    }

    /**
     * The limit newest (or oldest) notifications after lastClear, read apart from the pages; keep
     * adds them to the pages read so far.
     */
    public Task<List<NotificationPayload>> fetchLatest(int limit, long lastClear, boolean newestFirst, boolean keep) {
        Query query = FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath())
                .whereGreaterThan("unixTimestamp", lastClear)
                .orderBy("unixTimestamp", newestFirst ? Query.Direction.DESCENDING : Query.Direction.ASCENDING)
                .limit(limit);
        return fetchQueryList(query, AppUtils.notificationsPath(), null, NotificationPayload.class, false)
                .continueWith(task -> {
                    List<NotificationPayload> latest = task.getResult();
                    if (keep) cacheModels(PAGE_REQUEST, latest, false);
                    return latest;
                });
    }

    /** Marks every unread notification read on the server and sets the unread count to 0. */
    public void startMarkAllRead(boolean minimumEnergy) {
        FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath())
                .whereEqualTo("read", false)
                .get()
                .addOnSuccessListener(snapshots -> {
                    WriteBatch batch = FirebaseFirestore.getInstance().batch();
                    for (DocumentSnapshot document : snapshots.getDocuments()) {
                        batch.update(document.getReference(), "read", true);
                    }
                    batch.update(UserSettingModel.getSettingRef(), "notificationCount", 0L);
                    batch.commit();
                });
    }
}
