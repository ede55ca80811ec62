/*
 * One tab of the choice-reward sheet. newArgs stores whether the tab is daily, and onCreate takes
 * the ChoiceRewardViewModel scoped to the parent fragment, so sibling tabs share one instance.
 * onViewCreated binds the layout to that view model and wires the four cards and the CTA button,
 * which hands claimReward a ChoiceRewardsController built on this fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;

/**
 * One tab of the choice-reward sheet, daily or weekly (the "daily" argument): the XP still
 * needed, the reset countdown and the reward cards; the button claims a reward after a rewarded
 * ad. It shares the sheet's ChoiceRewardViewModel.
 */
public class RewardListFragment extends BaseFragment {
    public ChoiceRewardViewModel viewModel;
    public ChoiceRewardLayoutBinding binding;

    public static Bundle newArgs(boolean daily) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("daily", daily);
        return arguments;
    }

    public Boolean getRewardFlag() {
        // A missing "daily" argument reads as false.
        return requireArguments().getBoolean("daily");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        viewModel = new ViewModelProvider(requireParentFragment()).get(ChoiceRewardViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.choice_reward_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setSlideModel(viewModel);
        // The daily flag is passed as the layout's loading variable.
        binding.setLoading(getRewardFlag());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View[] cards = {binding.cardOne, binding.cardTwo, binding.cardThree, binding.cardFour};
        for (int i = 0; i < cards.length; i++) {
            // The index is copied into a final local so that each click lambda keeps its own card
            // number, from 0 to 3.
            final int index = i;
            cards[i].setOnClickListener(v -> {
                viewModel.setSelectedIndex(index, getRewardFlag());
                // Comparing by reference leaves only the tapped card selected. For example,
                // tapping cardThree selects it and clears the other three.
                for (View card : cards) card.setSelected(card == v);
            });
        }
        binding.ctaButton.setOnClickListener(v -> viewModel.claimReward(new ChoiceRewardsController(this)));
    }
}
