package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.functions.HttpsCallableResult;

/**
 * The signed-in user's ecoins as the cache holds them, and the end of an ecoin unlock
 * (AppUtils.handleUnlock).
 */
public final class EcoinWallet {
    private EcoinWallet() {
    }

    public static long getBalance() {
        return AppContainer.getInstance().getUserCacheManger().getLongValue(Erudire.getCurrentUserId(), UserEntity_.ecoins);
    }

    /** The server took the price and recorded the view: the unlock is done. */
    public static void onUnlockSuccess(BaseFirestoreModel model, String userUid, TaskCompletionSource<Void> source,
                                       HttpsCallableResult result) {
        source.trySetResult(null);
    }

    public static void onUnlockFailure(TaskCompletionSource<Void> source, Exception e) {
        source.trySetException(e);
    }
}
