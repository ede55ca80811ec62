/*
 * Supplies the hosted page for the topic detail screen: a WalletAllFragment, whose close event
 * sends the activity back. On start, it shows and then locks the scroll behavior, offsets content
 * by the toolbar height, hides the two toolbar actions and sets the buy-ecoins title.
 * onFragmentReady casts its fragment to WalletAllFragment, which matches what createFragment
 * returns.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class TopicDetailPresenter implements FragmentCallbacks {


    public final TopicDetailActivity activity;

    public TopicDetailPresenter(TopicDetailActivity activity) {
        this.activity = activity;
    }

    /** The wallet page (buy ecoins). */
    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // pageClass is not consulted; the page is always a WalletAllFragment created with null
        // arguments.
        return BaseFragment.newInstance(WalletAllFragment.class, null);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        WalletAllFragment walletAllFragment = (WalletAllFragment) fragment;
        // Tying the observer to the fragment's view lifecycle owner stops delivery once that view
        // is destroyed.
        walletAllFragment.getWalletViewModel().getCloseEvent().observe(walletAllFragment.getViewLifecycleOwner(), event -> {
            // Only an event not yet marked handled and carrying true triggers back navigation.
            if (!event.handled && event.getContent()) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        // The toolbar is shown before the behavior is disabled, so it stays visible and scrolling
        // cannot hide it while the wallet page is open.
        activity.getScrollBehavior().show(true);
        activity.getScrollBehavior().enabled = false;
        activity.setToolbarOffset(activity.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));


        // Hide toolbar actions
        HelperMethodUtil.setVisibility(View.GONE, activity.binding.primaryAction, activity.binding.secondaryAction);
        activity.binding.toolbarTitle.setText(activity.getResources().getString(R.string.buy_ecoins));
    }
}
