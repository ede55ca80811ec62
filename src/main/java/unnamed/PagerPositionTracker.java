/*
 * Follows a ViewPager's scroll position by registering itself as a page-change listener. It then
 * answers whether the pager is resting exactly on its first or last page. Only onPageScrolled
 * updates the state: the stored position and the fractional offset toward the next page. The
 * selection and scroll-state callbacks are left empty.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerPositionTracker implements HasView, ViewPager.OnPageChangeListener {
    public int currentPosition = 0;
    public float positionOffset;
    public final ViewPager viewPager;

    public PagerPositionTracker(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        // No scroll callback has fired yet, so the starting page is read directly from the pager.
        this.currentPosition = this.viewPager.getCurrentItem();
        this.positionOffset = 0.0f;
    }

    @Override
    public boolean isAtEnd() {
        int i = this.currentPosition;
        // The pager must have an adapter, because getAdapter() is dereferenced here. With 3 pages,
        // the end is position 2.
        if (!(i == this.viewPager.getAdapter().getCount() - 1)) {
            return false;
        }
        // A nonzero offset means the pager is between pages, so it is not yet resting on the last
        // one.
        return this.positionOffset == 0.0f;
    }

    @Override
    public boolean isAtStart() {
        return this.currentPosition == 0 && this.positionOffset == 0.0f;
    }

    @Override
    public View getView() {
        return this.viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
