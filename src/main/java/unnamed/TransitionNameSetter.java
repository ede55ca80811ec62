/*
 * Runnable that remaps the transition names of a list of views: each view's current name is looked
 * up in the map, and the mapped value becomes its new name.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameSetter implements Runnable {

    public final ArrayList views;
    public final Map nameMap;

    public TransitionNameSetter(TransitionHelper transitionHelper, ArrayList arrayList, Map map) {
        this.views = arrayList;
        this.nameMap = map;
    }

    public void run() {
        int size = this.views.size();
        for (int i = 0; i < size; i++) {
            View view = (View) this.views.get(i);
            String transitionName = ViewUtils.getTransitionName(view);
            int sdkVersion = Build.VERSION.SDK_INT;
            // A current name with no entry in the map sets the view's transition name to null.
            view.setTransitionName((String) this.nameMap.get(transitionName));
        }
    }
}
