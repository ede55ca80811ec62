package unnamed;

/**
 * The reader's library, opened from the side panel: the book list of type 4, the user's
 * bookmarked books and contents.
 */
public class LibraryFragment extends BookListFragment {

    public LibraryFragment() {
        setArguments(BookListFragment.newArguments(4));
    }
}
