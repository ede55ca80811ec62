package com.evrovan.erudirereader.feeds.viewholders;

import android.view.LayoutInflater;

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

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.BaseBindingHolder;
import unnamed.FeedPostActions;
import unnamed.GeneratedBindingBase;
import unnamed.PaginatedModelAdapter;
import unnamed.ProfileViewModel;
import unnamed.SuggestedUserLayoutBinding;

/**
 * The feed's row of suggested users (feed type 1111, layout suggested_user_feed): the users the
 * post carries under "suggestions", side by side, each opening its profile or followed from its
 * button. The row's "more" (the binding's stub) is wired by the feed adapter (it opens the
 * find-friends page).
 */
public class SuggestedUserViewHolder extends BaseBindingHolder<FeedPost> {
    public final GeneratedBindingBase binding;
    public final LifecycleOwner owner;
    public final PaginatedModelAdapter<FeedPost> feedAdapter;
    public final FeedPostActions actions;
    public SimpleRecyclerAdapter<UserModel> usersAdapter;

    public SuggestedUserViewHolder(GeneratedBindingBase binding, LifecycleOwner owner,
                                   PaginatedModelAdapter<FeedPost> feedAdapter, FeedPostActions actions) {
        super(binding.getRoot());
        this.binding = binding;
        this.owner = owner;
        this.feedAdapter = feedAdapter;
        this.actions = actions;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(FeedPost post) {
        Object suggestions = post.getMetadata().get("suggestions");
        List<UserModel> users = suggestions instanceof List ? (List<UserModel>) suggestions : new ArrayList<>();
        binding.text.setText("Suggestions");
        if (usersAdapter == null) {
            // The rows follow through the activity's profile view model, as on a profile.
            ProfileViewModel profileViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            usersAdapter = new SimpleRecyclerAdapter<>((parent, viewType, position) -> {
                SuggestedUserLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.suggested_user_layout, parent, false);
                return new unnamed.SuggestedUserViewHolder(itemBinding, profileViewModel, owner);
            });
            usersAdapter.items = new ArrayList<>(users);
            usersAdapter.lifecycleOwner = owner;
            usersAdapter.attachTo(layoutManager, binding.recycler);
            OverScrollDecoratorHelper.setUpOverScroll(binding.recycler, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        } else {
            usersAdapter.items = new ArrayList<>(users);
            usersAdapter.notifyDataSetChanged();
        }
        binding.executePendingBindings();
    }
}
