/*
 * Binds one MissionModel into a row view and sends taps to the view model's claimMission, which
 * itself ignores a null or uncompleted mission.
 */
package unnamed;

import com.evrovan.erudirereader.model.mission.remote.MissionModel;

/**
 * One mission row; tapping a completed mission claims its reward.
 */
public class MissionItemHolder extends BaseBindingHolder<MissionModel> {
    public final MissionViewBinding binding;
    public final MissionViewModel viewModel;

    public MissionItemHolder(MissionViewBinding binding, MissionViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public void bind(MissionModel mission) {
        binding.setMission(mission);
        // Both the whole row and the collect button claim, so either tap works; each tap calls
        // claimMission again.
        binding.getRoot().setOnClickListener(v -> viewModel.claimMission(mission));
        binding.collectReward.setOnClickListener(v -> viewModel.claimMission(mission));
        binding.executePendingBindings();
    }

    @Override
    public void unbind() {
        // Clearing the mission and flushing at once keeps a recycled row from showing the old
        // mission.
        binding.setMission(null);
        binding.executePendingBindings();
    }
}
