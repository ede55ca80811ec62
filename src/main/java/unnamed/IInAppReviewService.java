package unnamed;

import android.os.IInterface;

/**
 * The Play Store's in-app review service, reached through a binder.
 */
public interface IInAppReviewService extends IInterface {
}
