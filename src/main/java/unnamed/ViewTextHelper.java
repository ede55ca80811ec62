package unnamed;

import android.widget.TextView;

/**
 * The text a TextView shows, as a String ("" when it has none).
 */
public final class ViewTextHelper {
    private ViewTextHelper() {
    }

    public static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }
}
