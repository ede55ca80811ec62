package unnamed;

import android.widget.TextView;

/**
 * Sets a bound text on a view, skipping the update when the shown text already reads the same,
 * so that a rebind does not move the cursor or restart layout.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }
}
