package unnamed;

/**
 * A page of the Paths tab (PathsFragment) with the books of one genre (a section's title).
 */
public class RelatedContentPage implements FragmentCallbacks {
    public final PathsFragment fragment;
    public final String genre;

    public RelatedContentPage(PathsFragment fragment, String genre) {
        this.fragment = fragment;
        this.genre = genre;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return RelatedContentFragment.newGenreInstance(genre, null);
    }
}
