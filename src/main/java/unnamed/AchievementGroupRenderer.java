/*
 * Groups achievement posts in a feed by user: all of one user's achievement posts share a group
 * key, each item is keyed by user and feed type, and the group message counts the achievements.
 * The primary, secondary and tertiary texts come from FeedGroupDescriptorDefaults, which receives
 * this descriptor and the post.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

public final class AchievementGroupRenderer implements FeedGroupDescriptor {

    @Override
    public String getGroupName(FeedPost post) {
        return "AchievementGroup";
    }

    @Override
    public String getPrimaryText(FeedPost post) {
        return FeedGroupDescriptorDefaults.primaryText(this, post);
    }

    @Override
    public int getTypeId() {
        return 122233;
    }

    @Override
    public String getGroupKey(FeedPost post) {
        // Uses only the user uid, so every achievement post of one user shares this key, unlike
        // getItemKey, which also adds the feed type.
        return post.getUserUid() + "_ACHIEVEMENT_GROUP";
    }

    @Override
    public String getSecondaryText(FeedPost post) {
        return FeedGroupDescriptorDefaults.secondaryText(this, post);
    }

    @Override
    public String getTertiaryText(FeedPost post) {
        return FeedGroupDescriptorDefaults.tertiaryText(this, post);
    }

    @Override
    public SpannableStringBuilder buildGroupMessage(FeedPost post, int size) {
        // For username "ann" and size 3 this yields "ann has unlocked 3 achievements", with no
        // singular form for a size of 1.
        return new SpannableStringBuilder().append(post.getUsername()).append(" has unlocked ")
                .append(String.valueOf(size)).append(" achievements");
    }

    @Override
    public String getItemKey(FeedPost post) {
        return post.getUserUid() + "_" + post.getFeedType();
    }
}
