package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

/**
 * View helpers: view lookups, visibility switches, tints and sizes.
 */
public final class ViewUtils {
    private ViewUtils() {}

    /** Converts density-independent pixels to whole pixels. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static String getTransitionName(View view) {
        return ViewCompat.getTransitionName(view);
    }

    public static boolean isLaidOut(View view) {
        return ViewCompat.isLaidOut(view);
    }

    /** Opens the address in the app that handles it. */
    public static void openUrl(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    /** The view's background tint list, or null when none is set. */
    public static ColorStateList getTintList(View view) {
        return ViewCompat.getBackgroundTintList(view);
    }

    public static void saveAttributeDataForStyleable(View view, Context context, int[] styleable,
            AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray,
                defStyleAttr, defStyleRes);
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
