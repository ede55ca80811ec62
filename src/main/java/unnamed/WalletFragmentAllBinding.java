/*
 * Data binding for the full wallet page. It takes the plain views from the slots that mapBindings
 * fills. For the banner, the reading challenge, the reward card, the store sections and the
 * footer, it inflates each part's layout into its holder view and wraps that layout in the part's
 * own binding. The constructor builds the parts in slot order and ends with invalidateAll. The
 * page's own flags only track whether a view model was set, and executeBindings clears them and
 * writes to no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of wallet_fragment_all (WalletAllFragment): the balance banner, the reading challenge, the rewarded-ads card, energy refills, the ecoin store with the transactions, and the referral footer.
 */
public class WalletFragmentAllBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slots 1, 3, 4, 11 and 14 hold
     * the container views that the parts are inflated into.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bannerLayout, 1);
        sViewsWithIds.put(R.id.fastPassInfoButton, 2);
        sViewsWithIds.put(R.id.readingChallengeLayout, 3);
        sViewsWithIds.put(R.id.rewardLayout, 4);
        sViewsWithIds.put(R.id.energyCountText, 5);
        sViewsWithIds.put(R.id.energySubtitleText, 6);
        sViewsWithIds.put(R.id.energyCountdownText, 7);
        sViewsWithIds.put(R.id.energyButton, 8);
        sViewsWithIds.put(R.id.watchAdButton, 9);
        sViewsWithIds.put(R.id.primaryList, 10);
        sViewsWithIds.put(R.id.sectionsLayout, 11);
        sViewsWithIds.put(R.id.secondaryList, 12);
        sViewsWithIds.put(R.id.needToKnowButton, 13);
        sViewsWithIds.put(R.id.footerLayout, 14);
    }

    public final View root;
    /**
     * The same view as root, kept under a second name.
     */
    public final View rootLayout;
    public final WalletBannerBinding bannerLayout;
    public final com.google.android.material.button.MaterialButton fastPassInfoButton;
    public final ReadingChallengeBinding readingChallengeLayout;
    public final WalletRewardBinding rewardLayout;
    public final android.widget.TextView energyCountText;
    public final android.widget.TextView energySubtitleText;
    public final android.widget.TextView energyCountdownText;
    public final com.google.android.material.button.MaterialButton energyButton;
    public final com.google.android.material.button.MaterialButton watchAdButton;
    public final androidx.recyclerview.widget.RecyclerView primaryList;
    public final WalletSectionsBinding sectionsLayout;
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    public final com.google.android.material.button.MaterialButton needToKnowButton;
    public final ReferralProgressBinding footerLayout;
    public WalletViewModel viewModel;
    /**
     * Bit 0x1 marks a new view model. Starting with every bit set leaves a rebind pending from
     * construction.
     */
    public long mDirtyFlags = -1L;

    /** Inflates a part's layout into its holder (the view in slot index). */
    public static View part(Object[] bindings, int layoutId, int index) {
        android.view.ViewGroup holder = (android.view.ViewGroup) bindings[index];
        // Inflating with attachToRoot false and then calling addView gives the part layout params
        // from the holder and adds it as the holder's last child.
        View view = android.view.LayoutInflater.from(holder.getContext()).inflate(layoutId, holder, false);
        holder.addView(view);
        return view;
    }

    public WalletFragmentAllBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus the 14 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private WalletFragmentAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing itself.
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.rootLayout = this.root;
        // Each part binding is built on a freshly inflated layout, so the part's own constructor
        // maps its views and tags that layout with itself.
        this.bannerLayout = new WalletBannerBinding(bindingComponent, part(bindings, R.layout.wallet_banner_layout, 1));
        this.fastPassInfoButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.readingChallengeLayout = new ReadingChallengeBinding(bindingComponent, part(bindings, R.layout.reading_challenge_layout, 3));
        this.rewardLayout = new WalletRewardBinding(bindingComponent, part(bindings, R.layout.wallet_reward_layout, 4));
        this.energyCountText = (android.widget.TextView) bindings[5];
        this.energySubtitleText = (android.widget.TextView) bindings[6];
        this.energyCountdownText = (android.widget.TextView) bindings[7];
        this.energyButton = (com.google.android.material.button.MaterialButton) bindings[8];
        this.watchAdButton = (com.google.android.material.button.MaterialButton) bindings[9];
        this.primaryList = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.sectionsLayout = new WalletSectionsBinding(bindingComponent, part(bindings, R.layout.wallet_sections_layout, 11));
        this.secondaryList = (androidx.recyclerview.widget.RecyclerView) bindings[12];
        this.needToKnowButton = (com.google.android.material.button.MaterialButton) bindings[13];
        this.footerLayout = new ReferralProgressBinding(bindingComponent, part(bindings, R.layout.wallet_footer_layout, 14));
        this.root.setTag(null);
        // The tag lets code that holds only the root view reach this binding.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(@Nullable WalletViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock ends the pending state; no view is
            // written here.
            mDirtyFlags = 0;
        }
    }
}
