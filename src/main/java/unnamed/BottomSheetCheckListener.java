/*
 * Bottom-sheet menu listener tied to a single question view holder. Item clicks go to the holder,
 * and its boolean result is returned unchanged; check changes go to the shared
 * BottomSheetMenuDefaults handling, with this listener passed along.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

public final class BottomSheetCheckListener implements BottomSheetMenu.BottomSheetMenuListener {
   private final QuestionViewHolder holder;

   public BottomSheetCheckListener(QuestionViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onCheckedChanged(boolean checked, BottomSheetItemBinder binder, CompoundButton button, BottomSheetMenu item) {
      BottomSheetMenuDefaults.onCheckedChanged(this, checked, binder, button, item);
   }

   @Override
   public final boolean onItemClick(int type, BottomSheetItemBinder binder, Context context) {
      return this.holder.onBottomSheetItemClick(type, binder, context);
   }
}
