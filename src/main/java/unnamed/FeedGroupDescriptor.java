package unnamed;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A kind of feed group (achievements, levels, profile updates): which posts fall into one group,
 * what the group says, and the group post's uid, type, author, image and collection
 * (FeedsGroupModel reads those through {@link FeedGroupInfo}).
 */
public interface FeedGroupDescriptor extends FeedGroupInfo {

    SpannableStringBuilder buildGroupMessage(FeedPost post, int count);

    String getItemKey(FeedPost post);

    String getGroupKey(FeedPost post);

    int getTypeId();

    String getPrimaryText(FeedPost post);

    String getGroupName(FeedPost post);

    String getSecondaryText(FeedPost post);

    String getTertiaryText(FeedPost post);

    @Override
    default String uid(FeedPost item) {
        return getGroupKey(item);
    }

    @Override
    default int feedType() {
        return getTypeId();
    }

    @Override
    default String userUid(FeedPost item) {
        return item.getUserUid();
    }

    @Override
    default String username(FeedPost item) {
        return getPrimaryText(item);
    }

    @Override
    default String image(FeedPost item) {
        return getSecondaryText(item);
    }

    @Override
    default String collection(FeedPost item) {
        return getTertiaryText(item);
    }
}
