package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;

import java.util.List;

/**
 * The wallet's reading challenge: each step of minutes read today (30, 60, 120, 240, 360 and
 * 600) earns an ecoin reward once; the card shows the progress and collects the rewards reached.
 */
public class RewardPresenter {
    public ReadingTimeTracker timeTracker;
    public ReadingChallengeBinding binding;

    /** One step of the challenge: the minutes it needs, its reward key and the minutes read. */
    public class RewardOffer {
        public final long minutes;
        public final String rewardKey;
        public final long minutesRead;

        public RewardOffer(long minutes, String rewardKey, long minutesRead) {
            this.minutes = minutes;
            this.rewardKey = rewardKey;
            this.minutesRead = minutesRead;
        }

        public final String claimKey() {
            return timeTracker.todayKey() + "_claimed_" + minutes;
        }

        public boolean isAvailable() {
            return minutesRead >= minutes && !PreferenceStore.getInstance(timeTracker.context).contains(claimKey());
        }
    }

    /** The ecoins of the steps reached and not collected yet. */
    public static long totalReward(RewardPresenter presenter, List<RewardOffer> offers) {
        long total = 0;
        for (RewardOffer offer : offers) {
            if (offer.isAvailable()) total += RewardService.getRewardAmount(offer.rewardKey);
        }
        return total;
    }

    /** Grants each step reached, marks it collected, then tells the reader what they got. */
    public void collectRewards(List<RewardOffer> offers, WalletAllFragment.FragmentProvider provider) {
        long total = totalReward(this, offers);
        for (RewardOffer offer : offers) {
            if (!offer.isAvailable()) continue;
            RewardService.grantRewardForKey(Erudire.getCurrentUserId(), offer.rewardKey)
                    .addOnSuccessListener(result -> PreferenceStore.getInstance(timeTracker.context)
                            .putBoolean(offer.claimKey(), true))
                    .addOnFailureListener(e -> provider.getFragment().getWalletViewModel()
                            .showError(timeTracker.context.getString(R.string.network_problem)));
        }
        RewardService.showRewardDialog(1, total, provider.getFragment().getChildFragmentManager());
        binding.rewardButton.setText("START READING NOW");
        binding.rewardButton.setOnClickListener(view -> provider.getFragment().getBaseActivity().startReading());
    }

    /** Tells how the reading challenge works. */
    public static void onClaimClicked(WalletAllFragment.FragmentProvider provider, View view) {
        InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
        builder.title = "Reading challenge";
        InfoDialog.InfoDialogBuilder.setMessage(builder, view.getResources().getString(R.string.reading_challenge_info));
        InfoDialog dialog = new InfoDialog();
        dialog.params = builder;
        try {
            dialog.show(provider.getFragment().getChildFragmentManager(), dialog.getTag());
        } catch (Exception e) {
            // The dialog is skipped if it cannot be shown.
        }
    }
}
