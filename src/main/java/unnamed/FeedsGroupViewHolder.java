/*
 * Binds one collapsed group of feed posts as a single list row, showing its title, relative date,
 * author avatar and badge. The holder keeps its own copy of the group's posts, and the expand
 * button splices that copy into the shared paginated adapter's item list just below this row, or
 * removes it again. The expand flag lives on the model, so the next click and later binds see the
 * same state. Payload updates either refresh only the author's avatar and badge or rebind the
 * whole group.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.miscellaneous.FeedsGroupModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedsGroupViewHolder extends BaseBindingHolder<FeedsGroupModel> implements View.OnClickListener {

    public FeedsGroupItemBinding binding;
    public PaginatedModelAdapter adapter;
    public List<FeedPost> groupPosts;
    public final boolean themeMode;

    public FeedsGroupViewHolder(FeedsGroupItemBinding binding, final AdapterContract<?> adapter) {
        super(binding.getRoot());
        this.binding = binding;
        // Dark mode is read once here and stays fixed for the holder's lifetime.
        this.themeMode = ThemeUtils.isDarkMode();
        this.adapter = (PaginatedModelAdapter) adapter;
        groupPosts = new ArrayList<>(4);
        this.binding.expandButton.setOnClickListener(this);
        this.binding.avatar.setOnClickListener(this);
        AvatarLoader.setCircular(this.binding.avatar, true);
    }

    @Override
    public void bind(FeedsGroupModel model) {
        // When the model's stored theme differs from the current one, the title is rebuilt from
        // its plain text, which drops all of its styling spans.
        if ((Boolean) model.getMetadata().get("themeMode") != themeMode) {
            model.setCustomTitle(new SpannableStringBuilder(model.getCustomTitle().toString()));
        }
        groupPosts.clear();
        binding.setModel(model);
        // This copy is what expand and collapse insert and remove, so it must match the bound
        // model.
        groupPosts.addAll(model.getGroupItems());
        if (!model.getGroupItems().isEmpty()) {
            // The date comes from the first post's Unix timestamp in seconds; an empty group
            // leaves the previous text.
            binding.dateText.setText(DateUtils.getInstanceAtSeconds(model.getGroupItems().get(0).getUnixTimestamp()).formatRelativeTime());
        }
        binding.executePendingBindings();
        if (model.getUser() != null && HelperMethodUtil.isCurrentUser(model.getUser().getUid())) {
            // The current user's stored image replaces the one on the model before the avatar
            // loads.
            model.getUser().setUserImage(UserUtils.getUserImage());
        }
        AvatarLoader.loadAvatar(model.getUser(), binding.avatar);
        BadgeHelper.bindBadgeForUser(binding.badge, model.getUser(), false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.expandButton.getId()) {
            FeedsGroupModel model = binding.getModel();
            // The posts go into the slot right below this row. For a row at adapter position 3
            // with 2 posts, positions 4 and 5 are inserted.
            int position = getAdapterPosition() + 1;
            if (!model.isExpand()) {
                adapter.items.addAll(adapter.inverseOffsetForHeader(position), groupPosts);
                adapter.notifyItemRangeInserted(position, groupPosts.size());
                model.setExpand(true);
            } else {
                for (FeedPost p : groupPosts) {
                    // Removal goes by object equality, not by position.
                    adapter.items.remove(p);
                }
                adapter.notifyItemRangeRemoved(position, groupPosts.size());
                model.setExpand(false);
            }
        } else if (v.getId() == binding.avatar.getId()) {
            Profile.openOrFollow(binding.getModel().getUserUid(), (ImageView) v);
        }
    }

    @Override
    public void unbind() {
        groupPosts.clear();
        binding.setModel(null);
        binding.titleText.setText(null);
        binding.executePendingBindings();
    }

    @Override
    public void bindPayloads(List<?> payloads) {
        // Only UserModel and FeedsGroupModel payloads take effect; any other payload type is
        // ignored.
        if (!payloads.isEmpty()) {
            for (Object data : payloads) {
                if (data instanceof UserModel) {
                    BaseFirestoreModel model = binding.getModel();
                    if (model != null && model.getUserUid().equals(((UserModel) data).getUserUid())) {
                        if (binding.getModel().getUser() != null) {
                            binding.getModel().getUser().update(((UserModel) data));
                        }
                        AvatarLoader.loadAvatar(((UserModel) data), binding.avatar);
                        BadgeHelper.bindBadgeLevel(binding.badge, ((UserModel) data).getLevel(), false);
                    }
                }
                if (data instanceof FeedsGroupModel) {
                    bind((FeedsGroupModel) data);
                }
            }
        }
    }
}
