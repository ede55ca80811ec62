/*
 * Handles the clicks and data of the wallet sections. It creates the view holders for the pack
 * list and the transaction list, and forwards chip, view-all and pack clicks to the view model or
 * the payment screen. It pushes changed packs, transactions and balance into the adapters and the
 * binding. The viewModel, binding and adapter fields must be set before the instance methods that
 * use them run. A chip click sets the filter in the view model, whose filter event comes back
 * through onFilterChanged to redraw each chip's selected state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.EcoinPaymentActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.user.remote.Ecoins;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.wallet.WalletActivity;

import java.util.HashMap;
import java.util.List;

/**
 * The wallet's store and history: the ecoin packs on sale (a pick starts the payment), the
 * transactions under the chosen filter chip, and the reader's balance.
 */
public class WalletSectionsPresenter implements EcoinsClickListener {
    public WalletViewModel viewModel;
    public WalletSectionsBinding binding;
    public com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter rewardAdapter;
    public com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter transactionAdapter;

    /** Opens the full store page when the wallet is shown elsewhere. */
    public static void onMoreClicked(WalletAllFragment.FragmentProvider provider, View view) {
        // Inside WalletActivity this does nothing; from anywhere else it launches that activity.
        if (!(provider.getFragment().getActivity() instanceof WalletActivity)) {
            WalletActivity.launch(view.getContext());
        }
    }

    public void onViewAllClicked(WalletAllFragment.FragmentProvider provider, View view) {
        // Shows every transaction again by selecting the all filter (0).
        viewModel.setSelectedFilter(WalletViewModel.FILTER_ALL);
    }

    /** The chip's index is the filter it selects. */
    public void onChipClicked(FilterChipBinding chip, int size, List chips, View view) {
        // setSelectedFilter re-filters the list and posts a filter event, which reaches
        // onFilterChanged.
        viewModel.setSelectedFilter(chip.item.getIndex());
    }

    public void onFilterChanged(int size, List chips, Event event) {
        // The event carries the selected filter index, and comparing it with each chip's position
        // i marks the matching chip. For example, with selected 1 and three chips, chip 1 is
        // selected and chips 0 and 2 are not.
        Integer selected = (Integer) event.getContent();
        for (int i = 0; i < size; i++) {
            FilterChipBinding chip = (FilterChipBinding) chips.get(i);
            ChipItemModel item = chip.item;
            // The new ChipItemModel keeps the title and uses the position as its index, so the
            // next click on it selects filter i.
            chip.setItem(new ChipItemModel(item.getTitle(), i == selected, i));
        }
    }

    public RecyclerView.ViewHolder bindRewardItem(WalletAllFragment.FragmentProvider provider, ViewGroup parent, int viewType, Object owner) {
        WalletItemBinding itemBinding = DataBindingUtil.inflate(provider.getFragment().getLayoutInflater(), R.layout.wallet_item, parent, false);
        // Passes this presenter, an EcoinsClickListener, to the holder along with the inflated
        // card binding.
        return new EcoinsViewHolder(this, itemBinding);
    }

    public void onRewardItemClicked(WalletAllFragment.FragmentProvider provider, View clicked, Object item) {
        onEcoinsClicked(clicked.getContext(), (Ecoins) item);
    }

    /** Starts paying for the pack at its discounted price. */
    @Override
    public void onEcoinsClicked(Context context, Ecoins ecoins) {
        EcoinPaymentActivity.Companion.start(context, ecoins.getDiscountCost(), ecoins.getUid());
    }

    public RecyclerView.ViewHolder bindTransactionItem(WalletAllFragment.FragmentProvider provider, ViewGroup parent, int viewType, Object owner) {
        EcoinHistoryBinding itemBinding = DataBindingUtil.inflate(provider.getFragment().getLayoutInflater(), R.layout.ecoin_transaction_item, parent, false);
        // Each transaction holder gets its own new, empty map.
        return new EcoinsHistoryHolder(itemBinding, new HashMap<>());
    }

    public void onTransactionClicked(View clicked, Object item) {
        EcoinsHistory history = (EcoinsHistory) item;
        // Toggles the selected flag on the history entry itself.
        history.setSelected(!history.isSelected());
    }

    public void onTransactionsChanged(List<EcoinsHistory> history) {
        transactionAdapter.setItems(history);
        // Replaces the whole list and redraws every row.
        transactionAdapter.notifyDataSetChanged();
    }

    public void onRewardItemsChanged(WalletAllFragment.FragmentProvider provider, List items) {
        rewardAdapter.setItems(items);
        rewardAdapter.notifyDataSetChanged();
    }

    public void onBalanceChanged(Long balance) {
        // A null balance shows as 0 in the wallet_balance string.
        binding.balanceText.setText(binding.balanceText.getResources().getString(R.string.wallet_balance, balance == null ? 0L : balance));
    }

    public static void onNavigationEvent(WalletAllFragment.FragmentProvider provider, Event<Class<? extends BaseFragment>> event) {
        // A null page is skipped; otherwise the route view model of the fragment's activity
        // navigates to the page.
        Class<? extends BaseFragment> page = event.getContentIfNotHandled();
        if (page != null) {
            // The route view model is taken from the host activity, so it is shared beyond this
            // fragment.
            new ViewModelProvider(provider.getFragment().requireActivity()).get(FragmentRouteViewModel.class).navigate(page);
        }
    }

    public void onUserChanged(UserModel user) {
        // A null user leaves the balance text as it is.
        if (user != null) onBalanceChanged(user.getEcoins());
    }
}
