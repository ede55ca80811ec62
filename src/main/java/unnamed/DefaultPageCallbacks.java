package unnamed;

/**
 * The page callbacks of PagerFragment's pages other than the book editor: the page's fragment is a
 * new instance of its class (public no-argument constructor), with no arguments.
 */
public class DefaultPageCallbacks implements FragmentCallbacks {
    public final PagerFragment host;

    public DefaultPageCallbacks(PagerFragment host) {
        this.host = host;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        try {
            return pageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create page " + pageClass.getName(), e);
        }
    }
}
