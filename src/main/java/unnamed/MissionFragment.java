/*
 * Shows the missions page: header cards that open reward dialogs, a progress bar with a
 * completed-mission count, and a paginated mission list that may contain a free-pass footer row.
 * The view model is created and initialized in onCreate. onViewCreated wires the clicks, builds
 * the adapter through AdapterFactory, binds it to the view model, and observes the view model's
 * one-shot events for loading, rewards, errors, notices and mission state. Each event is acted on
 * only while it is not yet handled.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class MissionFragment extends BaseFragment {
    public MissionViewModel viewModel;
    public MissionBindingBase binding;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MissionViewModel.class);
    
        // This runs on every onCreate, including after recreation, but not when only the view is
        // rebuilt.
        viewModel.initialize();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mission_layout, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    
        LifecycleOwner appOwner = getViewLifecycleOwner();
        
        // When requireLogin returns true, the click does nothing more. Before the activity has
        // loaded, a network-problem message is shown instead of the dialog.
        binding.rewardCenter.setOnClickListener(v -> {
            if (!Profile.requireLogin(getBaseActivity())) {
                if (isActivityLoaded()) {
                    new RevealRewardFragment().show(
                        getChildFragmentManager(), RevealRewardFragment.class.getSimpleName()
                    );
                } else {
                    viewModel.showMessage(getResources().getString(R.string.network_problem));
                }
            }
        });
        
        // Same gate as the reward center, but it opens the choice reward sheet.
        binding.daliyMission.setOnClickListener(v -> {
            if (!Profile.requireLogin(getBaseActivity())) {
                if (isActivityLoaded()) {
                    new ChoiceRewardSheet().show(getChildFragmentManager(), ChoiceRewardSheet.class.getSimpleName());
                } else {
                    viewModel.showMessage(getResources().getString(R.string.network_problem));
                }
            }
        });
        
        RoundCornerProgressBar progressView = binding.mission.findViewById(R.id.progress);
        // Progress is read from MissionHelper, not from the view model, and is read again each
        // time the completed count changes below.
        progressView.setProgress(MissionHelper.getMissionProgress());
        
        TextView subtitle = binding.mission.findViewById(R.id.subtitle);
        subtitle.setText(viewModel.getSubtitle());
        
        // The info dialog goes through the host activity's fragment manager rather than this
        // fragment's child manager.
        binding.mission.findViewById(R.id.exipireInfo).setOnClickListener(view_ -> {
            FragmentManager fm = HelperMethodUtil.findHostActivity(binding)
                                    .getSupportFragmentManager();
            InfoDialog.Builder builder = new InfoDialog.Builder();
            builder.title = "What's This";
            InfoDialog.Builder.setMessage(builder,
                    new SpannableStringBuilder("Missions reset every ")
                        .append(AppUtils.boldSpannable(MissionHelper.getMissionDurationMillis() + "hrs"))
                        .append(". Make sure you get your reward before the time run out"));
            InfoDialog dialog = new InfoDialog();
            dialog.params = builder;
            // Whether the dialog can be cancelled follows the builder's setting.
            dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
            try {
                dialog.show(fm, dialog.getTag());
            } catch (Exception e) {
                // the dialog is simply not shown
            }
        });
        
        // Example: a count of 3 shows "3 Mission(s) Completed".
        viewModel.getCompletedCount().observe(appOwner, count -> {
            progressView.setProgress(MissionHelper.getMissionProgress());
            String completed = count + " Mission(s) Completed";
            TextView countView = binding.mission.findViewById(R.id.missionCount);
            countView.setText(completed);
        });
        
        // This is the same view lifecycle owner as appOwner, so every observer below is removed
        // when the view is destroyed.
        LifecycleOwner stateOwner = getViewLifecycleOwner();
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.listitemRecycler.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    
        // View type 2 gets the footer, whose button claims the free pass through the view model;
        // every other type gets a bound mission row.
        AdapterFactory factory = new AdapterFactory<>(
            binding.listitemRecycler,
            ((parent, viewType, inflater) -> {
                // view type 2 is the free pass footer
                if (viewType == 2) {
                    View freePassBanner = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mission_footer_layout, parent, false);
                    freePassBanner.findViewById(R.id.getFreePass)
                            .setOnClickListener(v -> viewModel.claimFreePass(new FreePassCallback(this)));
                    return new FreePassFooterHolder(this, freePassBanner);
                }
                return new MissionItemHolder(DataBindingUtil.inflate(
                    HelperMethodUtil.findHostActivity(binding).getLayoutInflater(),
                    R.layout.mission_items_layout, parent,
                    false
                ), viewModel);
            })
        );
        factory.setPreviewLayout(R.layout.mission_preview_type_layout, HelperMethodUtil.calculateColumnCount(getContext(), false, 100), false);
        // A row is type 2 only when its model's uid equals the free_pass string resource. Null
        // items and all other uids are type 0, which must agree with the holder creator above.
        factory.adapter.setViewTypeProvider((index, model) -> {
            if (model.getItems().get(index) != null &&
                ((MissionModel) model.getItems().get(index)).getUid()
                                                     .equals(binding.getRoot().getResources().getString(R.string.free_pass))) {
                return 2;
            } else {
                return 0;
            }
        });
        
        PaginatedModelAdapter<MissionModel> adapter = factory.build(
            viewModel.getMissions(), appOwner, MissionModel.class, new MissionItemListener(this)
        );
        // The list starts 8 dp from the top. The bottom offset is set to 0 after binding.
        adapter.setTopOffset(AppUtils.dpToPx(requireContext(), 8));
        LiveDataBinder.bind(viewModel, appOwner, adapter, null);
    
        adapter.setBottomOffset(0);
    
        viewModel.getLoadingEvent().observe(appOwner, event -> {
            // The fall-down animation replays only for an unhandled event whose content is false,
            // and only while the view model has not disabled animations.
            if (!event.handled && !event.getContent() && !viewModel.isAnimationDisabled()) {
                LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(
                        getContext(), R.anim.layout_animation_fall_down);
                binding.listitemRecycler.setLayoutAnimation(animation);
                binding.listitemRecycler.scheduleLayoutAnimation();
            }
        });
    
        // Each unhandled reward event opens the reward dialog for that mission's type and reward
        // in the child fragment manager.
        viewModel.getRewardEvent().observe(stateOwner, event -> {
            if (!event.handled) {
                MissionModel model = event.getContent();
                RewardService.showRewardDialog(model.getType(), model.getReward(), getChildFragmentManager());
            }
        });
    
        // The page's messages (a refused claim, a network problem) show in a snackbar.
        viewModel.getErrorMessageLive().observe(stateOwner, event -> {
            if (!event.handled) {
                HelperMethodUtil.showMessage(event.getContent(), binding.getRoot());
            }
        });
    
        // Notices go through showUndeletableNotice on the base activity rather than a snackbar.
        viewModel.getNoticeEvent().observe(stateOwner, event -> {
            if (!event.handled) {
                HelperMethodUtil.showUndeletableNotice(event.getContent(), getBaseActivity());
            }
        });
    
        // Mission state is handled by a separate observer that receives this fragment and the
        // lifecycle owner.
        viewModel.getMissionStateEvent().observe(stateOwner, new MissionStateObserver(this, stateOwner));
    }
}
