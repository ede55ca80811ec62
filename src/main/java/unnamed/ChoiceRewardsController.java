package unnamed;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChoiceReward;

import java.util.List;
import java.util.Map;

public class ChoiceRewardsController extends RewardsController {
    public final ChoiceRewardDialog fragment;

    public ChoiceRewardsController(ChoiceRewardDialog dialog) {
        this.fragment = dialog;
    }

    @Override
    public Object getHostActivity() {
        // requireActivity throws if the dialog is detached, and the cast fails if the host is not
        // a BaseActivity.
        return (BaseActivity) fragment.requireActivity();
    }

    @Override
    public void refreshRewards() {
        final ChoiceRewardDialog dialog = this.fragment;
        final ChoiceRewardViewModel viewModel = dialog.viewModel;
        // The same flag selects both the reward groups and the selected index, so both must refer
        // to one reward set.
        Map<String, List<ChoiceReward>> rewardGroups = viewModel.getRewardGroups(dialog.getRewardFlag().booleanValue());
        viewModel.claimSelectedReward(viewModel.pickRewards(rewardGroups,
                dialog.viewModel.getSelectedIndex(dialog.getRewardFlag())));
    }
}
