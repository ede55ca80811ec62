/*
 * Shows a feed post's suggested users as a horizontal list. bind reads the post's "suggestions"
 * metadata, copies it into a new list and hides the whole row when that list is empty. The inner
 * adapter is built on the first non-empty bind, with a ProfileViewModel shared across the
 * activity, and later binds only swap its items. The constructor sets the title and makes the info
 * button open the privacy dialog.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.user.remote.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's row of people to follow (feed type 1111): the users a post carries under
 * "suggestions" in its metadata (as the suggestion slides do), each a SuggestedUserViewHolder in a
 * horizontal list; the info button explains the suggestions. A post with no one to suggest shows
 * no row.
 */
public class SuggestedUsersFeedHolder extends BaseBindingHolder<FeedPost> {
    public final SuggestedUserFeedBinding binding;
    public final LifecycleOwner owner;
    public final PaginatedModelAdapter<FeedPost> feedAdapter;
    public final FeedPostActions actions;
    public SimpleRecyclerAdapter<UserModel> usersAdapter;

    public SuggestedUsersFeedHolder(SuggestedUserFeedBinding binding, LifecycleOwner owner,
                                    PaginatedModelAdapter<FeedPost> feedAdapter, FeedPostActions actions) {
        super(binding.getRoot());
        this.binding = binding;
        this.owner = owner;
        this.feedAdapter = feedAdapter;
        this.actions = actions;
        binding.title.setText("Suggestions");
        binding.infoButton.setOnClickListener(v -> UserUtils.showPrivacyDialog(getActivity().getSupportFragmentManager()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(FeedPost post) {
        Object suggestions = post == null ? null : post.getMetadata().get("suggestions");
        // A null post, a missing entry or a value that is not a List all give an empty list, and
        // so a hidden row.
        List<UserModel> users = suggestions instanceof List ? new ArrayList<>((List<UserModel>) suggestions) : new ArrayList<>();
        // The row is hidden before the early return, so a recycled holder that showed users does
        // not keep them on screen.
        itemView.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        if (users.isEmpty()) return;
        if (usersAdapter == null) {
            // The view model is scoped to the activity, so every suggested user in this list
            // shares one profile view model.
            ProfileViewModel profileViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
            usersAdapter = new SimpleRecyclerAdapter<>((parent, viewType, data) -> new SuggestedUserViewHolder(
                    DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.suggested_user_layout, parent, false),
                    profileViewModel, owner));
            usersAdapter.lifecycleOwner = owner;
            // The first items go in directly before the adapter is attached; after that,
            // setItemsAsync replaces them.
            usersAdapter.items = users;
            usersAdapter.attachTo(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false), binding.recycler);
        } else {
            usersAdapter.setItemsAsync(users, null);
        }
    }
}
