/*
 * Adapts a ScrollView to HasView and reports whether it sits at the top or the bottom by asking
 * whether it can still scroll up or down.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewWrapper implements HasView {
    public final ScrollView scrollView;

    public ScrollViewWrapper(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean isAtEnd() {
        // Direction 1 tests downward scrolling, so having no room left means the end is reached.
        return !scrollView.canScrollVertically(1);
    }

    @Override
    public boolean isAtStart() {
        return !scrollView.canScrollVertically(-1);
    }

    @Override
    public View getView() {
        return scrollView;
    }
}
