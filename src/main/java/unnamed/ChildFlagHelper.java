/*
 * Marks each non-null child among the first childCount slots as claimed by a helper when visited;
 * the visitor context is never read.
 */
package unnamed;

public class ChildFlagHelper extends ChildContainer {
    public boolean needsLayout = false;

    @Override
    public void accept(VisitorContext visitorContext) {
        for (int i = 0; i < childCount; i++) {
            LayoutWidget constraintWidget = children[i];
            if (constraintWidget != null) {
                constraintWidget.claimedByHelper = true;
            }
        }
    }
}
