package unnamed;


/**
 * What a feed list's view model offers its post rows: the post menu settings (FeedMenuConfig)
 * and the message sink the rows' vote bars report to (getViewModelKey, handed to
 * PostVoteViewModel.fromFragment).
 */
public interface FeedPostActions extends FeedMenuConfig {
    MutableLiveData<Event<String>> getViewModelKey();

    /** Uploads again a post whose upload failed (its row's retry button). */
    default void retryUpload(com.evrovan.erudirereader.model.feed.remote.UserPostModel post) {
        FeedRepository.create().createPost(post);
    }
}
