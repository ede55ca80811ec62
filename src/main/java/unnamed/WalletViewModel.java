package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.model.user.remote.Ecoins;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet: the reader and their ecoins balance, the ecoin packs on sale (the "EcoinStore"
 * collection), the ecoin transactions with their All / Earnings / Usage filter, and the rewarded
 * ads that grant wallet rewards.
 */
public class WalletViewModel extends BaseViewModel {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_EARNINGS = 1;
    public static final int FILTER_USAGE = 2;

    public final MutableLiveData<UserModel> currentUser = new MutableLiveData<>();
    public final MutableLiveData<Long> balance = new MutableLiveData<>();
    public final MutableLiveData<List<Ecoins>> rewardItems = new MutableLiveData<>();
    public final MutableLiveData<List<EcoinsHistory>> transactions = new MutableLiveData<>();
    public final MutableLiveData<Event<Integer>> filterEvents = new MutableLiveData<>();
    public final MutableLiveData<Event<Class<? extends BaseFragment>>> navigationEvents = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> errorEvents = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loadingEvents = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> purchaseEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> finishEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    public List<EcoinsHistory> allTransactions = new ArrayList<>();
    public int selectedFilter = FILTER_ALL;
    public RewardedAdManager adManager;

    public WalletViewModel(Application application) {
        super(application);
    }

    /** Shows the signed-in reader and their balance from the local cache. */
    public void loadWallet() {
        UserModel user = UserUtils.getCurrentUserModel();
        if (user != null) refreshUser(user);
    }

    public void refreshUser(UserModel user) {
        if (user == null) return;
        Long previous = balance.getValue();
        currentUser.setValue(user);
        balance.setValue(user.getEcoins());
        // Ecoins that arrive while the wallet is shown (a purchase went through) end the errand a
        // page opened the wallet for (BookReviewEcoinsHandler goes back to the book).
        if (previous != null && user.getEcoins() > previous) purchaseEvent.setValue(new Event<>(true));
    }

    public LiveData<UserModel> getCurrentUser() {
        return currentUser;
    }

    /** The wallet's footer follows the reader (their referral progress). */
    public LiveData<UserModel> getTopTabs() {
        return currentUser;
    }

    public LiveData<Long> getBalance() {
        return balance;
    }

    public LiveData<List<Ecoins>> getRewardItems() {
        return rewardItems;
    }

    /** The ecoin packs on sale, cheapest first. */
    public void loadRewardItems() {
        loadingEvents.setValue(new Event<>(true));
        FirebaseFirestore.getInstance().collection("EcoinStore").orderBy("cost", Query.Direction.ASCENDING).get()
                .addOnSuccessListener(snapshot -> {
                    loadingEvents.setValue(new Event<>(false));
                    rewardItems.setValue(snapshot.toObjects(Ecoins.class));
                })
                .addOnFailureListener(e -> {
                    loadingEvents.setValue(new Event<>(false));
                    showError(getApplication().getString(com.evrovan.erudirereader.R.string.network_problem));
                });
    }

    public LiveData<List<EcoinsHistory>> getTransactions() {
        return transactions;
    }

    /** The reader's latest ecoin transactions, shown through the selected filter. */
    public void loadTransactions() {
        PublicationRepository.getInstance().fetchEcoinsHistory(true, 20, 0)
                .addOnSuccessListener(history -> {
                    allTransactions = history == null ? new ArrayList<>() : history;
                    transactions.setValue(filter(allTransactions));
                })
                .addOnFailureListener(e -> showError(getApplication().getString(com.evrovan.erudirereader.R.string.network_problem)));
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    public LiveData<Event<Integer>> getFilterEvents() {
        return filterEvents;
    }

    /** Earnings are the transactions that added ecoins, usage those that spent them. */
    public void setSelectedFilter(int filter) {
        selectedFilter = filter;
        filterEvents.setValue(new Event<>(filter));
        transactions.setValue(filter(allTransactions));
    }

    public final List<EcoinsHistory> filter(List<EcoinsHistory> history) {
        List<EcoinsHistory> shown = new ArrayList<>();
        for (EcoinsHistory entry : history) {
            if (selectedFilter == FILTER_ALL
                    || (selectedFilter == FILTER_EARNINGS && entry.isIncome())
                    || (selectedFilter == FILTER_USAGE && !entry.isIncome())) {
                shown.add(entry);
            }
        }
        return shown;
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getNavigationEvents() {
        return navigationEvents;
    }

    public void navigateTo(Class<? extends BaseFragment> page) {
        navigationEvents.setValue(new Event<>(page));
    }

    public LiveData<Event<String>> getErrorEvents() {
        return errorEvents;
    }

    public LiveData<Event<Boolean>> getLoadingEvents() {
        return loadingEvents;
    }

    public LiveData<Event<Boolean>> getPurchaseEvent() {
        return purchaseEvent;
    }

    /** The topic screen's name for {@link #getFinishEvent()}: the wallet page closes. */
    public LiveData<Event<Boolean>> getCloseEvent() {
        return finishEvent;
    }

    public LiveData<Event<Boolean>> getFinishEvent() {
        return finishEvent;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messageEvent;
    }

    public void showError(String message) {
        errorEvents.setValue(new Event<>(message));
    }

    public CharSequence getTermsText() {
        return getApplication().getString(com.evrovan.erudirereader.R.string.wallet_terms);
    }

    /**
     * Shows a rewarded ad; once the ad grants its reward the callback completes. The callback
     * hands in the activity that shows the ad.
     */
    public void loadRewardedAd(unnamed.Callback callback) {
        if (adManager == null) adManager = new RewardedAdManager();
        adManager.showRewardedAd(new RewardedAdManager.AdCallback() {
            @Override
            public void showError(String message) {
                WalletViewModel.this.showError(message);
            }

            @Override
            public void onRewardEarned() {
                callback.onComplete();
            }

            @Override
            public void setLoading(boolean loading) {
                loadingEvents.setValue(new Event<>(loading));
            }

            @Override
            public Activity getActivity() {
                return (Activity) callback.get();
            }
        });
    }
}
