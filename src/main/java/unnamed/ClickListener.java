package unnamed;

import android.text.style.ClickableSpan;

/** A tappable span in a message (AppUtils.linkSpan), such as the paywall's "learn more". */
public abstract class ClickListener extends ClickableSpan {
}
