package unnamed;

import android.view.View;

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
}
