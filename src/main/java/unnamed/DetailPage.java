package unnamed;

/**
 * A page of the Paths tab (PathsFragment) with one read path's section.
 */
public class DetailPage implements FragmentCallbacks {
    public final PathsFragment fragment;
    public final String readPath;

    public DetailPage(PathsFragment fragment, String readPath) {
        this.fragment = fragment;
        this.readPath = readPath;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return DetailFragment.newInstance(readPath);
    }
}
