/*
 * Creates the dialog as an AppCompatDialog using the fragment's theme, then applies the
 * DialogFragment style through AppCompat.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

public class ThemedDialogFragment extends DialogFragment {
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AppCompatDialog(this.getContext(), this.getTheme());
   }

   @Override
   public void setupDialog(Dialog dialog, int style) {
      if (dialog instanceof AppCompatDialog) {
         AppCompatDialog compatDialog = (AppCompatDialog)dialog;
         switch(style) {
         // Styles 1 and 2 (STYLE_NO_TITLE, STYLE_NO_FRAME) only remove the title. Style 3
         // (STYLE_NO_INPUT) also makes the window ignore touch and focus.
         case 1:
         case 2:
            break;
         case 3:
            // 24 = FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            break;
         // Any other style, such as 0, leaves the dialog unchanged.
         default:
            return;
         }
         // Feature 1 is Window.FEATURE_NO_TITLE. Requesting it through AppCompat removes
         // AppCompat's title bar.
         compatDialog.supportRequestWindowFeature(1);
      } else {
         // Dialogs of other types use DialogFragment's own style handling.
         super.setupDialog(dialog, style);
      }

   }
}
