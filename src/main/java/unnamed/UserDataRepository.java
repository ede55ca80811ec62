/*
 * Lazily created singleton. Its syncUser turns a Firestore read of Users/uid into a Task that
 * completes only after the optional cache write.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Keeps a user's cached record in step with the user's Users document.
 */
public class UserDataRepository {
    public static UserDataRepository instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized UserDataRepository getInstance() {
        if (instance == null) {
            instance = new UserDataRepository();
        }
        return instance;
    }

    /**
     * Reads Users/uid; with cache set, the record read replaces the cached one.
     */
    public Task<Void> syncUser(String uid, boolean cache) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FirebaseFirestore.getInstance().collection("Users").document(uid).get()
                .addOnSuccessListener(snapshot -> {
                    UserModel user = snapshot.toObject(UserModel.class);
                    // A missing document gives a null user, so nothing is cached, yet the task
                    // still succeeds.
                    if (cache && user != null) {
                        AppContainer.getInstance().getUserCacheManger().addCache(user);
                    }
                    // trySetResult returns false instead of throwing if the source is already
                    // complete.
                    source.trySetResult(null);
                })
                .addOnFailureListener(source::trySetException);
        return source.getTask();
    }
}
