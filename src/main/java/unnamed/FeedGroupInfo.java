package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A kind of feed group: what a group of feed posts of that kind is keyed, typed and shown by.
 */
public interface FeedGroupInfo {

    String uid(FeedPost item);

    int feedType();

    String userUid(FeedPost item);

    String username(FeedPost item);

    String image(FeedPost item);

    String collection(FeedPost item);
}
