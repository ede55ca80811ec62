/*
 * Binds a feed post to a data-binding layout. bind sets the post, writes a badge message for its
 * level, and loads the author's avatar and badge. unbind clears the texts, and handlePayloads
 * applies partial updates from a matching UserModel or a whole new FeedPost.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

public class LevelUpFeedViewHolder extends BaseBindingHolder<FeedPost> {

    public LevelUpFeedLayoutBindingBase binding;

    public LevelUpFeedViewHolder(View itemView, LevelUpFeedLayoutBindingBase binding) {
        super(itemView);
        this.binding = binding;

        // The listener reads binding.post when clicked instead of capturing one, so it opens
        // whichever post bind last set.
        binding.userImage.setOnClickListener(v -> Profile.openOrFollow(this.binding.post.getUserUid(), (ImageView) v));
        AvatarLoader.setTouchFeedback(binding.userImage, true);
    }

    @Override
    public void bind(FeedPost post) {
        binding.setPost(post);
        Object level = post.getReference().getMetadata().get("level");
        // The level in the metadata must be a Long or an Integer; a Long is narrowed with
        // intValue.
        binding.levelText.setText(BadgeHelper.getInstance().getBadgeMessage(level instanceof Long ? ((Long) level).intValue() : ((Integer) level).intValue(), post.getReference().getUserUid()));
        binding.executePendingBindings();

        // When the author is the current user, the post's user image is replaced with
        // UserUtils.getUserImage() before the avatar loads.
        if (post.getUser() != null && HelperMethodUtil.isCurrentUser(post.getUser().getUid())) {
            post.getUser().setUserImage(UserUtils.getUserImage());
        }

        AvatarLoader.loadUserImage(post.getUser(), binding.userImage);

        BadgeHelper.bindBadgeForUser(binding.badgeView, post.getUser(), shouldLoadImages);
    }

    @Override
    public void unbind() {
        binding.setPost((FeedPost) null);
        binding.headerText.setText(null);
        binding.levelText.setText(null);
        binding.contentText.setText(null);
        binding.executePendingBindings();
    }

    @Override
    public void handlePayloads(List<?> payloads) {
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof UserModel
                        && binding.post != null
                        && binding.post.getUserUid()
                        .equals(((UserModel) payload).getUserUid())) {
                    // Refresh the user cached on the bound post.
                    if (binding.post.getUser() != null) {
                        binding.post.getUser().update((UserModel) payload);
                    }

                    // The cached user is updated even when shouldLoadImages, inherited from the
                    // base holder, is false; only the avatar reload is skipped.
                    if (shouldLoadImages) AvatarLoader.loadUserImage((UserModel) payload, binding.userImage);
                } else if (payload instanceof FeedPost) bind((FeedPost) payload);
            }
        }
    }
}
