/*
 * Reacts to the result of claiming the free pass. A granted pass opens the reward dialog, and a
 * refusal shows the network-problem message.
 */
package unnamed;

import com.evrovan.erudirereader.R;

/**
 * Tells the missions page how claiming the free pass went.
 */
public class FreePassCallback extends Callback<Boolean> {
    public final MissionFragment fragment;

    public FreePassCallback(MissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean granted) {
        // A fragment no longer attached to a context cannot read strings or show dialogs, so the
        // result is dropped.
        if (fragment.getContext() == null) return;
        if (granted) {
            RewardService.showRewardDialog(3, 1, fragment.getChildFragmentManager());
        } else {
            fragment.viewModel.showMessage(fragment.getString(R.string.network_problem));
        }
    }
}
