package unnamed;

/**
 * Once the user confirmed deleting the book of a book info screen (and it was marked for deletion),
 * the screen's activity closes: there is nothing left to manage.
 */
public class BookDeletedHandler extends ConfirmCallback {
    public final DraftListFragment fragment;

    public BookDeletedHandler(DraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Object item) {
        if (fragment.getActivity() != null) fragment.requireActivity().finish();
    }
}
