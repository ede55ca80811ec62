package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A one-time tip that points the user at views of a screen, one target after the other. Each tip
 * has a key; once its targets were shown the key is stored and the tip is not shown again.
 */
public class TooltipView {
    public static final String PREFERENCES = "tooltips";

    public final Context context;
    public String key;
    public String text;
    /** What the tip says where a target has no description of its own (the same as text). */
    public String message;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(androidx.fragment.app.Fragment fragment) {
        this(fragment.requireContext(), null);
    }

    public TooltipView(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean shouldShow(Context context, String key) {
        return !getPreferences(context).getBoolean(key, false);
    }

    public String getKey() {
        return key != null ? key : text != null ? text : message;
    }

    public boolean shouldShow() {
        return getKey() == null || shouldShow(context, getKey());
    }

    public boolean canShow() {
        return shouldShow();
    }

    /** Shows the targets one after the other, then remembers that this tip was seen. */
    public void show(Activity activity, Target[] targets) {
        if (activity == null || activity.isFinishing() || !shouldShow()) return;
        if (getKey() != null) getPreferences(activity).edit().putBoolean(getKey(), true).apply();
        showFrom(activity, targets, 0);
    }

    private void showFrom(Activity activity, Target[] targets, int index) {
        if (index >= targets.length || activity.isFinishing()) return;
        Target target = targets[index];
        new AlertDialog.Builder(activity)
                .setIcon(target.icon)
                .setTitle(target.title)
                .setMessage(target.description != null ? target.description : text != null ? text : message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> showFrom(activity, targets, index + 1))
                .show();
    }

    /** A view a tip points at, with what the tip says about it. */
    public static class Target {
        public final View view;
        public Drawable icon;
        public String title;
        public String description;

        public Target(View view) {
            this.view = view;
        }
    }

    public static class Step extends Target {
        public Step(View view) {
            super(view);
        }
    }

    public static class Item extends Target {
        public Item(View view) {
            super(view);
        }
    }
}
