package unnamed;

import android.widget.ScrollView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * A scroll view of the app's screens bounces at its ends (the overscroll-decor effect).
 */
public final class ScrollViewUtils {
    private ScrollViewUtils() {
    }

    public static IOverScrollDecor configure(ScrollView scrollView) {
        return OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }
}
