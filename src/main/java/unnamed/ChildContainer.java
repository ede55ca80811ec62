/*
 * Keeps child widgets in an array that grows on demand and walks them to gather callbacks.
 * gatherInto first adds every child to diff, then lets BindingAdapters.collect work on each child
 * with the same flag, list and diff.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ChildContainer extends LayoutWidget implements NodeVisitor {

    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    public void addChild(LayoutWidget widget) {
        // Self and null are skipped; the same widget may still be added more than once.
        if (widget == this || widget == null) {
            return;
        }
        int newSize = childCount + 1;
        if (newSize > children.length) {
            // Doubling keeps appends cheap: with the starting capacity of 4, the fifth child grows
            // the array to 8.
            children = Arrays.copyOf(children, children.length * 2);
        }
        children[childCount] = widget;
        childCount = newSize;
    }

    public void gatherInto(ArrayList<WidgetCallback> into, int flag, WidgetCallback diff) {
        for (int childIdx = 0; childIdx < childCount; childIdx++) {
            diff.add(children[childIdx]);
        }
        for (int nodeIdx = 0; nodeIdx < childCount; nodeIdx++) {
            BindingAdapters.collect(children[nodeIdx], flag, into, diff);
        }
    }

    @Override
    public void accept(VisitorContext context) {

    }


}
