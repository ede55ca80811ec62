package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;

/**
 * The wallet banner's button: tells the reader how to earn ecoins.
 */
public final class BannerClickHandler {
    private BannerClickHandler() {
    }

    public static void showRewardInfo(WalletAllFragment.FragmentProvider provider, View view) {
        InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
        builder.title = "Ecoins";
        InfoDialog.InfoDialogBuilder.setMessage(builder, view.getResources().getString(R.string.wallet_rewards_info));
        InfoDialog dialog = new InfoDialog();
        dialog.params = builder;
        try {
            dialog.show(provider.getFragment().getChildFragmentManager(), dialog.getTag());
        } catch (Exception e) {
            // The dialog is skipped if it cannot be shown.
        }
    }
}
