/*
 * Supplies vertical-axis measurements of a RecyclerView layout manager's children and space as an
 * OrientationHelper subclass. Values come from top and bottom padding, the children's margins and
 * the manager's own methods. getDecoratedStart and getDecoratedEndWithMargin both write into the
 * base class's shared tempRect.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper object for the vertical orientation.
 */
public final class VerticalHelper extends OrientationHelper {

    public VerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Passes null as the base class's second argument.
        super(layoutManager, null);
    }

    @Override
    public int getEnd() {
        return this.layoutManager.m();
    }

    @Override
    public int getTotalSpace() {
        // Subtracts only the bottom padding, unlike getTotalSpaceWithoutPadding: for 1000 with
        // bottom padding 24 it returns 976.
        return this.layoutManager.m() - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getDecoratedMeasurement(final View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.i(view) + params.leftMargin+ params.rightMargin;
    }

    @Override
    public int getDecoratedStartWithMargin(final View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracts the top margin from k's value: 100 with margin 8 gives 92.
        return this.layoutManager.k(view) - params.topMargin;
    }

    @Override
    public int getDecoratedEndWithMargin(final View view) {
        // Overwrites the shared tempRect, so the bottom read here holds only until the next call
        // that fills it.
        this.layoutManager.a(view, true, this.tempRect);
        return this.tempRect.bottom;
    }

    @Override
    public int getStartPadding() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public int getTotalSpaceWithoutPadding() {
        // Subtracts both paddings from m's value: for 1000 with top 16 and bottom 24 it returns
        // 960.
        return this.layoutManager.m() - this.layoutManager.getPaddingTop() - this.layoutManager
                .getPaddingBottom();
    }

    @Override
    public void offsetChildren(int amount) {
        this.layoutManager.j(amount);
    }

    @Override
    public int getDecoratedMeasurementInOther(final View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Adds both vertical margins to h's value for the view: 200 + 8 + 8 gives 216.
        return this.layoutManager.h(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(final View view) {
        // Fills the same tempRect as getDecoratedEndWithMargin, so its top is read straight away.
        this.layoutManager.a(view, true, this.tempRect);
        return this.tempRect.top;
    }

    @Override
    public int getDecoratedEnd(final View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Adds only the bottom margin to f's value for the view.
        return this.layoutManager.f(view) + params.bottomMargin;
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.n();
    }

    @Override
    public int getEndAfterPadding() {
        return this.layoutManager.t();
    }

}
