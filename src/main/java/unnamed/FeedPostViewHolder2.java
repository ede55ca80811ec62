/*
 * Shows one feed post in a list row through a data-bound layout. The constructor sets up click
 * handling, the avatar, the thumbnail and the vote model once per holder. bind pushes a FeedPost,
 * its topic, vote target, image, avatar and badge into the views; clearViews empties them for
 * reuse; and onPayloadsUpdated applies partial updates. Clicks are told apart by view id and
 * routed to sharing, the author's profile, the post's reference or its menu.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;
import androidx.fragment.app.FragmentManager;

public class FeedPostViewHolder2 extends BaseBindingHolder<FeedPost> implements View.OnClickListener {
    public PostBinding binding;
    public FragmentManager childFragmentManager;
    public PostActionHandler actionHandler;
    /**
     * navigator supplies the vote source at construction and is passed to the feed menu when the
     * action icon is clicked.
     */
    public final PostListViewModel navigator;
    public final boolean spanEnabled;

    public FeedPostViewHolder2(PostBinding postBinding, PostListViewModel loginItem, Fragment fragment, PostActionHandler postActionHandler) {
        super(postBinding.getRoot());
        this.binding = postBinding;
        // The dark-mode flag is read once per holder, so holders created before a theme change
        // keep the old value.
        this.spanEnabled = ThemeUtils.isDarkMode();
        this.navigator = loginItem;
        this.childFragmentManager = fragment.getChildFragmentManager();
        this.actionHandler = postActionHandler;
        // All four views share this holder as their listener, and onClick tells them apart by id.
        this.binding.captionText.setOnClickListener(this);
        this.binding.avatarImage.setOnClickListener(this);
        this.binding.rootLayout.setOnClickListener(this);
        this.binding.actionIcon.setOnClickListener(this);
        AvatarLoader.prepareAvatar(this.binding.avatarImage, true);
        InsightCategories.prepareThumbnail(this.binding.thumbnail);
        this.binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
        // The vote model is built from the fragment and the navigator's vote source, and both
        // bindings follow the fragment's view lifecycle.
        this.binding.voteBinding.setVoteModel(PostVoteViewModel.fromFragment(fragment, loginItem.getVoteSource()));
        this.binding.voteBinding.setLifecycleOwner(fragment.getViewLifecycleOwner());
    }

    @Override
    public void bind(FeedPost item) {
        item.reInitSpan(this.spanEnabled, getSpanCount());
        this.binding.bindFeedPost(item);
        // bind expects item.getReference() to be a TopicsModel; this cast and the later ones fail
        // otherwise.
        this.binding.bindTopics((TopicsModel) item.getReference());
        PostBinding postBinding = this.binding;
        postBinding.voteBinding.voteView.setTarget(item.getReference(), true);
        // Pending bindings run at once, so the views are filled before the image and avatar loads
        // below start.
        this.binding.executePendingBindings();
        this.binding.voteBinding.executePendingBindings();
        String itemImage = ((TopicsModel) item.getReference()).getItemImage();
        // No image load starts for a null or empty topic image.
        if (!TextUtils.isEmpty(itemImage)) {
            AppUtils.loadTopicImage(this.binding.thumbnail, itemImage, false, (TopicsModel) item.getReference());
        }
        // For the signed-in user's own post, the post's user image is replaced with
        // UserUtils.getUserImage() before the avatar loads.
        if (item.getUser() != null && HelperMethodUtil.isCurrentUser(item.getUser().getUid())) {
            item.getUser().setUserImage(UserUtils.getUserImage());
        }
        AvatarLoader.loadAvatar(item.getUser(), this.binding.avatarImage);
        // badgeEnabled is inherited from BaseBindingHolder.
        BadgeHelper.bindBadgeForUser(this.binding.secondImage, item.getUser(), this.badgeEnabled);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.binding.captionText.getId()) {
            DeepLinkHelper.shareTextContent(getActivity(), this.binding.feedPost.getShareLink());
        } else if (v.getId() == this.binding.avatarImage.getId()) {
            Profile.openOrFollow(this.binding.feedPost.getUserUid(), (ImageView) v);
        } else if (v.getId() == this.binding.rootLayout.getId()) {
            // A topic flagged as adult content opens a warning in the child fragment manager
            // instead of the reference.
            if (InsightCategories.isAdultContent(getContext(), (TopicsModel) this.binding.feedPost.getReference())) {
                HelperMethodUtil.showAdultContentWarning(this.childFragmentManager, (InfoDialog.DismissListener) null);
            } else {
                AppUtils.openFeedReference(this.binding.feedPost, this.actionHandler);
            }
        } else if (v.getId() == this.binding.actionIcon.getId()) {
            AppUtils.showFeedMenu(this.childFragmentManager, getContext(), this.binding.feedPost, this.navigator, this.actionHandler);
        }
    }

    @Override
    public void clearViews() {
        // A user post with an abstract image releases its cached bitmap when the row is cleared.
        if (this.binding.feedPost.getReference() instanceof UserPostModel && ((UserPostModel) this.binding.feedPost.getReference()).isAbstractImage()) {
            ((UserPostModel) this.binding.feedPost.getReference()).setCacheAbstractBitmap(null);
        }
        // Texts and bound models are nulled and the bindings run at once, so a reused row shows
        // nothing from the previous post.
        this.binding.thumbnail.setAspectRatio(0.0f);
        this.binding.dateText.setText(null);
        this.binding.countText.setText(null);
        this.binding.voteBinding.voteCountText.setText(null);
        this.binding.footerText.setText(null);
        PostBinding postBinding = this.binding;
        postBinding.bindTopics((TopicsModel) null);
        postBinding.bindFeedPost((FeedPost) null);
        this.binding.executePendingBindings();
    }

    @Override
    public void onPayloadsUpdated(List<?> payloads) {
        // Each payload is handled on its own. A UserModel whose uid matches the shown post updates
        // the post's user and, when badges are enabled, reloads the avatar and badge level. A
        // FeedPost payload rebinds the whole row, and other payloads are ignored.
        if (!payloads.isEmpty()) {
            for (Object obj : payloads) {
                if (this.binding != null) {
                    // A UserModel for a different author fails this test and then also fails the
                    // FeedPost check, so it changes nothing.
                    if ((obj instanceof UserModel) && this.binding.feedPost != null && this.binding.feedPost.getUserUid().equals(((UserModel) obj).getUserUid())) {
                        if (this.binding.feedPost.getUser() != null) {
                            this.binding.feedPost.getUser().update((UserModel) obj);
                        }
                        if (this.badgeEnabled) {
                            AvatarLoader.loadAvatar((UserModel) obj, this.binding.avatarImage);
                            BadgeHelper.bindBadgeLevel(this.binding.secondImage, ((UserModel) obj).getLevel(), false);
                        }
                        continue;
                    }
                    if (obj instanceof FeedPost) {
                        bind((FeedPost) obj);
                    }
                }
            }
        }
    }
}
