package unnamed;

import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import android.content.Context;
import android.os.Parcelable;

/**
 * Contract for a presenter that shows a MenuBuilder. Callback reports sub-menu opens and menu
 * closes back to the owner.
 * A presenter is tied to one MenuBuilder through initForMenu; each ItemView shows one MenuItemImpl
 * at a time, set by initialize.
 */
public interface MenuPresenter
{

    int getId();

    void initialize(Context context, MenuBuilder menu);

    /**
     * Set the MenuBuilder associated with this Presenter.
     *
     * @param menu The MenuBuilder associated with this Presenter
     */
    void initForMenu(MenuBuilder menu);

    void updateMenuView(boolean cleared);

    void setCallback(Callback cb);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item);

    boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item);

    /**
     * The returned Parcelable is what restoreState receives later.
     */
    Parcelable saveState();

    void restoreState(Parcelable state);

    interface Callback
    {

        boolean onOpenSubMenu(MenuBuilder subMenu);

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    }

    /**
     * Interface implemented by menu views
     */
    interface ItemView {
        /**
         * Initialize this menu view to represent a specific menu item.
         *
         * @param itemData MenuItemImpl to populate this view with
         * @param menuType The type of menu this view appears in
         */
        void initialize(MenuItemImpl itemData, int menuType);

        /**
         * @return The MenuItemImpl this view is currently configured to represent.
         */
        MenuItemImpl getItemData();

        boolean prefersCondensedTitle();
    }
}
