package unnamed;

/** The animations cached for one view's state (ViewStateHolder). */
public class ViewAnimationCache {
}
