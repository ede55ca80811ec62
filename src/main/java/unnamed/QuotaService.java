package unnamed;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The signed-in user's audio generation quota, kept in Quotas/{uid} (field audioGenerationQuota),
 * which TextToSpeechCreatorViewModel decrements after each narration.
 */
public final class QuotaService {

    private QuotaService() {
    }

    /**
     * Blocks until Firestore answers, so it runs off the main thread. No record, or no user, means
     * no quota is left.
     */
    public static int remainingQuota() throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return 0;
        }
        DocumentSnapshot snapshot = Tasks.await(FirebaseFirestore.getInstance().document("Quotas/" + user.getUid()).get());
        Long quota = snapshot.exists() ? snapshot.getLong("audioGenerationQuota") : null;
        return quota == null ? 0 : quota.intValue();
    }
}
