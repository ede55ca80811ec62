/*
 * Runs a reward-card screen: it builds a six-card hand, tracks how many cards are revealed, and
 * spends, caps and refills a per-user ticket count kept in preferences under user-prefixed keys.
 * initSession runs once per user model, decides whether tickets refill, then fetchRewards loads a
 * hand in the background and its callback passes the result to setRewards. selectReward reveals
 * the picked card, spends one ticket and may promote another card to super rare. claimReward shows
 * a rewarded ad, then grants the selected card's reward key through RewardService.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.RewardModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RewardViewModel extends BaseViewModel {

    /**
     * Set by a coin draw in initSession and read by generateRewards for the first ten candidates;
     * generateRewards clears it right after, so later hands see false until initSession sets it
     * again.
     */
    public boolean premium;

    /**
     * Counts successful claims in this view model; generateRewards downgrades up to that many rare
     * or super rare cards in each new hand.
     */
    public int claimedCount;

    public SettableLiveData<UserModel> userData = new SettableLiveData<>();

    /**
     * The hand shown to the UI, indexed by position in selectReward; setRewards and onCardHidden
     * replace it wholesale.
     */
    public List<RewardModel> rewards = new ArrayList<>();
    /**
     * Copied into rewards when the last revealed card is hidden.
     */
    public List<RewardModel> originalRewards = new ArrayList<>();

    /**
     * Number of cards currently revealed; onCardRevealed and onCardHidden move it and compare it
     * with the hand size and with zero.
     */
    public int selectedCount = 0;

    public SettableLiveData<Event<RewardModel>> wonReward = new SettableLiveData<>();
    public SettableLiveData<Event<Boolean>> interceptEvent = new SettableLiveData<>();
    public SettableLiveData<RewardModel> selectedReward = new SettableLiveData<>();
    public SettableLiveData<Boolean> rewardsLoaded = new SettableLiveData<>();
    public SettableLiveData<Integer> ticketCount = new SettableLiveData<>();
    public SettableLiveData<Event<Boolean>> loading = new SettableLiveData<>();
    public SettableLiveData<Event<RewardModel>> claimedReward = new SettableLiveData<>();

    public SettableLiveData<Boolean> allRevealed = new SettableLiveData<>();

    public RewardedAdManager rewardAdManager;

    public RewardViewModel(Application application) {
        super(application);
    }

    // Static access to the reward generator.
    public static List buildRewards(RewardViewModel viewModel) {
        return viewModel.generateRewards();
    }

    /**
     * Created on first use and reused by later calls, so showRewardAd keeps one manager.
     */
    public RewardedAdManager getRewardAdManager() {
        if (rewardAdManager == null) {
            rewardAdManager = new RewardedAdManager();
        }
        return rewardAdManager;
    }

    public int getClaimedCount() {
        return claimedCount;
    }

    public final List<RewardModel> generateRewards() {
        List<RewardModel> rarerewards = new ArrayList<>();
        List<Boolean> bools = getCoinOutcomes();

        // Twenty candidates: 1 to 10 common, or uncommon when premium; 11 to 15 uncommon; 16 to 19
        // rare; 20 super rare. Each draws reward type 1 or 0 from a coin flip.
        for (int i = 1; i <= 20; i++) {
            if (i <= 10) {
                rarerewards.add(new RewardModel(
                        (AppUtils.randomBoolean(bools)) ? 1 : 0,
                        !isPremium() ? RewardModel.RARE.COMMON : RewardModel.RARE.UNCOMMON
                ));
            } else if (i <= 15) {
                rarerewards.add(new RewardModel(
                        (AppUtils.randomBoolean(bools)) ? 1 : 0,
                        RewardModel.RARE.UNCOMMON
                ));
            } else if (i <= 19) {
                rarerewards.add(new RewardModel(
                        (AppUtils.randomBoolean(bools)) ? 1 : 0,
                        RewardModel.RARE.RARE
                ));
            } else {
                // Only the super rare can get type 2: a first draw gives 1, otherwise a second
                // draw picks 0 or 2.
                rarerewards.add(new RewardModel(
                        (AppUtils.randomBoolean(bools)) ? 1 : (AppUtils.randomBoolean(bools) ? 0 : 2),
                        RewardModel.RARE.SUPER_RARE
                ));
            }
        }

        // The hand is the first six candidates after shuffling, so it holds at most one super
        // rare, since only candidate 20 has that rarity.
        for (int i = 0; i < 4; i++) {
            Collections.shuffle(rarerewards);
        }

        // Premium affects only this build; clearing it means the next hand starts from common
        // cards unless initSession sets it again.
        setPremium(false);

        // A view of the shuffled list; rarerewards is not touched after this, so the hand's
        // changes go through the view alone.
        List<RewardModel> newRewards = rarerewards.subList(0, 6);

        // A local countdown, so the field keeps the total number of claims.
        int claimedCount = getClaimedCount();
        int index = 0;

        // Downgrade one rare or super rare reward for each reward already claimed.
        while (claimedCount > 0 && index <= newRewards.size() - 1) {
            // Example: two claims and rarities UNCOMMON, RARE, COMMON, SUPER_RARE, RARE, COMMON
            // turn positions 1 and 3 to COMMON and leave position 4 rare; with fewer rare cards
            // than claims the loop stops at the hand's end.
            RewardModel reward = newRewards.get(index);

            if (reward.getRareType().equals(RewardModel.RARE.RARE)
                    || reward.getRareType().equals(RewardModel.RARE.SUPER_RARE)) {
                reward.setRareType(RewardModel.RARE.COMMON);
                reward.init();
                claimedCount--;
            }

            index++;
        }

        return newRewards;
    }

    public List<RewardModel> getRewards() {
        return rewards;
    }

    public LiveData<Boolean> getRewardsLoaded() {
        return rewardsLoaded;
    }

    public LiveData<Event<Boolean>> getInterceptEvent() {
        return interceptEvent;
    }

    public LiveData<Boolean> getAllRevealed() {
        return allRevealed;
    }

    public LiveData<RewardModel> getSelectedReward() {
        return selectedReward;
    }

    public LiveData<Event<Boolean>> getLoading() {
        return loading;
    }

    public LiveData<Event<RewardModel>> getClaimedReward() {
        return claimedReward;
    }

    /**
     * Acts only once every card is revealed. With intercept set and no tickets (null or 0) it
     * raises the intercept event and leaves the hand revealed; otherwise it hides and unwins every
     * card and clears the selection.
     */
    public void resetRewards(boolean intercept) {
        if (allRevealed.get() != null && allRevealed.get()) {
            if (intercept && (ticketCount.get() == null || ticketCount.get() == 0)) {
                triggerIntercept();

                return;
            }

            allRevealed.set(false);

            for (RewardModel m : rewards) {
                m.setShow(false);
                m.setWon(false);
            }

            selectedReward.set(null);
        }
    }

    /**
     * The cap is the user level plus one, and it is also the default when nothing is stored yet,
     * so a new user at level 2 starts with 3.
     */
    public int getRemainingTickets() {
        int maxTickets = AppContainer.getInstance().getUserCacheManger()
                .getIntValue(Erudire.getCurrentUserId(), UserEntity_.Level) + 1;

        return PreferenceStore.getInstance(getAppContext())
                .getInt(prefixedKey("tickets"), maxTickets);
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Scopes a key to the current user, so user id 42 reads and writes 42_tickets.
     */
    public static String prefixedKey(String key) {
        return Erudire.getCurrentUserId() + "_" + key;
    }

    /**
     * A fresh two-entry list, true then false, passed to AppUtils.randomBoolean as the possible
     * outcomes.
     */
    public final List<Boolean> getCoinOutcomes() {
        List<Boolean> bools = new ArrayList<>();

        bools.add(true);
        bools.add(false);

        return bools;
    }

    /**
     * The stored sum is clamped to the level cap: at level 1 the cap is 2, so 1 remaining plus 3
     * stores 2. The LiveData is then set from the stored value.
     */
    public void addTickets(int count) {
        int maxTickets = AppContainer
                .getInstance()
                .getUserCacheManger()
                .getIntValue(Erudire.getCurrentUserId(), UserEntity_.Level) + 1;

        PreferenceStore.getInstance(getAppContext())
                .putInt(
                        prefixedKey("tickets"),
                        Math.min(getRemainingTickets() + count, maxTickets)
                );

        ticketCount.set(getRemainingTickets());
    }

    public LiveData<Integer> getTicketCount() {
        return ticketCount;
    }

    public void selectReward(int position) {
        HelperMethodUtil.vibrateShort(getAppContext());

        RewardModel selectedReward = rewards.get(position);

        // With the remote flag on, a picked super rare is turned into a rare of type 1, so the
        // picked card itself is never super rare while the flag is set.
        if (RemoteConfig.getInstance().getBoolean("playRoomIntercept")
                && selectedReward.getRareType().equals(RewardModel.RARE.SUPER_RARE)) {
            selectedReward.setRareType(RewardModel.RARE.RARE);
            selectedReward.setRewardType(1);
            selectedReward.init();
        }

        this.selectedReward.set(selectedReward);

        // The hand without the picked card; remove(int) drops by index, so position must match the
        // index in rewards.
        List<RewardModel> otherRewards = new ArrayList(rewards);
        otherRewards.remove(position);

        boolean superRareExists= false;

        // Stops at the first super rare, so the flag ends true only if one of the other cards is
        // super rare.
        for (RewardModel reward:otherRewards){
            superRareExists= reward.getRareType().equals(RewardModel.RARE.SUPER_RARE);

            if (superRareExists){
                break;
            }
        }

        List<Boolean> bools = getCoinOutcomes();

        // With no super rare among the other cards, randomly promote one of them.
        if (!superRareExists && AppUtils.randomBoolean(bools)) {
            // The promoted card is one of the unpicked cards, so it is shown face up by the
            // delayed reveal below.
            RewardModel secondReward = AppUtils.randomItem(otherRewards);

            secondReward.setRareType(RewardModel.RARE.SUPER_RARE);

            secondReward.setRewardType(
                    (AppUtils.randomBoolean(bools)) ? 1 : (AppUtils.randomBoolean(bools) ? 0 : 2)
            );

            // Only type 2 gets a key here, chosen from three subscription string resources.
            if (secondReward.getRewardType() == 2) {
                secondReward.setRewardKey(
                        AppUtils.randomString(HelperMethodUtil.toArrayList(new String[]{
                                getAppContext().getResources()
                                        .getString(R.string.common_subscription_reward),
                                getAppContext().getResources()
                                        .getString(R.string.rare_subscription_reward),
                                getAppContext().getResources()
                                        .getString(R.string.super_rare_subscription_reward)
                        })));
            }

            secondReward.init();

            wonReward.set(new Event<>(secondReward));
        }

        selectedReward.setWon(true);
        selectedReward.setShow(true);

        wonReward.set(new Event<>(selectedReward));
        // Spends one ticket, floored at zero, then reads the stored value back so the UI shows
        // what was saved.
        PreferenceStore.getInstance(getAppContext())
                .putInt(prefixedKey("tickets"), Math.max(getRemainingTickets() - 1, 0));

        int ticketCount = getRemainingTickets();

        this.ticketCount.set(ticketCount);

        // Each pick stamps the time; initSession checks it for the daily refill.
        PreferenceStore.getInstance(getAppContext())
                .putLong(prefixedKey("ticketsResetTimestamp"), DateUtils.unixSeconds());

        // After 500 ms every still-hidden other card is shown; new Handler() binds to the calling
        // thread's looper, so this must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            for (RewardModel otherReward : otherRewards) {
                if (!otherReward.isShow()) {
                    otherReward.setShow(true);
                }
            }
        }, 500);
    }

    public LiveData<Event<RewardModel>> getWonReward() {
        return wonReward;
    }

    public LiveData<UserModel> getUserModel() {
        return userData;
    }

    public void initSession() {
        // A stored user model means the session already started, which keeps the refill check and
        // the hand load to one run per view model.
        if (getUserModel().getValue() != null) {
            return;
        }

        setPremium(AppUtils.randomBoolean(getCoinOutcomes()));

        userData.set(UserUtils.getCurrentUserModel());

        int maxTickets = AppContainer.getInstance()
                .getUserCacheManger().getIntValue(Erudire.getCurrentUserId(), UserEntity_.Level) + 1;

        long resetTimestamp = PreferenceStore.getInstance(getAppContext())
                .getLong(prefixedKey("ticketsResetTimestamp"));

        int userLevel = PreferenceStore.getInstance(getAppContext())
                .getInt(prefixedKey("ticketLevel"), 0);

        boolean resetTickets = false;

        // The first run only stamps the time. Later, if the stored level differs from the current
        // one (cap minus one), the new level is saved and tickets refill; otherwise they refill
        // once at least a day has passed since the stamp. Example: level 3 gives cap 4 and is
        // compared with the stored 3.
        if (resetTimestamp == 0) {
            PreferenceStore.getInstance(getAppContext())
                    .putLong(prefixedKey("ticketsResetTimestamp"), DateUtils.unixSeconds());
        } else {
            if (userLevel != maxTickets - 1) {
                PreferenceStore.getInstance(getAppContext())
                        .putInt(prefixedKey("ticketLevel"), maxTickets - 1);

                resetTickets = true;
            } else {
                resetTickets = DateUtils.getInstanceAtSeconds(resetTimestamp).daysSince() >= 1;
            }
        }

        if (resetTickets) {
            refillTickets();
        }

        ticketCount.set(getRemainingTickets());

        fetchRewards();
    }

    public void fetchRewards() {
        // Selection and reveal state are cleared before the load, so the UI does not show the old
        // hand's results over the new one.
        selectedReward.set(null);
        allRevealed.set(false);

        new CallbackAsyncTask<>(new RewardListLoader(
                RewardViewModel.this,
                new unnamed.Callback() {
                    @Override
                    public void onResult(Object o) {
                        setRewards((List<RewardModel>) o);
                    }
                })).execute();
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * allRevealed turns true only when the count equals the hand size exactly.
     */
    public void onCardRevealed() {
        selectedCount++;

        if (selectedCount == rewards.size()) {
            allRevealed.set(true);
        }

        EventTracker.getInstance(getAppContext()).onCardFlipped();
    }

    public void onCardHidden() {
        selectedCount--;

        // When the last revealed card is hidden, rewards goes back to originalRewards and the
        // loader runs with no callback, so its result is not applied here.
        if (selectedCount == 0) {
            rewards = new ArrayList<>(originalRewards);

            rewardsLoaded.set(true);

            new CallbackAsyncTask<>(new RewardListLoader(RewardViewModel.this, null))
                    .execute();
        }

        EventTracker.getInstance(getAppContext()).onCardFlipped();
    }

    /**
     * Refills to the cap, then, if any card is revealed, resets the hand with intercept allowed.
     */
    public void refreshTickets() {
        refillTickets();
        ticketCount.set(getRemainingTickets());

        if (selectedCount > 0) {
            resetRewards(true);
        }

        EventTracker.getInstance(getAppContext()).onTicketsRefilled();
    }

    public void triggerIntercept() {
        interceptEvent.set(new Event<>(true));
    }

    /**
     * Overwrites the stored count with the cap whatever it was, unlike addTickets, which adds and
     * clamps.
     */
    public void refillTickets() {
        int maxTickets = AppContainer.getInstance().getUserCacheManger()
                .getIntValue(Erudire.getCurrentUserId(), UserEntity_.Level) + 1;

        PreferenceStore.getInstance(getAppContext())
                .putInt(prefixedKey("tickets"), maxTickets);
    }

    public final void setRewards(List<RewardModel> r) {
        // The list is swapped before rewardsLoaded fires, so observers read the new hand.
        rewards = r;
        rewardsLoaded.set(true);
    }

    public void onUserUpdated(UserEntity currentUser, UserModel user) {
        userData.set(user);

        // The ticket cap depends on the level, so tickets refill only when the level changed.
        if (currentUser.getLevel() != user.getLevel()) {
            refreshTickets();
        }
    }

    public void showRewardAd(unnamed.Callback<BaseActivity> callback) {
        // Routes the ad manager's callbacks: errors to showMessage, the loading state to the
        // loading event, an earned reward to callback.onComplete, and the host activity from
        // callback.get().
        getRewardAdManager().showRewardedAd(new RewardedAdManager.AdCallback() {
            @Override
            public void showError(String msg) {
                showMessage(msg);
            }

            @Override
            public void onRewardEarned() {
                callback.onComplete();
            }

            @Override
            public void setLoading(boolean l) {
                loading.set(new Event<>(l));
            }

            @Override
            public Activity getActivity() {
                return callback.get();
            }
        });
    }

    public void claimReward(Context context) {
        showRewardAd(new unnamed.Callback() {
            @Override
            public BaseActivity get() {
                return (BaseActivity) HelperMethodUtil.findHostActivity(context);
            }

            @Override
            public void onComplete() {
                // The ad has finished, so its loading state is cleared before the claim begins.
                loading.set(new Event<>(false));

                final RewardModel reward = selectedReward.get();

                if (reward != null) {
                    // A subscription reward (type 2) is refused while a subscription is active,
                    // and loading stays off.
                    if (reward.getRewardType() == 2
                            && PremiumChecker.getInstance(getAppContext()).hasActiveSubscription()) {
                        showMessage(getAppContext().getString(R.string.active_subscription_info));

                        return;
                    } else {
                        loading.set(new Event<>(true));
                    }

                    // On success the claim count rises, so the next hand downgrades one more rare
                    // card, and the revealed hand is reset without intercept; on failure only
                    // loading is cleared and a message shown.
                    RewardService.grantRewardForKey(Erudire.getCurrentUserId(), reward.getRewardKey())
                            .addOnSuccessListener((result) -> {
                                claimedCount++;

                                loading.set(new Event<>(false));

                                claimedReward.set(new Event<>(reward));

                                resetRewards(false);
                            })
                            .addOnFailureListener((error) -> {
                                loading.set(new Event<>(false));

                                showMessage("failed to receive reward");
                            });
                }
            }
        });
    }
}
