package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

/**
 * View lookups and visibility switches.
 */
public final class ViewUtils2 {

    private ViewUtils2() {
    }

    public static View viewOf(View parent, int id) {
        return parent.findViewById(id);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** A filter that tints a view's drawable with a colour resource. */
    public static ColorFilter tintFilter(View view, int colorRes) {
        return new PorterDuffColorFilter(ContextCompat.getColor(view.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static void setTint(ImageView view, int colorRes) {
        view.setColorFilter(tintFilter(view, colorRes));
    }

    /** Animates the next layout change of the group's children. */
    public static void animateLayoutChanges(ViewGroup group) {
        TransitionManager.beginDelayedTransition(group);
    }

    public static float dpToPx(View view, int dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
