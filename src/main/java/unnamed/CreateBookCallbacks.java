package unnamed;

import android.os.Bundle;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.R;

/**
 * The CreateBookFragment page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is a CreateBookFragment for the book (a new book when it is null).
 */
public class CreateBookCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final BooksModel book;

    public CreateBookCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, BooksModel book) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.book = book;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_create_book);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BOOK_EXTRA", book);
        return BaseFragment.newInstance(CreateBookFragment.class, bundle);
    }
}
