/*
 * Fragment callbacks for the wallet screen that send the user to the coin shop in two ways. An
 * observed shop-state event opens it, and on start an action button labelled with the buy-ecoins
 * string is shown on the router entry for the view model class.
 */
package unnamed;

import com.evrovan.erudirereader.R;

public class EcoinsPurchasePrompt implements FragmentCallbacks {
    public final DashboardHost host;
    public final Class viewModelClass;

    public EcoinsPurchasePrompt(DashboardHost host, Class viewModelClass) {
        this.host = host;
        this.viewModelClass = viewModelClass;
    }

    @Override
    public void onViewCreated(BaseFragment fragment) {
        WalletAllFragment ecoinsFragment = (WalletAllFragment) fragment;
        ecoinsFragment.getViewModel().getCoinShopState().observe(fragment.getViewLifecycleOwner(), coinShopDisabled -> {
            // An event already marked handled is skipped, and the shop opens only when the event's
            // content is true.
            if (!coinShopDisabled.handled && coinShopDisabled.getContent().booleanValue()) {
                host.router.openShop();
            }
        });
    }

    @Override
    public void onStart() {
        DashboardHost.showAction(host.router.findEntry(viewModelClass), new DashboardHost.ActionButton(false, DashboardHost.getContext(host).getString(R.string.buy_ecoins),
                (view) -> {
                    host.router.openShop();
                }));
    }
}
