/*
 * Opens a one-shot latch when a Play services task succeeds or fails, so a thread waiting on the
 * latch can continue either way.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.concurrent.CountDownLatch;

public final class BlockingCallback implements OnSuccessListener, OnFailureListener {
  /**
   * Count of 1, so whichever callback fires first opens it.
   */
  public final CountDownLatch latch =
      new CountDownLatch(1);

  public BlockingCallback(byte[] marker) {
  }

  @Override
public final void onSuccess(Object o) {
    latch.countDown();
  }

  @Override
public final void onFailure(Exception e) {
    latch.countDown();
  }
}
