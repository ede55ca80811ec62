/*
 * Answers orientation-neutral layout queries on the horizontal axis of the wrapped layout manager.
 * Start and end are left and right edges, main measurements use width and left/right margins, and
 * the other axis uses height and top/bottom margins. offsetChildren shifts children horizontally.
 * Example: width 1080 with left padding 24 and right padding 16 gives total space 1040, start
 * after padding 24 and end after padding 1064.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends LayoutOrientationHelper {

    @Override
    public int getEnd() {
        // Full width, including the right padding that getEndAfterPadding subtracts.
        return layoutManager.getWidth();
    }

    @Override
    public int getEndAfterPadding() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Measurement across the other axis: decorated height plus top and bottom margins.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracting the left margin makes the start cover the margin as well as decorations;
        // getDecoratedEnd adds the right margin to match.
        return layoutManager.getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        // Writes into the shared tmpRect and reads it back at once; another call overwrites it
        // before any later read.
        layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.right;
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public int getTotalSpace() {
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }

    @Override
    public void offsetChildren(int offset) {
        // Positive offsets move children right, negative ones left, on the same axis as the
        // measurements above.
        layoutManager.offsetChildrenHorizontal(offset);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.left;
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public int getEndPadding() {
        return layoutManager.getPaddingRight();
    }

    @Override
    public int getMode() {
        // Width mode, with height mode returned by getModeInOther, matching the horizontal main
        // axis.
        return layoutManager.getWidthMode();
    }

    @Override
    public int getModeInOther() {
        return layoutManager.getHeightMode();
    }

    public VerticalOrientationHelper(RecyclerView.LayoutManager manager) {
        super(manager, (LayoutOrientationHelper)null);
    }

}
