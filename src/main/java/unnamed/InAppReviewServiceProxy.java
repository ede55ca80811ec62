package unnamed;

import android.os.IBinder;

/**
 * Reaches an in-app review service that lives in another process, through its binder.
 */
public class InAppReviewServiceProxy implements IInAppReviewService {
    public final IBinder remote;

    public InAppReviewServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
