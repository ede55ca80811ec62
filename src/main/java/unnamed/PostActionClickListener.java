/*
 * On a click, finds the activity that hosts the clicked view's context and shares the stored post
 * through a ShareHelper made for that activity and post.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * The post screen's action button: shares the post.
 */
public class PostActionClickListener implements View.OnClickListener {
    public final UserPostModel post;

    public PostActionClickListener(UserPostModel post) {
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Activity activity = HelperMethodUtil.findHostActivity(view.getContext());
        ShareHelper.create(activity, post, null, true).share(post, activity);
    }
}
