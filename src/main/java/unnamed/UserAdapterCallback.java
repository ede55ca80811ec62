package unnamed;

/**
 * The contacts list's paging: a retry reads the contacts again; messages go to the view model.
 */
public class UserAdapterCallback implements PaginatedModelAdapter.ErrorListener {
    public final ContactsFragment fragment;

    public UserAdapterCallback(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.getViewModel().loadContacts(fragment.requireActivity());
    }

    @Override
    public void onMessage(String message) {
        fragment.getViewModel().showError(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
    }
}
