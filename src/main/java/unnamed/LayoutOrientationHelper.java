package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures a layout manager's children along one direction (VerticalOrientationHelper measures
 * along the width).
 */
public abstract class LayoutOrientationHelper {
    public final RecyclerView.LayoutManager layoutManager;
    /** Scratch rectangle for bounding boxes; each call overwrites it. */
    public final Rect tmpRect = new Rect();

    /** The second argument is not used; subclasses pass null. */
    public LayoutOrientationHelper(RecyclerView.LayoutManager layoutManager, LayoutOrientationHelper unused) {
        this.layoutManager = layoutManager;
    }

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract void offsetChildren(int amount);

    public abstract int getMode();

    public abstract int getModeInOther();
}
