/*
 * Claims a reward on completion and supplies the reward list fragment's activity as its target. It
 * takes the reward groups for the fragment's reward flag, picks the group at the view model's
 * selected index, and hands it to the view model to claim.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChoiceReward;

import java.util.List;
import java.util.Map;

public class ChoiceRewardsController extends Callback<BaseActivity> {
    public final RewardListFragment fragment;

    public ChoiceRewardsController(RewardListFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public BaseActivity get() {
        return (BaseActivity) fragment.requireActivity();
    }

    @Override
    public void onComplete() {
        final RewardListFragment dialog = this.fragment;
        final ChoiceRewardViewModel viewModel = dialog.viewModel;
        // The flag is unboxed with booleanValue, so a null flag throws here before any claim is
        // attempted.
        Map<String, List<ChoiceReward>> rewardGroups = viewModel.getRewardsMap(dialog.getRewardFlag().booleanValue());
        viewModel.claimSelectedReward(viewModel.getRewardsForType(rewardGroups,
                dialog.viewModel.getSelectedIndex(dialog.getRewardFlag())));
    }
}
