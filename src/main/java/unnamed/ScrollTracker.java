package unnamed;

/**
 * Follows a scrolling view through its adapter.
 */
public class ScrollTracker {
    public final HasView view;

    public ScrollTracker(HasView view) {
        this.view = view;
    }
}
