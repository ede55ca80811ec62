/*
 * Fills the title, message and dismiss button of an achievement dialog from the award in its
 * arguments.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.AwardModel;

/**
 * Fills the achievement dialog (achivement_unlock_dialog) with the award in the "awardsCol"
 * argument.
 */
public class AchievementDialogBinder extends ReviewOptions.ViewBinder {

    @Override
    public void bind(View view, AppDialog dialog) {
        // A missing award or title falls back to the achievement_unlocked_title string, and a
        // missing award leaves the message empty.
        AwardModel award = dialog.requireArguments().getParcelable("awardsCol");
        ((TextView) view.findViewById(R.id.title)).setText(award == null || award.getTitle() == null
                ? view.getResources().getString(R.string.achievement_unlocked_title) : award.getTitle());
        ((TextView) view.findViewById(R.id.message)).setText(award == null ? null : award.getSubtitle());
        view.findViewById(R.id.dismiss).setOnClickListener(v -> dialog.dismiss());
    }
}
