/*
 * Adds one item to a text selection's action mode. Tapping it opens Callback2Util's selection menu
 * for the given context and ends the mode; other items are left to the system.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;

/**
 * Text selection in a paragraph: besides the system's own actions, the selection offers the
 * app's (bookmark, respond, share...), which open Callback2Util's actions sheet.
 */
public class SelectionCallback implements ActionMode.Callback {
    /**
     * Menu id of the added item; onActionItemClicked recognises its own item by this id.
     */
    public static final int ACTIONS_ITEM = 0x7e01;
    public final Callback2Util callback;
    public final Callback2Util.SelectionContext context;

    public SelectionCallback(Callback2Util callback, Callback2Util.SelectionContext context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, ACTIONS_ITEM, 0, R.string.e1_selection_actions);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False: the menu is not changed after it is created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false lets the system handle its own items.
        if (item.getItemId() != ACTIONS_ITEM) return false;
        callback.showSelectionMenu(context);
        // Ends the selection mode once the sheet has been asked for.
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
