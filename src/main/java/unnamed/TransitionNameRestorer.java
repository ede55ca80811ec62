/*
 * Runnable that renames shared-element views using a map from original name to current name: each
 * view whose transition name equals a map value gets that entry's key. Example: the map
 * {"hero"→"hero_1"} turns a view named "hero_1" into "hero".
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class TransitionNameRestorer implements Runnable {

    public final ArrayList sharedElements;
    public final Map namesMap;

    public TransitionNameRestorer(ViewTransitionBuilder viewTransitionBuilder, ArrayList sharedElements, Map names) {
        this.sharedElements = sharedElements;
        this.namesMap = names;
    }

    @Override
    public void run() {
        for (int i = 0, size = sharedElements.size(); i < size; i++) {
            View view = (View) sharedElements.get(i);

            String currentName = TransitionNames.getTransitionName(view);
            // Views with no transition name are left alone; a named view whose name matches no
            // value gets null.
            if (currentName != null) {
                String originName = null;
                Set<Map.Entry<String, String>> entrySet = namesMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    if (currentName.equals(entry.getValue())) {
                        originName = entry.getKey();
                        break;
                    }
                }

                view.setTransitionName(originName);
            }
        }
    }
}
