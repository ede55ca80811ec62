package unnamed;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * The screens' scrolling lists and pages get the bouncing over-scroll effect.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** The check's description when the function fails it; null when it passes. */
    public static String describe(FunctionChecker check, FunctionDescriptor functionDescriptor) {
        return check.check(functionDescriptor) ? null : check.getDescription();
    }

    /** The list's row view at the index; a list without that row yet gives the list itself. */
    public static android.view.View getChild(RecyclerView recyclerView, int index) {
        return recyclerView.getChildCount() > index ? recyclerView.getChildAt(index) : recyclerView;
    }

    public static IOverScrollDecor setup(ScrollView scrollView) {
        return OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    public static IOverScrollDecor setup(RecyclerView recyclerView) {
        return setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    /** The same as setUpOverScroll (the content preview's name). */
    public static IOverScrollDecor configure(RecyclerView recyclerView, int orientation) {
        return setUpOverScroll(recyclerView, orientation);
    }

    /** orientation: OverScrollDecoratorHelper's ORIENTATION_VERTICAL (0) or ORIENTATION_HORIZONTAL (1). */
    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        return OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation);
    }

    /** The lists' default over-scroll in the given orientation (= setUpOverScroll). */
    public static IOverScrollDecor applyDefaults(RecyclerView recyclerView, int orientation) {
        return setUpOverScroll(recyclerView, orientation);
    }
}
