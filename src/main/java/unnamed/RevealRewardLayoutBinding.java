/*
 * Binds a RewardViewModel to the reward screen. Bit 0x1 marks a new view model and bit 0x2 a
 * change in the observed ticket count; invalidateAll sets both. On a new view model
 * executeBindings re-registers the ticket LiveData as observed field 0 and rewires the claim
 * button; on either bit it rewrites the tickets-left text from the LiveData's current value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The binding of reveal_reward_layout (RevealRewardFragment): the reward cards, the tickets
 * left, and the reset and claim buttons; claim asks the view model to claim the picked reward.
 */
public class RevealRewardLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 follow the root at 0, hence the size 9 below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headerText, 1);
        sViewsWithIds.put(R.id.ticketText, 2);
        sViewsWithIds.put(R.id.rewardShimmerHolder, 3);
        sViewsWithIds.put(R.id.rewardShimmer, 4);
        sViewsWithIds.put(R.id.rewardHolder, 5);
        sViewsWithIds.put(R.id.rewardsList, 6);
        sViewsWithIds.put(R.id.resetButton, 7);
        sViewsWithIds.put(R.id.claimButton, 8);
    }

    public final View root;
    public final TextView headerText;
    public final TextView ticketText;
    public final View rewardShimmerHolder;
    public final ShimmerFrameLayout rewardShimmer;
    public final View rewardHolder;
    public final RecyclerView rewardsList;
    public final TextViewRichDrawable resetButton;
    public final TextViewRichDrawable claimButton;
    public RewardViewModel mViewModel;
    /**
     * -1 sets both bits, so the first rebind registers the LiveData and fills the text.
     */
    public long mDirtyFlags = -1L;

    public RevealRewardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RevealRewardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field: slot 0, the ticket-count LiveData registered in executeBindings.
        super(bindingComponent, root, 1);
        this.root = (View) bindings[0];
        this.headerText = (TextView) bindings[1];
        this.ticketText = (TextView) bindings[2];
        this.rewardShimmerHolder = (View) bindings[3];
        this.rewardShimmer = (ShimmerFrameLayout) bindings[4];
        this.rewardHolder = (View) bindings[5];
        this.rewardsList = (RecyclerView) bindings[6];
        this.resetButton = (TextViewRichDrawable) bindings[7];
        this.claimButton = (TextViewRichDrawable) bindings[8];
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(@Nullable RewardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 is both bits, forcing the registration and the text together.
            mDirtyFlags = 0x3L;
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
        // Local field 0 is the ticket LiveData; its change sets 0x2, and returning true makes the
        // framework request a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the lambda below keeps this view model even if setViewModel
        // replaces it later.
        RewardViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // Passing null when there is no view model unregisters the previous LiveData, so its
            // later changes no longer dirty this binding.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getTicketCount());
            claimButton.setOnClickListener(viewModel == null ? null : v -> viewModel.claimReward(v.getContext()));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a count of 3 the text is reward_tickets_left formatted with 3; with no view
            // model or no value yet it is cleared.
            Integer tickets = viewModel == null ? null : viewModel.getTicketCount().getValue();
            ticketText.setText(tickets == null ? null : ticketText.getResources().getString(R.string.reward_tickets_left, tickets));
        }
    }
}
