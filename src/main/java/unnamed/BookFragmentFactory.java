/*
 * Supplies the fragment shown by a PagerFragment host: a CreateBookFragment carrying the host's
 * current book. Once the fragment is ready, its create result is observed so the host's
 * dialog-shown flag can be cleared. The other lifecycle callbacks pass straight to
 * FragmentCallbacksDefaults.
 */
package unnamed;

import android.os.Bundle;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

public class BookFragmentFactory implements FragmentCallbacks {

    public final PagerFragment host;

    public BookFragmentFactory(PagerFragment host) {
        this.host = host;
    }

    @Override
    public void onCreate() {
        FragmentCallbacksDefaults.onCreate(this);
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragment) {

        // The requested fragment class is ignored; a CreateBookFragment is always built, loaded
        // with the book the host view model holds at this moment.
        BooksModel book = host.viewModel.getBook();

        CreateBookFragment createBookFragment = new CreateBookFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BOOK_EXTRA", book);
        createBookFragment.setArguments(bundle);

        return createBookFragment;
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {

        // The cast assumes the fragment came from createFragment; any other type throws
        // ClassCastException.
        CreateBookFragment createBookFragment = (CreateBookFragment) fragment;

        // Observing with the view lifecycle owner needs the fragment's view to exist, so this must
        // run after the view is created.
        createBookFragment.getViewModel().getCreateResult().observe(createBookFragment.getViewLifecycleOwner(), booleanEvent -> {

            // The handled flag is checked first, and a null content also skips the reset, so only
            // an unhandled non-null result hides the dialog.
            if (!booleanEvent.handled && booleanEvent.getContentIfNotHandled() != null) {
                host.viewModel.setDialogShown(false);
            }

        });


    }

    @Override
    public void bindFragment(BaseFragment fragment) {
        FragmentCallbacksDefaults.onFragmentCreated(this, fragment);
    }

    @Override
    public void onFragmentDetached(BaseFragment fragment) {
        FragmentCallbacksDefaults.onFragmentDestroyed(this, fragment);
    }

    @Override
    public void onComplete() {
        FragmentCallbacksDefaults.onComplete(this);
    }

    @Override
    public void onStart() {
        FragmentCallbacksDefaults.onStart(this);
    }
}
