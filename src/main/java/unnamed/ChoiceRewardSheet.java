/*
 * Dialog fragment that pages between reward lists. addRewardTabs supplies a Daily and a Weekly
 * RewardListFragment to FragmentPagerAdapterUtil, which fills the ViewPager. onCreate obtains a
 * fragment-scoped ChoiceRewardViewModel and resets its countdown when needed. onViewCreated wires
 * the left and right arrows and observes two one-shot events from the view model: a true
 * daily-claim result dismisses the sheet, and a selected reward opens the reward dialog.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.model.miscellaneous.ChoiceReward;

public class ChoiceRewardSheet extends AppDialogFragment {

    public ChoiceRewardViewModel viewModel;

    /**
     * Tabs are appended in order, so page 0 is Daily (newArgs(true)) and page 1 is Weekly
     * (newArgs(false)).
     */
    public static TabList addRewardTabs(TabList tabList) {
        Bundle dailyBundle = RewardListFragment.newArgs(true);
        tabList.tabs.add(new TabInfo(RewardListFragment.class, dailyBundle, "Daily"));

        Bundle weeklyBundle = RewardListFragment.newArgs(false);
        tabList.tabs.add(new TabInfo(RewardListFragment.class, weeklyBundle, "Weekly"));
        return tabList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes while the fragment lives.
        viewModel = new ViewModelProvider(this).get(ChoiceRewardViewModel.class);
        viewModel.resetCountdownIfNeeded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottomsheet_reward_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        new FragmentPagerAdapterUtil(this, viewPager, ChoiceRewardSheet::addRewardTabs);
        View left = view.findViewById(com.agog.mathdisplay.R.id.left);
        // Clamped at 0, so the left arrow does nothing on the first page.
        left.setOnClickListener(v -> viewPager.setCurrentItem(Integer.max(viewPager.getCurrentItem() - 1, 0), true));

        View right = view.findViewById(com.agog.mathdisplay.R.id.right);
        // The index is capped at 2. ViewPager also clamps setCurrentItem to its last page.
        right.setOnClickListener(v -> viewPager.setCurrentItem(Integer.min(viewPager.getCurrentItem() + 1, 2), true));

        viewModel.getDailyClaimState().observe(getViewLifecycleOwner(), result -> {
            // Only unhandled results act, so an event that was already consumed does not dismiss
            // the sheet again when the observer re-attaches.
            if (!result.handled && result.getContent())
                dismiss();
        });
        viewModel.getRewardSelected().observe(getViewLifecycleOwner(), result -> {
            if (!result.handled) {
                ChoiceReward reward = result.getContent();
                // The dialog is shown on the activity's fragment manager, passing the reward's
                // type and value.
                RewardService.showRewardDialog(reward.getType(), reward.getValue(), requireActivity().getSupportFragmentManager());
            }
        });
    }
}
