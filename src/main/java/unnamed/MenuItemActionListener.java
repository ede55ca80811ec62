/*
 * Receives click and long-click callbacks for an item within a BaseMenu.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemActionListener {
    void onMenuItemClicked(BaseMenu menu, MenuItem item);
    void onMenuItemLongClicked(BaseMenu menu, MenuItem item);
}
