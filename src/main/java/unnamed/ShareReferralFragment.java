/*
 * Fills the referral sharing screen once its view exists. The share buttons hand off to
 * DeepLinkHelper, and tapping the invite link copies it to the clipboard. The texts and progress
 * bar come from the remote config gift amount and the user's referred count, measured against a
 * fixed goal of 5.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ShareReferralFragment extends BaseFragment {
    public SharePageLayoutBinding binding;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        this.binding = (SharePageLayoutBinding) DataBindingUtil.inflate(inflater,
                R.layout.share_page_layout, container, false);
        return this.binding.getRoot();
    }
    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.binding.smsButton.setOnClickListener(view1 -> DeepLinkHelper.shareViaSms(requireActivity()));
        this.binding.shareLinkButton.setOnClickListener(view12 -> DeepLinkHelper.shareReferralLink(view12.getContext()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Get ");
    
        // Gift text reads "Get <amount> coins for free", where the amount comes from the remote
        // config key "referral_gift" and is formatted by HelperMethodUtil.
        spannableStringBuilder.append(HelperMethodUtil.formatNumber(RemoteConfig.getInstance().getLong("referral_gift"))).append(" ");
        spannableStringBuilder.append("coins for free");
        this.binding.giftText.setText(spannableStringBuilder);
        this.binding.inviteLinkText.setText(UserUtils.getInviteLink());
        OverScrollDecoratorHelper.setUpOverScroll(this.binding.friendsList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        this.binding.whatsAppButton.setOnClickListener(view13 -> DeepLinkHelper.shareToWhatsApp(requireActivity()));
        // Progress text is "<referred>/5", for example "3/5".
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(String.valueOf(UserUtils.getReferredCount()));
        spannableStringBuilder2.append("/").append((CharSequence)String.valueOf(5));
        this.binding.progressText.setText(spannableStringBuilder2);
        this.binding.inviteLinkText.setOnClickListener(view14 -> HelperMethodUtil.copyToClipboard(requireContext(), UserUtils.getInviteLink(), true));
        this.binding.rewardText.setText("Get coins for every ".concat(String.valueOf(5).concat(" friends that joins Lumenbook")));
        // Below the goal, the gift icon bounces once now and again on each tap.
        if (UserUtils.getReferredCount() < 5) {
            YoYo.with(Techniques.Bounce).playOn(this.binding.giftIcon);
            this.binding.giftIcon.setOnClickListener(view15 -> YoYo.with(Techniques.Bounce).playOn(this.binding.giftIcon));
        }
        // Percentage of the goal: 3 referrals give 3 / 5 * 100 = 60.
        this.binding.progressBar.setProgress(((float)UserUtils.getReferredCount() / (5 * 1.0f)) * 100.0f);
    }
}
