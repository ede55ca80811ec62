/*
 * Fetches the users who voted on a model through VotableRepository and shows their usernames in a
 * dialog. openVoters starts the fetch, and on success it hands the list to showVoters.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;

import java.util.List;

/**
 * The people who upvoted a piece of content (its vote bar's count): their names in a list.
 */
public final class VoteNavigation {
    /**
     * The count passed to fetchVotedUsers as its first argument.
     */
    public static final int VOTERS_LIMIT = 50;

    private VoteNavigation() {
    }

    public static void openVoters(BaseFirestoreModel model, HostActivity activity) {
        if (model == null || activity == null) return;
        new VotableRepository<>(Erudire.getInstance())
                .fetchVotedUsers(VOTERS_LIMIT, model.getUid(), true, false, true)
                .addOnSuccessListener(activity, users -> showVoters(activity, users));
    }

    public static void showVoters(HostActivity activity, List<UserModel> users) {
        // Skips the dialog when the activity is closing.
        if (activity.isFinishing()) return;
        String[] names = new String[users.size()];
        for (int i = 0; i < users.size(); i++) names[i] = users.get(i).getUsername();
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle(R.string.voters_title);
        // An empty result shows the voters_empty message instead of an empty list. The names are
        // shown with no click listener.
        if (names.length == 0) dialog.setMessage(R.string.voters_empty);
        else dialog.setItems(names, null);
        dialog.setPositiveButton(android.R.string.ok, null).show();
    }
}
