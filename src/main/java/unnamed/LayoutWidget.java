package unnamed;

/**
 * A widget placed in the layout's widget tree; claimedByHelper is set once a helper widget has
 * taken it as one of its children.
 */
public class LayoutWidget extends Widget {
    public boolean claimedByHelper = false;
}
