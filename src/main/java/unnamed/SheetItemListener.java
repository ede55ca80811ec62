/*
 * Passes a bottom sheet menu click to the question row that opened the menu.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

/**
 * Hands a question's menu choice to its row.
 */
public class SheetItemListener implements BottomSheetMenu.BottomSheetMenuListener {

    public final QuestionViewHolder holder;

    public SheetItemListener(QuestionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder item, Context context) {
        // The row's return value is passed back unchanged as the menu's result for the click.
        return holder.onBottomSheetItemClick(position, item, context);
    }
}
