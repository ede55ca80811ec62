package unnamed;

/**
 * A page of the Paths tab (MainFragment2) with the books of one genre (a section's title).
 */
public class RelatedContentPage implements FragmentCallbacks {
    public final MainFragment2 fragment;
    public final String genre;

    public RelatedContentPage(MainFragment2 fragment, String genre) {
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
