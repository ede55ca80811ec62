/*
 * Sets up a dialog's views when it is shown. The title is always set. The message is set only when
 * the dialog's arguments hold a user under "User_Extra". The dismiss view closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * Fills the level-up dialog (level_unlock_dialog) with the level of the user in the "User_Extra"
 * argument.
 */
public class LevelUnlockDialogBinder extends ReviewOptions.ViewBinder {

    @Override
    public void bind(View view, AppDialog dialog) {
        UserModel user = dialog.requireArguments().getParcelable("User_Extra");
        ((TextView) view.findViewById(R.id.title)).setText(R.string.level_unlocked_title);
        // Without a user, the message view keeps whatever text the layout gives it.
        if (user != null) {
            ((TextView) view.findViewById(R.id.message)).setText(
                    view.getResources().getString(R.string.level_unlocked_message, user.getLevel()));
        }
        view.findViewById(R.id.dismiss).setOnClickListener(v -> dialog.dismiss());
    }
}
