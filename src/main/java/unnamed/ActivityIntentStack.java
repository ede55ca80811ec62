package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A class that stacks activities together
 */
public final class ActivityIntentStack implements Iterable<Intent> {

    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;


    /**
     * Instantiate a new ActivityIntentStack object
     *
     * @param context used to fetch {@link PackageManager}
     */
    public ActivityIntentStack(Context context) {
        this.context = context;
    }

    /**
     * Add the activity's parent intent and its ancestors to the activity stack.
     *
     * @param activity the activity whose parents are added
     * @return this instance of activity intent stack
     */
    public ActivityIntentStack addActivity(Activity activity) {
        Intent parent = null;
        if (activity instanceof ParentIntentSource) {
            parent = ((ParentIntentSource) activity).getParentIntent();
        }
        if (parent == null) {
            parent = BindingAdapters.getParentActivityIntent(activity);
        }
        if (parent != null) {
            ComponentName component = parent.getComponent();
            if (component == null) {
                component = parent.resolveActivity(context.getPackageManager());
            }
            // Every ancestor is inserted at the same index, so each goes before the one found
            // before it and the chain ends up root-first, followed by the parent itself.
            int insertAt = intents.size();
            try {
                Intent next = BindingAdapters.getParentComponentIntent(context, component);
                while (next != null) {
                    intents.add(insertAt, next);
                    next = BindingAdapters.getParentComponentIntent(context, next.getComponent());
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                // An unresolvable component in the chain is logged and rethrown as
                // IllegalArgumentException, leaving any ancestors already added in the list.
                throw new IllegalArgumentException(e);
            }

            // Finally add the original intent
            intents.add(parent);
        }
        return this;
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }

    public interface ParentIntentSource {
        Intent getParentIntent();
    }
}
