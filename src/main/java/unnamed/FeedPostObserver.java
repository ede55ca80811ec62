/*
 * Receives a single FeedPost result and hands it to the fragment's paginated adapter, choosing
 * refresh or update by its deletion mark.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;

public class FeedPostObserver extends Callback {
    public final PostListFragment presenter;

    public FeedPostObserver(PostListFragment presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object o) {

        BaseFirestoreModel feedPost=(FeedPost)o;

        // A post marked for deletion goes through refreshItem; any other post goes through
        // updateItem.
        if(feedPost.isMark4Deletion())
        {
            ((PaginatedModelAdapter) presenter.adapter).refreshItem(feedPost);
        }
        else
        {
            ((PaginatedModelAdapter) presenter.adapter).updateItem(feedPost);
        }
    }
}
