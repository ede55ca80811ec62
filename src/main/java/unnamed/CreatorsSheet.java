/*
 * Shows a dialog that lists a book's creators by username and opens the profile of the one tapped.
 * show packs the creator uids and the book's title into the fragment's arguments. onCreateDialog
 * starts one user fetch per uid and adds each loaded user to creators and its name to the list.
 * onDestroyView clears names, so fetches that finish after the view is gone are dropped.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The creators of a book or an insight: their names in a list (filled as each creator's user loads); a name
 * opens that creator's profile.
 */
public class CreatorsSheet extends DialogFragment {
    /**
     * Loaded users in the order their fetches finished. Each one sits at the same position as its
     * name in names, so a tapped row's index picks its user.
     */
    public final List<UserModel> creators = new ArrayList<>();
    public ArrayAdapter<String> names;

    /**
     * The uids and title travel in the arguments bundle, which the framework restores when it
     * recreates the fragment. The tag is the class's simple name.
     */
    public static void show(FragmentManager manager, ArrayList<String> creatorUids, com.evrovan.erudirereader.model.base.BaseFirestoreModel book) {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("creators", creatorUids);
        arguments.putString("title", book.getTitle());
        CreatorsSheet sheet = new CreatorsSheet();
        sheet.setArguments(arguments);
        sheet.show(manager, CreatorsSheet.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        List<String> uids = requireArguments().getStringArrayList("creators");
        if (uids != null) {
            for (String uid : uids) {
                // Each fetch finishes on its own, so rows may appear in a different order from the
                // uids.
                PublicationRepository.getInstance().fetchUserByUid(uid).addOnSuccessListener(user -> {
                    // A null names means the view was destroyed; a late result is then ignored
                    // instead of being added to a dialog that is gone.
                    if (user == null || names == null) return;
                    // The user and the name are added together, so both lists keep the same
                    // indexes.
                    creators.add(user);
                    names.add(user.getUsername());
                });
            }
        }
        // The adapter is empty at first; ArrayAdapter.add refreshes the list, so names appear as
        // their users load.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setAdapter(names, (dialog, which) -> Profile.start(creators.get(which).getUid(), requireContext()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so any fetch that completes later sees null and does nothing.
        names = null;
        super.onDestroyView();
    }
}
