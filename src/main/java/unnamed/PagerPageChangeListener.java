/*
 * Forwards ViewPager page selection to a view holder. When the selected page equals this
 * listener's fixed position the holder slides in; otherwise it slides out. For example, position 2
 * with pageNum 3 calls slideOut.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final int position;
    public final FeedDashBoardViewHolder callback;

    public PagerPageChangeListener(@NonNull PagerOwner self, int position, @NonNull FeedDashBoardViewHolder callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onPageSelected(int pageNum) {
        if (position == pageNum) {
            callback.slideIn();
        } else {
            callback.slideOut();
        }
    }
}
