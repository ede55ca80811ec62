package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * What a feed group shows by default: its author's name, the author's picture and the posts'
 * collection.
 */
public final class FeedGroupDescriptorDefaults {
    private FeedGroupDescriptorDefaults() {
    }

    public static String primaryText(FeedGroupDescriptor descriptor, FeedPost post) {
        return post.getUsername();
    }

    public static String secondaryText(FeedGroupDescriptor descriptor, FeedPost post) {
        return post.getUser() == null ? null : post.getUser().getUserImage();
    }

    public static String tertiaryText(FeedGroupDescriptor descriptor, FeedPost post) {
        return post.getCollection();
    }
}
