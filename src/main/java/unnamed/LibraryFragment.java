package unnamed;

/**
 * The reader's library, opened from the side panel: a pager of the book lists (BookListFragment)
 * and insight lists (InsightListFragment) that LibraryCallbacks gives it, one a tab of the host's header.
 */
public class LibraryFragment extends ViewPagerFragment {
}
