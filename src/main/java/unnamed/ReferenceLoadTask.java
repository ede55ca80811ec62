/*
 * When the task completes, it asks the reward service to grant the reward keyed by referenceId to
 * the current user. Success shows a reward dialog and failure shows a network error, and the
 * helper's watch count and progress are updated either way.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;

public class ReferenceLoadTask extends Callback {

    public final RewardedAdsDialogHelper owner;
    public final String referenceId;
    public final WalletAllFragment.FragmentProvider fragmentHolder;
    public final long timestamp;
    public final WalletRewardBinding callback;

    public ReferenceLoadTask(RewardedAdsDialogHelper owner, String referenceId,
                             WalletAllFragment.FragmentProvider fragmentHolder, long timestamp,
                             WalletRewardBinding callback) {
        this.owner = owner;
        this.referenceId = referenceId;
        this.fragmentHolder = fragmentHolder;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        RewardService.grantRewardForKey(Erudire.getCurrentUserId(), referenceId)
                .addOnFailureListener(e -> fragmentHolder.getFragment().getWalletViewModel()
                        .showError(fragmentHolder.getFragment().requireContext().getResources().getString(R.string.network_problem)))
                .addOnSuccessListener(aVoid ->
                        RewardService.showRewardDialog(1, timestamp, fragmentHolder.getFragment().getChildFragmentManager()));

        // The count and progress are updated at once, without waiting for the grant task, so they
        // change even if the grant later fails.
        owner.incrementAdsWatchCount(fragmentHolder);

        owner.updateAdsProgress(fragmentHolder, callback);
    }

    @Override
    public Object get() {
        // The fragment is looked up through the holder when needed, here and in both listeners,
        // rather than captured when the task is built.
        return fragmentHolder.getFragment().getBaseActivity();
    }
}
