package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content opened in this app session (books, insights, posts, questions), newest last, for the
 * user it was opened by.
 */
public class SessionTracker {
    public static SessionTracker instance;
    public final Map<String, BaseFirestoreModel> opened = new LinkedHashMap<>();
    public String userUid;

    public static synchronized SessionTracker getInstance() {
        if (instance == null) instance = new SessionTracker();
        return instance;
    }

    public synchronized void track(BaseFirestoreModel model) {
        if (model == null || model.getUid() == null) return;
        // Only remembered here: a view is recorded where the content is read or unlocked (a recorded
        // view opens unlock-mode content).
        opened.remove(model.getUid());
        opened.put(model.getUid(), model);
    }

    public void record(BaseFirestoreModel model) {
        track(model);
    }

    public synchronized List<BaseFirestoreModel> getOpened() {
        return new ArrayList<>(opened.values());
    }

    /** A session belongs to one user: a different user starts an empty one. */
    public synchronized Task<Void> syncSession(UserModel user) {
        String uid = user == null ? null : user.getUid();
        if (userUid != null && !userUid.equals(uid)) opened.clear();
        userUid = uid;
        return Tasks.forResult(null);
    }
}
