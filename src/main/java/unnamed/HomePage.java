package unnamed;

/**
 * The Paths tab's root page (MainFragment2): the home feed.
 */
public class HomePage implements FragmentCallbacks {
    public final MainFragment2 fragment;

    public HomePage(MainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(HomeFragment.class, null);
    }
}
