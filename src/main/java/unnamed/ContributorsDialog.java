/*
 * Lists a chapter's contributors by name. show stores a copy of the uids in the arguments.
 * onCreateDialog puts one loading placeholder per uid and then replaces the entry at each uid's
 * own index when that user's fetch succeeds. Because each entry keeps its index, a tap's position
 * finds the matching uid.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.users.profile.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Who made a chapter (its writer and, when another user, the book's owner): their names, loaded
 * from their profiles; a tap opens the profile.
 */
public class ContributorsDialog extends DialogFragment {
    public static final String USER_UIDS = "userUids";
    public static final String TITLE = "title";

    public static void show(FragmentManager manager, List<String> userUids, BooksChaptersModel chapter) {
        ContributorsDialog dialog = new ContributorsDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList, the type putStringArrayList takes.
        args.putStringArrayList(USER_UIDS, new ArrayList<>(userUids));
        args.putString(TITLE, chapter.getTitle());
        dialog.setArguments(args);
        dialog.show(manager, ContributorsDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> userUids = requireArguments().getStringArrayList(USER_UIDS);
        ArrayAdapter<String> names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < userUids.size(); i++) {
            names.add(getString(R.string.e1_loading));
            // Captured per loop pass so each fetch callback replaces its own row, whatever order
            // the fetches finish in.
            final int position = i;
            PublicationRepository.getInstance().fetchUserByUid(userUids.get(i)).addOnSuccessListener(user -> {
                // A null user leaves the placeholder; the count check keeps remove and insert
                // within the list.
                if (user == null || position >= names.getCount()) return;
                names.remove(names.getItem(position));
                names.insert(user.getUsername(), position);
            });
        }
        // which is an index into the adapter, and therefore into userUids, because the rows keep
        // the uid order.
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.e1_contributors))
                .setAdapter(names, (dialog, which) -> Profile.start(userUids.get(which), requireContext()))
                .create();
    }
}
