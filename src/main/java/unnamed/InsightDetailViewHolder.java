/*
 * Row holder for an insight detail page that wires its data-binding views to an
 * InsightDetailViewModel. The constructor builds an inner comment list, attaches click handlers
 * that read the view model's user and login state, and registers LiveData observers tied to the
 * given lifecycle owner. Those observers carry updates from the view model into the profile info,
 * comments, ad, topic tag and slide suggestions. resetViews pushes the view model and share
 * objects into the binding, clearBindings nulls them again, and hideLoading swaps the loading view
 * for the header.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Objects;
import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.Subscribe;

public class InsightDetailViewHolder extends ParagraphHolder<ContentItem> {


    public InsightDetailViewModel viewModel;

    public InsightDetailBindingBase binding;

    @Override
    public BaseActivity getActivity() {
        // Looked up from itemView on every call rather than cached; the cast assumes the host is a
        // BaseActivity.
        return (BaseActivity) HelperMethodUtil.findHostActivity(itemView);
    }

    public InsightDetailViewHolder(
            InsightDetailViewModel viewModel,
            InsightDetailBindingBase binding,
            AdapterListener listener,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            CommentBuilder<?> commentBuilder
    ) {
        super(binding.getRoot());
        this.viewModel = viewModel;
        this.binding = binding;

        // When this list, nested in the page, nears the screen, three of its rows are prefetched.
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(getActivity());
        commentLayoutManager.setInitialPrefetchItemCount(3);
        commentLayoutManager.setItemPrefetchEnabled(true);

        // Each comment row is inflated from comment_layout with its replies view hidden.
        SimpleRecyclerAdapter commentAdapter = new SimpleRecyclerAdapter<>((parent, viewType, data) -> {
            CommentItemBinding commentBinding = (CommentItemBinding) DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.comment_layout, parent, false);
            commentBinding.replies.setVisibility(View.GONE);
            return new CommentViewHolder(commentBinding, commentBuilder);
        });

        // Binding goes through payloadBinder: the row gets the comment at position from data, a
        // 1dp elevation, and its actions hidden.
        commentAdapter.payloadBinder = (adapter, position, data, payloads) -> {
           CommentViewHolder holder = (CommentViewHolder) adapter;
           holder.bind((CommentModel) data.get(position));
           holder.binding.commentContainer.setElevation(AppUtils.dpToPx(getContext(), 1));
           holder.hideActions();
        };

        commentAdapter.setListener(listener);
        commentAdapter.items = new ArrayList<>();
        if (commentAdapter.items == null) {
            commentAdapter.items = new ArrayList<>();
        }

        commentAdapter.attachWithFixedSize(commentLayoutManager, binding.commentList, true);
        // Nested scrolling is off so the comment list moves with the outer page instead of
        // scrolling on its own.
        binding.commentList.setNestedScrollingEnabled(false);

        binding.profileInfo.setupButton.setOnClickListener(view -> viewModel.requestProfileSetup(getActivity()));
        binding.profileInfo.editButton.setOnClickListener(view-> viewModel.openEditProfile(getActivity()));

        binding.profileHeader.avatar.setOnClickListener(view -> {
            // requireNonNull throws if the login state has no value yet; the profile opens only
            // when that value is false.
            if (!Objects.requireNonNull(viewModel.getLoginStateLiveData().getValue()))
                Profile.openWithTransition(Objects.requireNonNull(viewModel.getUserLiveData().getValue()).getUserUid(), (ImageView) view);
        });

        // Each social-link handler reads the current user at click time, not at setup, so it uses
        // the latest value and throws if no user has been posted.
        binding.socialLinks.facebook.setOnClickListener(view -> AppUtils.openCustomTab(
                getContext(),
                UserUtils.buildFacebookUri(
                        Objects.requireNonNull(viewModel.getUserLiveData().getValue()).getFacebookHandle()
                )
        ));

        binding.socialLinks.twitter.setOnClickListener(view -> AppUtils.openCustomTab(
                getContext(),
                UserUtils.buildTwitterUri(
                        Objects.requireNonNull(viewModel.getUserLiveData().getValue()).getTwitterHandle()
                )
        ));

        binding.socialLinks.instagram.setOnClickListener(view -> AppUtils.openCustomTab(
                getContext(),
                UserUtils.buildInstagramUri(
                        Objects.requireNonNull(viewModel.getUserLiveData().getValue()).getInstagramHandle()
                )
        ));

        binding.socialLinks.website.setOnClickListener(view -> AppUtils.openCustomTab(
                getContext(),
                UserUtils.buildWebsiteUri(
                        Objects.requireNonNull(viewModel.getUserLiveData().getValue()).getWebsite()
                )
        ));
        binding.commentButton.setOnClickListener(view -> viewModel.showCommentBlockedWarning());

        binding.setActivity(getActivity());
        binding.container.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // These observers are bound to lifecycleOwner, so LiveData stops delivering once it is
        // destroyed; each emission passes the negated login value to setShown for the four
        // profile-info views.
        this.viewModel.getLoginStateLiveData().observe(lifecycleOwner, isLoggedIn -> {
            BindingAdapters.setShown(this.binding.profileInfo.editButton, !isLoggedIn);
            BindingAdapters.setShown(this.binding.profileInfo.setupButton, !isLoggedIn);
            BindingAdapters.setShown(this.binding.profileInfo.bio, !isLoggedIn);
            BindingAdapters.setShown(this.binding.profileInfo.stats, !isLoggedIn);
        });

        this.viewModel.getCommentsLiveData().observe(lifecycleOwner, commentModels -> {
            // An empty list is ignored, so previously applied comments stay; otherwise the items
            // are applied asynchronously and ItemsAppliedCallback is given this holder.
            if (!commentModels.isEmpty()) {
                SimpleRecyclerAdapter commentsAdapter = (SimpleRecyclerAdapter) this.binding.commentList.getAdapter();
                if (commentsAdapter != null) commentsAdapter.setItemsAsync(commentModels, new ItemsAppliedCallback(this));
            }
        });

        this.viewModel.getSelectedAdLive().observe(lifecycleOwner, nativeAdModel -> {

            BindingAdapters.bindNativeAd(
                    nativeAdModel.getUnifiedNativeAd(),
                    (UnifiedNativeAdView) this.binding.adContainer.getRoot()
            );

            // The swap is posted to the ad view's queue, so it runs after the synchronous ad
            // binding above; then the page container fades out and the ad view becomes visible.
            this.binding.adContainer.getRoot().post(() -> {

                HelperMethodUtil.fadeOut(this.binding.container);
                this.binding.adContainer.getRoot().setVisibility(View.VISIBLE);

            });
        });
        this.viewModel.getTabsLiveData().observe(lifecycleOwner, model -> {
            TopicsModel currentTopic = this.viewModel.getCurrentTopic();
            // Tab updates serve only as a trigger: the topic is read from the view model, and with
            // no current topic nothing changes.
            if (currentTopic != null) {

                this.binding.header.adultTag.setVisibility(currentTopic.isAdultContent() ? View.VISIBLE : View.GONE);

                AppUtils.runOnMain(new TopicHeaderTask(this, currentTopic));

            }

        });
        this.viewModel.getSlidesLiveData().observe(lifecycleOwner, slideModels -> {
            if (!slideModels.isEmpty()) {

                // Slides are wrapped in a new FeedPost with a fresh id and feed type 2222, then
                // bound by a new SlideFeedViewHolder into suggestionsContainer; every non-empty
                // emission creates another holder.
                FeedPost model = new FeedPost();
                model.setUid(AppUtils.newFirestoreDocId("Slides"));
                model.setFeedType(2222);
                model.getMetadata().put("suggestions", slideModels);

                new SlideFeedViewHolder(
                        this.binding.suggestionsContainer,
                        lifecycleOwner,
                        null,
                        true
                ).bind(model);
            }
        });

    }

    /**
     * executePendingBindings applies the new variables now rather than on the next frame, before
     * the item's background and elevation are reset.
     */
    public void resetViews() {
        binding.setViewModel(viewModel);
        binding.setPostVote(viewModel.createTopicShareSheet((Context) getActivity()));
        binding.setUserFollow(viewModel.createTopicShare(getActivity()));
        binding.executePendingBindings();
        itemView.setBackgroundColor(Color.TRANSPARENT);
        itemView.setElevation(0);
    }

    @Override
    public void clearBindings() {
        // Nulling every variable and executing at once leaves no view bound to the old view model
        // or share objects.
        binding.setViewModel((InsightDetailViewModel) null);
        binding.setViewModel((InsightDetailViewModel) null);
        binding.setPostVote((PostVoteViewModel) null);
        binding.setUserFollow((UserFollowViewModel) null);
        binding.executePendingBindings();
    }

    public static void hideLoading(InsightDetailViewHolder holder) {
        // The header is shown on a later pass of its message queue, while the loading view is
        // hidden right away.
        holder.binding.header.getRoot().post(holder::showHeader);
        holder.binding.loading.setVisibility(View.GONE);
    }

    public void showHeader() {
        binding.header.getRoot().setVisibility(View.VISIBLE);
    }

    public void showContainer() {
        binding.loading.setVisibility(View.VISIBLE);
    }


    @Subscribe
    public void onTopicUpdate(TopicsModel topicsModel) {
    }
}
