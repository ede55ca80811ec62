/*
 * Describes the feed group that gathers one user's profile updates under type id 142233: it builds
 * the group's summary message, keys posts and the group by the user's uid, and leaves the three
 * texts to FeedGroupDescriptorDefaults.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * The feed group of one user's profile updates (type 142233).
 */
public final class ProfileGroupType implements FeedGroupDescriptor {

    @Override
    public SpannableStringBuilder buildGroupMessage(FeedPost post, int count) {
        // The count is appended unchanged, so a count of 3 gives the username followed by " has
        // made 3 more profile updates".
        return new SpannableStringBuilder()
                .append(post.getUsername())
                .append(" has made ")
                .append(String.valueOf(count))
                .append(" more profile updates");
    }

    @Override
    public String getItemKey(FeedPost post) {
        // A uid of u1 and feed type 885 give "u1_885"; the group key below drops the type, so all
        // of one user's posts share a single group key.
        return post.getUserUid() + '_' + post.getFeedType();
    }

    @Override
    public String getGroupKey(FeedPost post) {
        return post.getUserUid() + "_PROFILE_GROUP";
    }

    @Override
    public int getTypeId() {
        return 142233;
    }

    @Override
    public String getPrimaryText(FeedPost post) {
        return FeedGroupDescriptorDefaults.primaryText(this, post);
    }

    @Override
    public String getGroupName(FeedPost post) {
        return "ProfileGroup";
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
