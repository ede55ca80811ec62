/*
 * Clickable text span whose onClick opens a fixed payment-policy web address in a custom tab
 * through AppUtils.openCustomTab, using the context obtained from the held PremiumLauncher.
 */
package unnamed;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class PaymentPolicySpan extends ClickableSpan
{

    public final PremiumLauncher fragment;

    public PaymentPolicySpan(PremiumLauncher fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget)
    {
        AppUtils.openCustomTab(fragment.requireContext(), Uri.parse("https://policyhub.example/payment-policy?source=mobile_app"));
    }
}
