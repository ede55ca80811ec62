/*
 * Shows one user's counts in a single text. show packs the user into the fragment arguments under
 * "User_Extra", onCreateView inflates user_stats_bottomsheet, and onViewCreated reads the user
 * back and formats level, XP, followers, following, library, insight and post counts into the
 * account_stats string.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * A sheet with a user's account statistics: level and XP, followers, following and what they
 * have published (the "User_Extra" argument).
 */
public class AccountStatsDialog extends AppDialogFragment {
    public UserStatsBottomsheetBinding binding;

    public static void show(UserModel user, FragmentManager fragmentManager) {
        AccountStatsDialog dialog = new AccountStatsDialog();
        Bundle arguments = new Bundle();
        // Passing the user through arguments rather than a field lets it survive the fragment
        // being recreated, since the framework restores arguments.
        arguments.putParcelable("User_Extra", user);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, AccountStatsDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_stats_bottomsheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserModel user = requireArguments().getParcelable("User_Extra");
        // The seven values fill account_stats in the order given: the level as it is and the other
        // six through formatNumber.
        binding.statsText.setText(getString(R.string.account_stats,
                user.getLevel(),
                HelperMethodUtil.formatNumber(user.getXp()),
                HelperMethodUtil.formatNumber(user.getFollower()),
                HelperMethodUtil.formatNumber(user.getFollowing()),
                HelperMethodUtil.formatNumber(user.getLibraryCount()),
                HelperMethodUtil.formatNumber(user.getInsightCount()),
                HelperMethodUtil.formatNumber(user.getPostCount())));
    }
}
