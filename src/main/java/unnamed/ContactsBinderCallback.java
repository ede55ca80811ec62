package unnamed;

/**
 * Marks the contacts list loaded once a load ends.
 */
public class ContactsBinderCallback extends LoadListener<Void> {
    public final ContactsFragment fragment;

    public ContactsBinderCallback(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.getViewModel().loadedEvent.setValue(new Event<>(true));
    }
}
