package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A presenter is tied to one MenuBuilder through initForMenu; each ItemView shows one MenuItemImpl
 * at a time, set by initialize.
 */
public interface MenuPresenter3 {

  /**
   * Set the MenuBuilder associated with this Presenter.
   *
   * @param menu The MenuBuilder associated with this Presenter
   */
  void initForMenu(MenuBuilder menu);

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
