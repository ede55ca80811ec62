// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not
// served): the android:text adapter. It sets the text only when it differs from what is shown
// (null counts as empty), so a rebind does not reset the cursor or selection.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        CharSequence wanted = text == null ? "" : text;
        if (TextUtils.equals(shown == null ? "" : shown, wanted) && !(text instanceof android.text.Spanned)) {
            return;
        }
        if (text != null && text.equals(shown)) {
            return;
        }
        view.setText(text);
    }
}
