package unnamed;

import androidx.appcompat.view.ActionMode;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for an activity's action bar.
 */

public abstract class ActionBar {

    /**
     * Listener for action bar menu visibility changes.
     */
    public interface OnMenuVisibilityListener {
        /**
         * @param isVisible True if an options menu is now visible.
         */
        void onMenuVisibilityChanged(boolean isVisible);
    }

    /**
     * Set the ActionBar's title
     *
     * @param title Title to set
     */
    public abstract void setTitle(CharSequence title);

    /**
     * @param enabled true to enable the elevation, false to disable it.
     */
    public abstract void setElevationEnabled(boolean enabled);

    /**
     * Set the action bar's subtitle.
     *
     * @param subtitle Subtitle to set
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Returns a {@link Context} for creating views that will appear in the action bar.
     *
     * @return A themed Context for creating views
     */
    public abstract Context getThemedContext();

    /**
     * Set whether home should be displayed as an "up" affordance.
     *
     * @param showHomeAsUp true to show the user that selecting home will return one
     *                     level up rather than to the top level of the app.
     */
    public abstract void setHomeButtonEnabled(boolean showHomeAsUp);

    /**
     * Set whether an action bar should remain hidden while the window contents scroll.
     *
     * @param hideOnContentScroll true to enable the action bar hiding itself when contents scroll
     */
    public abstract void setHideOnContentScrollEnabled(boolean hideOnContentScroll);

    /**
     * @param enabled Whether or not to enable animation of the ActionBar
     */
    public abstract void setShowHideAnimationEnabled(boolean enabled);

    /**
     * Margin layout params with an added gravity for views placed in the action bar.
     */
    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * 0 is Gravity.NO_GRAVITY, meaning no gravity has been set.
         */
        public int gravity = 0;

        /**
         * {@inheritDoc}
         */
        public ActionBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Reads android:layout_gravity from the XML attributes and defaults to 0 when absent.
            // The TypedArray must be recycled after use because the framework pools them.
            final TypedArray a = c.obtainStyledAttributes(attrs, Styleable.ActionBarLayout);
            gravity = a.getInt(Styleable.ActionBarLayout_android_layout_gravity, 0);
            a.recycle();
        }

        /**
         * {@inheritDoc}
         */
        public ActionBarLayoutParams(int width, int height) {
            super(width, height);
            // Programmatic default: vertically centered at the start edge, which mirrors in
            // right-to-left layouts.
            gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

        public ActionBarLayoutParams(ActionBarLayoutParams source) {
            super(source);
            // The copy constructor carries gravity over along with the margins.
            this.gravity = source.gravity;
        }

        public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
            // A plain LayoutParams source has no gravity or margins, so gravity stays 0 and the
            // margins stay 0.
            super(source);
        }
    }

    /**
     * A tab in the action bar.
     */
    @Deprecated
    public static abstract class Tab {
        /**
         * Returns the custom view used for this tab.
         *
         * @return The custom view used by the tab.
         */
        public abstract View getCustomView();

        /**
         * Return the icon associated with this tab.
         *
         * @return The tab's icon.
         */
        public abstract Drawable getIcon();

        /**
         * Return the text of this tab.
         *
         * @return The tab's text.
         */
        public abstract CharSequence getText();

        /**
         * Select this tab.
         */
        public abstract void select();

        /**
         * Return the content description associated with this tab.
         *
         * @return A textual description of this tab.
         */
        public abstract CharSequence getContentDescription();


    }

    /**
     * Return the current visibility of the ActionBar.
     *
     * @return true if the ActionBar is showing, false otherwise.
     */
    public abstract boolean isShowing();

    /**
     * @return The current display options.
     */
    public abstract int getDisplayOptions();

    /**
     * Called when the configuration changes.
     *
     * @param newConfig The new configuration being switched to.
     */
    public abstract void onConfigurationChanged(Configuration newConfig);

    /**
     * Called to indicate that the action bar's parent activity is being destroyed.
     */
    public void onDestroy() {
    }

    /**
     * Handles a keyboard shortcut.
     *
     * @param keyCode The keycode associated with the keyboard event.
     * @param event   A key event containing additional key modifier state.
     * @return Whether the shortcut was handled.
     */
    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);


    /**
     * Starts a contextual action mode driven by the callback.
     */
    public abstract ActionMode startActionMode(ActionMode.Callback callback);


}
