/*
 * Feed group descriptor that merges a user's level-up posts into one entry and builds its summary
 * message. The primary, secondary and tertiary text come from FeedGroupDescriptorDefaults.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

public final class LevelGroupFeedType implements FeedGroupDescriptor {

    @Override
    public SpannableStringBuilder buildGroupMessage(FeedPost post, int count) {
        // With count 3, this appends the username, then " has reached  ", "3" and " more levels".
        return (new SpannableStringBuilder())
                .append(post.getUsername())
                .append(" has reached  ")
                .append((CharSequence) String.valueOf(count))
                .append(" more levels");
    }

    @Override
    public String getItemKey(FeedPost post) {
        return post.getUserUid() + '_' + post.getFeedType();
    }

    @Override
    public String getGroupKey(FeedPost post) {
        // Unlike the item key, this ignores the feed type, so every post by one user maps to the
        // same group.
        return post.getUserUid() + "_LEVEL_GROUP";
    }

    @Override
    public int getTypeId() {
        return 133322;
    }

    @Override
    public String getPrimaryText(FeedPost post) {
        return FeedGroupDescriptorDefaults.primaryText(this, post);
    }

    @Override
    public String getGroupName(FeedPost post) {
        return "LevelGroup";
    }

    @Override
    public String getSecondaryText(FeedPost post) {
        return FeedGroupDescriptorDefaults.secondaryText(this, post);
    }

    @Override
    public String getTertiaryText(FeedPost post) {
        return FeedGroupDescriptorDefaults.tertiaryText(this, post);
    }
}
