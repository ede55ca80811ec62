/*
 * Shows a dialog of face-down reward cards that the user flips to reveal, with all state held in
 * RewardViewModel. onCreate obtains the view model and starts its session. onViewCreated wires
 * observers that build or refresh the card list, recolor the reset and claim buttons, toggle a
 * loading shimmer, toast errors, request a reward ad and open the claimed reward's dialog. Each
 * card is a RewardViewHolder whose clicks and flip callbacks report back to the enclosing
 * fragment's view model. Between onViewCreated and onDestroyView the fragment is registered with
 * the host BaseActivity's view model and forwards user updates to RewardViewModel.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.RewardModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.List;

public class RevealRewardFragment extends AppDialogFragment
        implements UserStatusViewModel.UserChangeListener
{
    public RewardViewModel viewModel;
    public RevealRewardLayoutBinding binding;
    public Bundle savedState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
        // recreation, while initSession runs on every onCreate.
        viewModel = new ViewModelProvider(this).get(RewardViewModel.class);
        viewModel.initSession();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.reveal_reward_layout, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the rewards observer can tell a fresh display (null) from a restored one and
        // animate only the first.
        this.savedState = savedInstanceState;
        binding.headerText.setSelected(true);
        binding.resetButton.setOnClickListener((v) -> viewModel.resetRewards(true));
        viewModel.getClaimedReward()
                .observe(this.getViewLifecycleOwner(), event -> {
                   if(!event.handled) {
                       RewardModel model = event.getContent();

                       RewardService
                               .showRewardDialog(model.getRewardType(),
                                       model.getReward(),
                                       requireActivity().getSupportFragmentManager());
                   }
                });

        viewModel.getInterceptEvent()
                .observe(this.getViewLifecycleOwner(), event -> {
                    if(!event.handled)
                    {
                        // A true content asks the view model to show a reward ad, which is the
                        // path reached when a card is tapped with no tickets left.
                        if(event.getContent())
                        {
                            viewModel.showRewardAd(new unnamed.Callback<BaseActivity>() {
                                @Override
                                public void onResult(BaseActivity activity) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    }
                });

        viewModel.getRewardsLoaded()
                .observe(this.getViewLifecycleOwner(), val -> {

                   // The first rewards-loaded signal builds the list: a wrapping flexbox layout,
                   // an adapter over viewModel.getRewards(), and a fetch if that list is still
                   // empty. Later signals only swap the items in and redraw.
                   if(binding.rewardsList.getAdapter() == null)
                   {
                       FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                       // Lets the flexbox layout manager recycle its child views when the
                       // RecyclerView detaches from the window.
                       layoutManager.setRecycleChildrenOnDetach(true);
                       layoutManager.setFlexWrap(FlexWrap.WRAP);

                       // The fall-down layout animation plays only without saved state, so a
                       // restored dialog shows its cards without animating them again.
                       if(savedState == null)
                       {
                           final Context context = binding.rewardsList.getContext();
                           final LayoutAnimationController controller =
                                   AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
                           binding.rewardsList.setLayoutAnimation(controller);
                           binding.rewardsList.scheduleLayoutAnimation();
                       }

                       // The factory ignores viewType and position, so every row is a
                       // reveal_item_layout card.
                       SimpleRecyclerAdapter<RewardModel>
                               adapter = new SimpleRecyclerAdapter<>((parent1, viewType, position) -> new RewardViewHolder(DataBindingUtil
                               .inflate(getLayoutInflater(), R.layout.reveal_item_layout, parent1, false)));

                       adapter.setItems(viewModel.getRewards());
                       adapter.lifecycleOwner = this.getViewLifecycleOwner();

                       RecyclerView rewardsView = binding.rewardsList;
                       adapter.attachTo(layoutManager, rewardsView);
                       rewardsView.setHasFixedSize(true);

                       // Fetching only when the list is empty avoids reloading rewards the view
                       // model already holds, for example after the view is recreated.
                       if(viewModel.getRewards().isEmpty())
                           viewModel.fetchRewards();

                       binding.rewardsList.setNestedScrollingEnabled(false);
                   }
                   else {
                      // Posting defers the swap to the list's message queue. notifyDataSetChanged
                      // then redraws every card.
                      binding.rewardsList.post(() -> {
                          SimpleRecyclerAdapter<RewardModel> adapter =
                                  (SimpleRecyclerAdapter<RewardModel>) binding.rewardsList.getAdapter();
                          adapter.setItems(viewModel.getRewards());
                          adapter.notifyDataSetChanged();
                      });
                   }
                });

        viewModel.getAllRevealed()
                .observe(getViewLifecycleOwner(), state -> {
                    // Change colors based on allRevealed

                    @AttrRes final int colorAttr = state?
                            R.attr.vectorColor : R.attr.disabledTextColor;

                    int color = HelperMethodUtil
                            .resolveThemeColor(this.requireContext(), colorAttr);

                    binding.resetButton.setTextColor(color);
                    binding.resetButton.setDrawableTint(color);
                });

        viewModel.getSelectedReward()
                .observe(getViewLifecycleOwner(), reward -> {
                    @AttrRes final int colorAttr = (reward != null) ?
                            R.attr.vectorColor : R.attr.disabledTextColor;

                    int color = HelperMethodUtil
                            .resolveThemeColor(this.requireContext(), colorAttr);

                    binding.claimButton.setTextColor(color);
                    binding.claimButton.setDrawableTint(color);
                    // Claiming needs a selected card, so the claim button is enabled and tinted
                    // exactly when the selected reward is non-null.
                    binding.claimButton.setEnabled(reward != null);
                });

        viewModel.getWonReward()
                .observe(this.getViewLifecycleOwner(), event -> {
                    if(!event.handled)
                    {
                        RewardModel model = event.getContent();
                        SimpleRecyclerAdapter<RewardModel>
                                adapter = (SimpleRecyclerAdapter<RewardModel>) binding.rewardsList.getAdapter();

                        if(adapter != null) {
                            // The won reward replaces the entry it equals, found with indexOf. The
                            // changed position is refreshed with the model as payload, so the
                            // holder's bindPayloads applies it instead of a full bind.
                            int index = adapter.items.indexOf(model);
                            adapter.items.set(index, model);
                            // A header row shifts adapter positions by one; for example, list
                            // index 2 becomes position 3.
                            int offset = adapter.hasHeader ? 1 : 0;
                            adapter.notifyItemChanged(index + offset, model);
                        }
                    }
                });

        viewModel.getLoading()
                .observe(getViewLifecycleOwner(), (isLoading) -> {
                    // The shimmer placeholder and the reward holder are never both visible: while
                    // loading, the shimmer runs and is shown and the holder is gone, and
                    // afterwards the reverse.
                    if(isLoading.getContent())
                        binding.rewardShimmer.startShimmer();
                    else
                        binding.rewardShimmer.stopShimmer();
                    binding.rewardShimmerHolder.setVisibility(isLoading.getContent() ? View.VISIBLE : View.GONE);
                    binding.rewardHolder.setVisibility(isLoading.getContent() ? View.GONE : View.VISIBLE);
                });

        viewModel
                .getErrorMessageLive()
                .observe(getViewLifecycleOwner(), (event) -> {
                   if(!event.handled)
                   {
                       String value = event.getContent();
                       Toast.makeText(this.requireContext(), value, Toast.LENGTH_SHORT)
                               .show();
                   }
                });

        // Binding the view model lets the layout's expressions read it. The view lifecycle owner
        // lets bound LiveData update the layout only while this view exists.
        binding.setViewModel(viewModel);
        // Set the lifecycleOwner
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The context must resolve to a BaseActivity, or the cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) HelperMethodUtil
                .findHostActivity(this.requireContext());

        // Registers for user updates, which are passed on to the view model, while the view lasts.
        activity.getViewModel().addUserListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the same activity view model used in onViewCreated, so the listener
        // lives exactly as long as the view.
        toBaseActivity(this).getViewModel().removeUserListener(this);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this
     * lookup works only while it is.
     */
    public static BaseActivity toBaseActivity(RevealRewardFragment fragment)
    {
        return (BaseActivity) HelperMethodUtil.findHostActivity(fragment.requireContext());
    }

    @Override
    public void onUserUpdated(UserEntity primaryUser, UserModel worker) {
        viewModel.onUserUpdated(primaryUser, worker);
    }

    /**
     * Holder for one reward card. It listens to its bound RewardModel through a property callback
     * so that model changes can flip the card, and it reports clicks and finished flips to the
     * fragment's view model.
     */
    public class RewardViewHolder
            extends BaseBindingHolder
            implements View.OnClickListener, EasyFlipView.OnFlipAnimationListener
    {
        public RevealItemLayoutBinding binding;
        public Observable.OnPropertyChangedCallback propertyCallback;

        public RewardViewHolder(@NonNull RevealItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.flipView.setOnClickListener(this);
            this.binding.flipView.setOnFlipListener(this);

            // Only a change to property id 77 on the bound model flips the card; every other
            // property change is ignored.
            propertyCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if(propertyId == 77)
                        RewardViewHolder.this.binding.flipView.flipTheView();
                }
            };
        }

        @Override
        public void bindPayloads(List payloads) {
            // Only RewardModel payloads are applied. Each one gets the flip callback registered
            // and is bound at once.
            for(Object o : payloads)
            {
                if (o instanceof RewardModel)
                {
                    RewardModel model = (RewardModel) o;
                    model.addOnPropertyChangedCallback(propertyCallback);
                    binding.setModel(model);
                    // executePendingBindings applies the new model now rather than on the next
                    // frame, so the card is current before it is redrawn.
                    binding.executePendingBindings();
                }
            }
        }

        @Override
        public void bind(Object item) {
            RewardModel model = (RewardModel) item;
             model.addOnPropertyChangedCallback(propertyCallback);
            binding.setModel(model);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Taps on a card already showing its back are ignored. With tickets left and no card
            // selected, the card flips and its adapter position becomes the selection. With no
            // tickets, the intercept is triggered. With tickets left but a card already selected,
            // nothing happens.
            if(v.getId() == binding.flipView.getId())
            {
                if(binding
                        .flipView.getCurrentFlipState() ==
                        EasyFlipView.FlipState.BACK_SIDE)
                    return;

                if(viewModel.getRemainingTickets() != 0 &&
                        viewModel.getSelectedReward().getValue() == null)
                {
                    binding
                            .flipView
                            .flipTheView();
                    viewModel
                            .selectReward(getAdapterPosition());
                }
                else if(viewModel.getRemainingTickets() == 0)
                {
                    viewModel
                            .triggerIntercept();
                }
            }
        }

        @Override
        public void unbind() {
            // The callback is removed from the old model before it is cleared, so a recycled
            // holder no longer flips when that model changes.
            binding.mModel.removeOnPropertyChangedCallback(propertyCallback);
            binding.setModel((RewardModel) null);
            binding.executePendingBindings();
            binding.flipView.clearAnimation();
        }

        @Override
        public void onViewFlipCompleted(EasyFlipView flipView, EasyFlipView.FlipState newCurrentSide) {
            // The finished flip, not the click, tells the view model that a card was revealed or
            // hidden, so it hears of this only after the animation ends.
            if(newCurrentSide == EasyFlipView.FlipState.BACK_SIDE)
                viewModel.onCardRevealed();
            else if(newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) viewModel.onCardHidden();
        }
    }
}
