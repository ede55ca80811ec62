package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The book summary's expand link: the full summary shows (with a collapse link).
 */
public class OnExpand extends ClickableSpan {
    public final FeedFragment owner;

    public OnExpand(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.getViewModel().toggleBookLoaded();
    }
}
