package unnamed;

import android.view.View;

/**
 * What an empty list shows: a title, a message, an icon and, optionally, a button.
 */
public class EmptyStateInfo {
    public String title;
    public String message;
    public int icon;
    public String buttonText;
    public View.OnClickListener buttonListener;

    public EmptyStateInfo(String title, String message, int icon) {
        this(title, message, icon, null, (View.OnClickListener) null);
    }

    /** The button's listener is told the view, no position (0) and the button's text. */
    public EmptyStateInfo(String title, String message, int icon, String buttonText, ItemClickListener<String> buttonListener) {
        this(title, message, icon, buttonText, (View.OnClickListener) v -> buttonListener.onItemClick(v, 0, buttonText));
    }

    public EmptyStateInfo(String title, String message, int icon, String buttonText, View.OnClickListener buttonListener) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.buttonText = buttonText;
        this.buttonListener = buttonListener;
    }
}
