package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;

/**
 * The content opened in this session of the signed-in user: each piece is recorded as viewed
 * (FeedRefresher) the first time it is opened in the session.
 */
public class SessionTracker {
    public static SessionTracker instance;
    public final Set<String> viewedUids = new HashSet<>();
    public String sessionUserUid;

    public static synchronized SessionTracker getInstance() {
        if (instance == null) instance = new SessionTracker();
        return instance;
    }

    public void track(BaseFirestoreModel model) {
        if (model == null || model.getUid() == null || !viewedUids.add(model.getUid())) return;
        FeedRefresher.getInstance().recordView(model, null, false);
    }

    /** The signed-in user's data was synced: another user than the session's starts a new session. */
    public Task<Void> syncSession(UserModel user) {
        if (user != null && user.getUid() != null && user.getUid().equals(Erudire.getCurrentUserId())
                && !user.getUid().equals(sessionUserUid)) {
            sessionUserUid = user.getUid();
            viewedUids.clear();
        }
        return BaseRepository.completedTask(null);
    }
}
