package unnamed;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Find people: the pages of the find-friends screen (its events) and the people to suggest, the
 * newest readers under a "recent" heading.
 */
public class FindFriendsViewModel extends BaseViewModel {
    /** A page to show; replace swaps the shown page for fragmentClass with these arguments. */
    public static class PageEvent extends Event<Class<? extends BaseFragment>> {
        public final boolean replace;
        public final Class<? extends BaseFragment> fragmentClass;
        public final Object arguments;

        public PageEvent(Class<? extends BaseFragment> fragmentClass, boolean replace, Object arguments) {
            super(fragmentClass);
            this.fragmentClass = fragmentClass;
            this.replace = replace;
            this.arguments = arguments;
        }
    }

    public final MutableLiveData<PageEvent> events = new MutableLiveData<>();
    public final List<UserModel> users = new ArrayList<>();
    public PublicationRepository repository;
    public int pageSize = 20;

    public FindFriendsViewModel(Application application) {
        super(application);
    }

    public LiveData<PageEvent> getEvents() {
        return events;
    }

    /** Opens the first page, the people to follow. */
    public void load() {
        events.setValue(new PageEvent(FindFriendsFragment.class, false, null));
    }

    public void selectPage(Class<? extends BaseFragment> page, Object arguments) {
        events.setValue(new PageEvent(page, false, arguments));
    }

    public void initialize() {
        if (repository == null) repository = PublicationRepository.getInstance();
    }

    public List<UserModel> getUsers() {
        return users;
    }

    public int getItemCount() {
        return users.size();
    }

    public void loadInitial() {
        load(true);
    }

    public void refresh(boolean force) {
        if (force) repository.clearData("usersRequest");  // a pull or retry reads the users again, not the copy in memory
        load(force);
    }

    /** The newest readers, after a section row whose uid is the "recent" heading's. */
    public final void load(boolean force) {
        String key = newRequestId();
        startLoading(true, force, key);
        repository.fetchUsers(pageSize, !force).addOnSuccessListener(list -> {
            List<UserModel> page = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                UserModel heading = new UserModel();
                heading.setUid(getApplication().getString(R.string.recent));
                page.add(heading);
                page.addAll(list);
            }
            loadIfQueryMatches(page, key);
        }).addOnFailureListener(this::handleError);
    }

    public void showMessage(String message) {
        showError(message);
    }

    /** Shares the referral text; the view model holds no activity, so the chooser starts in a new task. */
    public void onShareClicked() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, DeepLinkHelper.getReferralShareText());
        getApplication().startActivity(Intent.createChooser(share, "Share link using").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
