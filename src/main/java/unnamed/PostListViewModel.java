package unnamed;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of one user's activity on a profile page (PostListFragment): feed entries of the list
 * type (3 posts, 4 comments) whose recipient and author is the user, read page by page from
 * FeedRepository and resolved into FeedPosts. Also the settings of the rows' post menu.
 */
public class PostListViewModel extends BaseViewModel implements FeedPostActions {
    public String userUid;
    public int listType;
    public Resources resources;
    public FeedRepository repository;
    public final List<FeedPost> posts = new ArrayList<>();
    public final MutableLiveData<Boolean> initialized = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> messages = new MutableLiveData<>();

    public PostListViewModel(@NonNull Application application) {
        super(application);
    }

    /** Runs once: later calls keep the list already loaded. */
    public void init(String userUid, int listType, Resources resources) {
        if (repository != null) return;
        this.userUid = userUid;
        this.listType = listType;
        this.resources = resources;
        repository = FeedRepository.create();
        initialized.setValue(true);
        refresh(false, true);
    }

    public void refresh(boolean fetchMore, boolean force) {
        String key = newRequestId();
        startLoading(!fetchMore, force, key);
        if (!fetchMore) repository.reset();  // a first page (the opening, a pull) reads from the start
        repository.getActivityFeeds(userUid, getPageSize(), fetchMore, listType)
                .continueWithTask(task -> repository.resolveFeedPosts(task.getResult()))
                .addOnSuccessListener(list -> loadIfQueryMatches(list, key))
                .addOnFailureListener(this::handleError);
    }

    public LiveData<Boolean> getInitialized() {
        return initialized;
    }

    public int getListType() {
        return listType;
    }

    public List<FeedPost> getPosts() {
        return posts;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messages;
    }

    @Override
    public MutableLiveData<Event<String>> getViewModelKey() {
        return messages;
    }

    @Override
    public String getFollowKey() {
        return "PostList" + listType + userUid;
    }

    @Override
    public int getFeedMode() {
        return listType;
    }

    /** A profile's own activity is never hidden from it. */
    @Override
    public boolean markNotInterested(FeedPost post) {
        return false;
    }
}
