/*
 * Forwards every bottom-sheet menu click to the activity, along with the post given at
 * construction. The activity handles the item, and its return value is the click result.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;

/**
 * A click in a post's menu on the post screen (PostDetailActivity.showPostMenu).
 */
public class PostMenuListener implements BottomSheetMenu.BottomSheetMenuListener {
    public final PostDetailActivity activity;
    /**
     * Fixed at construction. A menu for another post needs a new listener.
     */
    public final UserPostModel post;

    public PostMenuListener(PostDetailActivity activity, UserPostModel post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder item, Context context) {
        return activity.onPostMenuItemClick(post, position, item, context);
    }
}
