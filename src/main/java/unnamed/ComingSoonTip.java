package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A tip about a control, shown once under its key (the key names the user too): its title and
 * description, with the control's icon.
 */
public class ComingSoonTip {
    public static final String PREFERENCES = "tips";
    public final SharedPreferences preferences;
    public final String key;

    /** The control a tip is about. */
    public static class Target {
        public final View view;
        public Drawable icon;
        public String title;
        public String description;

        public Target(View view) {
            this.view = view;
        }
    }

    public ComingSoonTip(Context context, String key) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.key = key;
    }

    public boolean shouldShow() {
        return !preferences.getBoolean(key, false);
    }

    public void show(Activity activity, Target[] targets) {
        if (targets.length == 0 || activity.isFinishing()) return;
        preferences.edit().putBoolean(key, true).apply();
        Target target = targets[0];
        new AlertDialog.Builder(activity)
                .setIcon(target.icon)
                .setTitle(target.title)
                .setMessage(target.description)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
