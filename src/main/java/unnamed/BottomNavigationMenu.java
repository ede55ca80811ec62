/*
 * Menu model that accepts at most five items, marks each added MenuItemImpl as exclusively
 * checkable so that only one item in a group is checked at a time, and refuses submenus by
 * throwing.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public final class BottomNavigationMenu extends MenuBuilder {

    public BottomNavigationMenu(Context context) {
        super(context);
    }

    @Override
    public MenuItem addInternal(int groupId, int itemId, int order, CharSequence title) {
        // Five items is the most allowed: with five already present, size() + 1 is 6, so the call
        // throws before anything is added.
        if (size() + 1 > 5) {
            throw new IllegalArgumentException(
                    "Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
        }
        // Item-change dispatch is paused while the item is added and made checkable, so observers
        // are told about the new item only after it is exclusive-checkable.
        stopDispatchingItemsChanged();
        final MenuItem item = super.addInternal(groupId, itemId, order, title);
        // Only MenuItemImpl supports the exclusive-checkable flag; other item types are returned
        // unchanged.
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }

    /**
     * This method is not supported and should not be used. Submenus do not make sense in the context
     * of BottomNavigationMenu.
     *
     * @throws UnsupportedOperationException if called.
     */
    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }

}
