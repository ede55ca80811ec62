package unnamed;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

public final class AchievementGroupRenderer implements FeedItemRenderer {

    @Override
    public String getGroupName(FeedPost post) {
        return "AchievementGroup";
    }

    @Override
    public String getStableId(FeedPost post) {
        return FeedPostDefaults.getStableId(this, post);
    }

    @Override
    public int getItemType() {
        return 122233;
    }

    @Override
    public String getAchievementGroupKey(FeedPost post) {
        // Uses only the user uid, so every achievement post of one user shares this key, unlike
        // getGroupKey, which also adds the feed type.
        return post.getUserUid() + "_ACHIEVEMENT_GROUP";
    }

    @Override
    public String getTitle(FeedPost post) {
        return FeedPostDefaults.getTitle(this, post);
    }

    @Override
    public String getSubtitle(FeedPost post) {
        return FeedPostDefaults.getSubtitle(this, post);
    }

    @Override
    public SpannableStringBuilder buildSummary(FeedPost post, int size) {
        // A size of 3 yields "<username> has unlocked 3 achievements".
        return new SpannableStringBuilder().append(post.getUsername()).append(" has unlocked ")
                .append(String.valueOf(size)).append(" achievements");
    }

    @Override
    public String getGroupKey(FeedPost post) {
        return post.getUserUid() + "_" + post.getFeedType();
    }
}
