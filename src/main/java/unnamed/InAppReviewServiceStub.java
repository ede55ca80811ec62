/*
 * Resolves a Binder into the in-app review service interface. A binder that answers for the
 * service descriptor is returned as is; any other binder gets a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppReviewServiceStub extends BaseBinderStub implements IInAppReviewService {

  public static IInAppReviewService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    // queryLocalInterface returns an object only for a binder in this process that was registered
    // under this descriptor.
    IInterface queryLocalInterface =
        binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    if (queryLocalInterface instanceof IInAppReviewService) {
      return (IInAppReviewService) queryLocalInterface;
    }
    return new InAppReviewServiceProxy(binder);
  }

  protected InAppReviewServiceStub() {
    super(null);
  }
}
