/*
 * Connects a bottom-sheet menu to one feed post by forwarding every item click to
 * AppUtils.onFeedMenuItemSelected, together with the post, its action handler, a PostListViewModel
 * and a FragmentManager.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import androidx.fragment.app.FragmentManager;

public final class FeedPostSheetListener implements BottomSheetMenu.BottomSheetMenuListener {

    private final FeedPost post;
    private final PostActionHandler feedActions;
    private final PostListViewModel navigator;
    private final FragmentManager analytics;

    public FeedPostSheetListener(FeedPost post, PostActionHandler feedActions, PostListViewModel navigator, FragmentManager analytics) {
        this.post = post;
        this.feedActions = feedActions;
        this.navigator = navigator;
        this.analytics = analytics;
    }

    @Override
    public final boolean onItemClick(final int itemId, final BottomSheetItemBinder binder, final Context context) {
        // The post and its collaborators are fixed at construction, so one listener serves a
        // single post's menu.
        AppUtils.onFeedMenuItemSelected(this.post, feedActions, navigator, analytics, itemId, binder, context);
        // Returns true for any itemId, whatever the forwarded call did.
        return true;
    }

}
