/*
 * Stateless shared click listener that shares a referral link using the clicked view's context.
 * The private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import android.view.View;

public final class ViewContextClickListener implements View.OnClickListener {
    public static final ViewContextClickListener INSTANCE = new ViewContextClickListener();

    private ViewContextClickListener() {
    }

    @Override
    public final void onClick(View v) {
        DeepLinkHelper.shareReferralLink(v.getContext());
    }
}
