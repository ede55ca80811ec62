/*
 * Reads the device's email contacts, looks the addresses up in the Firestore Users collection and
 * publishes one list: users already on the app under one heading, the rest as invitable entries
 * under another. The contact map is shared by the cursor read and the success callback, which
 * removes each address it finds, so only unmatched ones are left to invite. publish fills
 * contactList and fires both the contacts and loaded events, and a failed lookup goes to
 * handleError. Headings and invitable contacts are plain UserModel objects whose uid holds the
 * heading text or the email.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's phone contacts: those already on the app (found by their email) under a "from
 * contact" heading, then the others, whom the reader can invite, under an "invite" heading.
 */
public class ContactsViewModel extends BaseViewModel {
    /**
     * A mirror of the last published list, replaced as a whole by publish.
     */
    public final List<UserModel> contactList = new ArrayList<>();
    public final MutableLiveData<Event<List<UserModel>>> contacts = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loadedEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> backEvent = new MutableLiveData<>();
    public UserModel pendingUser;

    public ContactsViewModel(Application application) {
        super(application);
    }

    public List<UserModel> getContactList() {
        return contactList;
    }

    public LiveData<Event<List<UserModel>>> getContacts() {
        return contacts;
    }

    public LiveData<Event<Boolean>> getLoadedEvent() {
        return loadedEvent;
    }

    public LiveData<Boolean> getBackEvent() {
        return backEvent;
    }

    public void onBack() {
        backEvent.setValue(false);
    }

    public UserModel getPendingUser() {
        return pendingUser;
    }

    /** A user picked before the list was ready gets their profile once it is. */
    public void handlePending(UserModel user) {
        // The pending user is dropped before the picked user's profile starts, with the
        // application as context.
        pendingUser = null;
        com.evrovan.erudirereader.users.profile.Profile.start(user.getUid(), getApplication());
    }

    /** Reads the contacts' names and emails, then looks their emails up among the app's users. */
    public void loadContacts(Activity activity) {
        // Keyed by trimmed, lower-cased email, so one address in different case gives one entry.
        // The LinkedHashMap keeps first-seen order, and a repeated address keeps its place but
        // takes the later name.
        Map<String, String> namesByEmail = new LinkedHashMap<>();
        // The projection order fixes the columns: 0 is the address and 1 the display name. A null
        // cursor reads nothing, and try-with-resources closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String email = cursor.getString(0);
                if (email != null) namesByEmail.put(email.trim().toLowerCase(), cursor.getString(1));
            }
        }
        // No addresses means no queries: an empty list is published at once, which still fires the
        // loaded event.
        if (namesByEmail.isEmpty()) {
            publish(new ArrayList<>());
            return;
        }
        List<String> emails = new ArrayList<>(namesByEmail.keySet());
        List<Task<QuerySnapshot>> lookups = new ArrayList<>();
        // For example, 23 addresses give three queries over [0,10), [10,20) and [20,23).
        for (int i = 0; i < emails.size(); i += 10)  // a whereIn takes ten values at most
            lookups.add(FirebaseFirestore.getInstance().collection("Users")
                    .whereIn("email", emails.subList(i, Math.min(emails.size(), i + 10))).get());
        // whenAllSuccess gives the results in task order only if every query succeeds; one failed
        // query sends the whole load to handleError, and nothing is published.
        Tasks.whenAllSuccess(lookups)
                .addOnSuccessListener(snapshots -> {
                    List<UserModel> onApp = new ArrayList<>();
                    for (Object snapshot : snapshots) for (UserModel user : ((QuerySnapshot) snapshot).toObjects(UserModel.class)) {
                        if (user.getUid() == null) continue;
                        // The reader's own account is left out of both groups.
                        if (user.getUid().equals(Erudire.getCurrentUserId())) {
                            namesByEmail.remove(String.valueOf(user.getEmail()).toLowerCase());
                            continue;
                        }
                        // Looks the name up by the user's email lower-cased to match the map's
                        // keys; the row binding shows it from metadata.
                        user.getMetadata().put("contactName", namesByEmail.get(String.valueOf(user.getEmail()).toLowerCase()));
                        namesByEmail.remove(String.valueOf(user.getEmail()).toLowerCase());
                        onApp.add(user);
                    }
                    List<UserModel> list = new ArrayList<>();
                    if (!onApp.isEmpty()) {
                        list.add(heading(R.string.from_contact));
                        list.addAll(onApp);
                    }
                    // What is left are contacts with no account, in contact order; each gets its
                    // email as the uid.
                    if (!namesByEmail.isEmpty()) {
                        list.add(heading(R.string.invite_to_erudire));
                        for (Map.Entry<String, String> entry : namesByEmail.entrySet()) {
                            UserModel contact = new UserModel();
                            contact.setUid(entry.getKey());
                            contact.setEmail(entry.getKey());
                            contact.getMetadata().put("contactName", entry.getValue());
                            list.add(contact);
                        }
                    }
                    publish(list);
                })
                .addOnFailureListener(this::handleError);
    }

    public final UserModel heading(int titleId) {
        UserModel heading = new UserModel();
        // The heading row's only content is its title text, held in the uid.
        heading.setUid(getApplication().getString(titleId));
        return heading;
    }

    /**
     * setValue needs the main thread; Task listeners added without an executor are called there.
     */
    public final void publish(List<UserModel> list) {
        contactList.clear();
        contactList.addAll(list);
        contacts.setValue(new Event<>(list));
        loadedEvent.setValue(new Event<>(true));
    }
}
