/*
 * When a dialog is dismissed, resets the host's showing flag and dialog reference, then reports
 * the pending result's key and value to the callback. The host's confirmed flag decides which
 * report is made: confirmed or dismissed.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final DialogHost dialogHost;
   public final DialogHost.ResultCallback callback;
   public final DialogHost.PendingResult pendingResult;

   public DialogDismissListener(DialogHost host, DialogHost.ResultCallback cb, DialogHost.PendingResult pendingResult) {
      this.dialogHost = host;
      this.callback = cb;
      this.pendingResult = pendingResult;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      this.dialogHost.showing = false;
      this.dialogHost.dialog = null;

      // With no callback, only the host state is reset.
      if (this.callback != null) {
         if (this.dialogHost.confirmed) {
            ((DialogResultHandler) this.callback).onConfirmed(pendingResult.key, this.pendingResult.value);
         } else {
            ((DialogResultHandler) this.callback).onDismissed(pendingResult.key, this.pendingResult.value);
         }
      }
   }
}
