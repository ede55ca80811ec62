/*
 * Implements the rewarded-ad callback for a sheet. showError toasts on the sheet's view, and
 * setLoading disables that view while loading is true. getActivity finds the hosting activity from
 * the view's context, and onRewardEarned sends the grant request and closes the sheet.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * The rewarded ad of the reading-XP sheet: once the ad grants its reward, the reading points
 * saved for the reader are claimed through the reward service and the sheet closes.
 */
public class RewardRequest implements RewardedAdManager.AdCallback {
    public final ReviewOptions.ViewBinder binder;
    public final View view;
    public final AppDialog sheet;

    public RewardRequest(ReviewOptions.ViewBinder binder, View view, AppDialog sheet) {
        this.binder = binder;
        this.view = view;
        this.sheet = sheet;
    }

    @Override
    public void showError(String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardEarned() {
        // Reads the XP stored under the current user's id plus "_accumulatedXpPoints". If nothing
        // is stored, 0 points are claimed.
        long points = PreferenceStore.from(Erudire.getInstance())
                .getInt(Erudire.getCurrentUserId() + "_accumulatedXpPoints", 0);
        MetadataBuilder<Object> metadata = new MetadataBuilder<Object>()
                .addData("key", view.getResources().getString(R.string.accumulated_xp_reward_key))
                .addData("userUid", Erudire.getCurrentUserId())
                .addData(Constant.Value, points);
        // The parent manager is captured before dismiss, because the success listener runs later,
        // after the sheet has gone, and needs it to show the reward dialog.
        FragmentManager parentManager = sheet.getParentFragmentManager();
        RewardService.callGrantUserReward(metadata.build())
                .addOnSuccessListener(result -> RewardService.showRewardDialog(0, points, parentManager))
                .addOnFailureListener(e -> showError(view.getResources().getString(R.string.network_problem)));
        // The sheet closes at once, without waiting for the grant result. A failure shows later as
        // a toast.
        sheet.dismiss();
    }

    @Override
    public void setLoading(boolean loading) {
        view.setEnabled(!loading);
    }

    @Override
    public Activity getActivity() {
        return HelperMethodUtil.findHostActivity(view.getContext());
    }
}
