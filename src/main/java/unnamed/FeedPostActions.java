package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * What a feed list's view model offers its post rows: the post menu settings (FeedMenuConfig)
 * and the message sink the rows' vote bars report to (getViewModelKey, handed to
 * PostVoteViewModel.fromFragment).
 */
public interface FeedPostActions extends FeedMenuConfig {
    MutableLiveData<Event<String>> getViewModelKey();
}
