/*
 * Forwards each tapped row of a comment's menu to that comment's view holder, and the holder's
 * answer decides whether the menu closes.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

/**
 * Hands a comment's menu choice to its row.
 */
public class BottomListener implements BottomSheetMenu.BottomSheetMenuListener {

    public final CommentViewHolder holder;

    public BottomListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder item, Context context) {
        // BottomSheetMenu passes the row's index in its full item list, so hidden rows still count
        // toward the position.
        return holder.onMenuItemSelected(position, item, context);
    }
}
