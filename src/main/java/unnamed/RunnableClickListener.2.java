package unnamed;

import android.view.View;

/**
 * Adapts a Runnable to a click listener; the clicked view is ignored.
 */
public final class RunnableClickListener implements View.OnClickListener {
   private final Runnable runnable;

   public RunnableClickListener(Runnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onClick(View view) {
      this.runnable.run();
   }
}
