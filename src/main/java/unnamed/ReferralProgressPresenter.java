/*
 * Shows a user's referral progress toward a goal of 5: it sets the progress bar to a percentage
 * and the text to "Refer a friend now" followed by the count in bold.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.evrovan.erudirereader.model.user.remote.UserModel;

public class ReferralProgressPresenter {
    public ReferralProgressBinding binding;

    public final void updateReferralProgress(UserModel user) {
        final int referredCount = user.getReferredCount();
        final int goal = 5;
        float f = (float) referredCount;
        // For example, 3 referrals give 3/5 = 0.6, so progress is 60 and the label reads "3 / 5".
        float ratio = (f * 1.0f) / (goal * 1.0f);
        float progress = ratio * 100;
        binding.referralProgress.setProgress(progress);
        SpannableString referralCount = new SpannableString(referredCount + " / " + goal);
        // The bold span covers only the count, not the leading sentence.
        referralCount.setSpan(new StyleSpan(Typeface.BOLD),
                0, referralCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.referralText.setText(new SpannableStringBuilder("Refer a friend now ").append(referralCount));
    }
}
