/*
 * On click, shares the post's share link as text through DeepLinkHelper, using the clicked view's
 * context. The post given to the constructor must not be null, because onClick calls its
 * getShareLink directly.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;

public final class ShareClickListener implements View.OnClickListener {
    private final UserPostModel post;

    @Override
    public final void onClick(View view) {
        BaseFirestoreModel post = this.post;
        DeepLinkHelper.shareTextContent(view.getContext(), post.getShareLink());
    }

    public ShareClickListener(UserPostModel post) {
        this.post = post;
    }
}
