/*
 * Drives the wallet's rewarded-ads widget. It counts watched ads in the preference key
 * "adsWatchCount", capped at maxAdsWatch, and shows the count as a progress bar and as a counter
 * on the button. onWatchAdsClick asks the wallet view model to load an ad, passing a
 * ReferenceLoadTask that carries this helper, the provider, the gift amount and the binding.
 * incrementAdsWatchCount writes the key and updateAdsProgress reads it. showRewardDialog builds an
 * info dialog that explains the reward.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class RewardedAdsDialogHelper {
    /**
     * Upper limit on watched ads. Both the stored count and the displayed progress are clamped to
     * it.
     */
    public int maxAdsWatch = 5;

    public void onWatchAdsClick(final WalletAllFragment.FragmentProvider provider, final String text, final long giftNum, final WalletRewardBinding binding, View view) {
        provider.getFragment().getWalletViewModel().loadRewardedAd(new ReferenceLoadTask(this, text, provider, giftNum, binding));
    }

    public static void showRewardDialog(long giftNum, final WalletAllFragment.FragmentProvider provider, final View v) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Watch rewarded ads and get bonus gifts.");
        spannableStringBuilder.append("For each ads you watch, you get a total of ")
                .append(AppUtils.boldSpannable(HelperMethodUtil.formatNumber(giftNum)));
        // The second space is a placeholder character that the coin image span below covers.
        spannableStringBuilder.append("  ");
        Drawable drawable = HelperMethodUtil.loadDrawable(provider.getFragment().getContext(), R.drawable.ic_coin);
        if (drawable != null){
            int scaledSize = AppUtils.dpToPx(provider.getFragment().requireContext(), 12);
            drawable.setBounds(0,0,  scaledSize, scaledSize);
            // The span covers only the last character, the placeholder space, so the icon follows
            // the gift amount. If the drawable is null, the space stays as plain text.
            spannableStringBuilder.setSpan(new CenteredImageSpan(drawable), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(" Progress reset every 24 hours.");
        // The last 9 characters of the message are "24 hours.", so only that part is bolded.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStringBuilder.length() - 9,spannableStringBuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FragmentManager childFragmentManager = provider.getFragment().getChildFragmentManager();
        InfoDialog.InfoDialogBuilder infoDialogBuilder = new InfoDialog.InfoDialogBuilder();
        infoDialogBuilder.title = "Need To Know";
        InfoDialog.InfoDialogBuilder.setMessage(infoDialogBuilder, spannableStringBuilder);
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.params = infoDialogBuilder;
        infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(infoDialogBuilder));
        try {
            infoDialog.show(childFragmentManager, infoDialog.getTag());
        } catch (Exception e) {
            // Failures to show the dialog are ignored.
        }
    }

    public final void updateAdsProgress(WalletAllFragment.FragmentProvider provider, WalletRewardBinding binding) {
        int adsWatchCount = PreferenceStore.getInstance(provider.getFragment().requireContext()).preferences.getInt("adsWatchCount", 0);
        // Clamping means a stored value above the cap still shows as a full bar and "5/5".
        adsWatchCount = Math.min(adsWatchCount, maxAdsWatch);

        // For example, 3 of 5 gives 60.0. Multiplying by 1.0f makes the division a float division;
        // integer division would give 0.
        float progrs = (adsWatchCount / (maxAdsWatch * 1.0f)) * 100f;
        binding.progressBar.setProgress(progrs);

        // For example, the button reads "Watch Ads Now 3/5" with "3/5" in bold.
        SpannableString watchCount = new SpannableString(adsWatchCount + "/" + maxAdsWatch);
        watchCount.setSpan(new StyleSpan(Typeface.BOLD), 0, watchCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder label = new SpannableStringBuilder("Watch Ads Now ");
        label.append(watchCount);
        binding.richButton.setText(label);

        // This method only ever disables the button and never enables it again.
        if (adsWatchCount >= maxAdsWatch)
            binding.richButton.setEnabled(false);
    }

    public final void incrementAdsWatchCount(WalletAllFragment.FragmentProvider provider) {
        int adsWatchCount = PreferenceStore.getInstance(provider.getFragment().requireContext()).preferences.getInt("adsWatchCount", 0);
        adsWatchCount++;
        // Increments and then clamps, so at the cap repeated calls keep storing 5.
        adsWatchCount = Math.min(adsWatchCount, maxAdsWatch);

        PreferenceStore preferenceStore = PreferenceStore.getInstance(provider.getFragment().requireContext());
        preferenceStore.editor.putInt("adsWatchCount", adsWatchCount);
        preferenceStore.editor.apply();
    }
}
