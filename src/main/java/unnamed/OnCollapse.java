package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The book summary's collapse link: the short summary shows again (with an expand link).
 */
public class OnCollapse extends ClickableSpan {
    public final FeedFragment owner;

    public OnCollapse(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.getViewModel().toggleBookLoaded();
    }
}
