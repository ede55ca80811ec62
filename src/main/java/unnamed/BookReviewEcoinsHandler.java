/*
 * Supplies and wires a wallet page inside the book review activity. It creates the fragment,
 * observes the fragment's purchase event to leave the screen, and sets the toolbar title when the
 * page starts.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

public class BookReviewEcoinsHandler implements FragmentCallbacks {

    public final BookReviewActivity activity;

    public BookReviewEcoinsHandler(BookReviewActivity bookReviewActivity) {
        this.activity = bookReviewActivity;
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // Ignores pageClass and always builds a WalletAllFragment with no arguments.
        return BaseFragment.newInstance(WalletAllFragment.class, null);
    }

    @Override
    public void onFragmentReady(BaseFragment baseFragment) {
        // The cast relies on createFragment having produced a WalletAllFragment. The observer is
        // tied to the fragment's view lifecycle owner, so it stops with that view.
        WalletAllFragment walletAllFragment = (WalletAllFragment) baseFragment;
        walletAllFragment.getWalletViewModel().getPurchaseEvent().observe(
                walletAllFragment.getViewLifecycleOwner(),
                booleanBooleanPair -> {
                    // Leaves the screen when an unhandled event carries true.
                    if (!booleanBooleanPair.handled) {
                        if (booleanBooleanPair.getContent()) {
                            activity.onBackPressed();
                        }
                    }
                });

    }

    @Override
    public void onStart() {
        // The title comes from the buy_ecoins string resource.
        activity.binding.toolbarTitle.setText(activity.getResources().getString(R.string.buy_ecoins));
    }


}
