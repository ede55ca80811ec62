/*
 * Wraps a HorizontalScrollView and reports whether it sits at either horizontal edge.
 * canScrollHorizontally(1) checks for room to the right and -1 for room to the left, so a view
 * that cannot scroll at all reports both start and end.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollDelegate implements HasView {
    public final HorizontalScrollView scrollView;

    public HorizontalScrollDelegate(HorizontalScrollView horizontalScrollView) {
        this.scrollView = horizontalScrollView;
    }

    @Override // unnamed.HasView
    public boolean isAtEnd() {
        return !scrollView.canScrollHorizontally(1);
    }

    @Override // unnamed.HasView
    public boolean isAtStart() {
        return !scrollView.canScrollHorizontally(-1);
    }

    @Override // unnamed.HasView
    public View getView() {
        return scrollView;
    }
}
