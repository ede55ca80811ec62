package unnamed;

/**
 * The screen that holds a pager and hands each page a listener for its own selection
 * (PagerPageChangeListener).
 */
public interface PagerOwner {
}
