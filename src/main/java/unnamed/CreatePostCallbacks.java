package unnamed;

import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import android.app.Activity;

import java.util.Map;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

/**
 * The page that writes a post, opened inside another screen: a post is edited, a response is
 * quoted into a new post, or a new post refers to the content of the screen. Once the post is
 * saved the page is left.
 */
public class CreatePostCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final Activity activity;
    public final Object data;
    public final RespondData respondData;
    /** A new post about the post in data (its share link), instead of an edit of it. */
    public boolean aboutReference;

    public CreatePostCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, Object data) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.activity = host.host.getBaseActivity();
        this.data = data;
        this.respondData = data instanceof RespondData ? (RespondData) data : null;
    }

    public CreatePostCallbacks(TopicDetailActivity activity, RespondData respondData, TopicsModel topic) {
        this.host = null;
        this.fragmentClass = CreatePostFragment.class;
        this.activity = activity;
        this.data = topic;
        this.respondData = respondData;
    }

    public CreatePostCallbacks(BookReviewActivity activity, BaseFirestoreModel model) {
        this.host = null;
        this.fragmentClass = CreatePostFragment.class;
        this.activity = activity;
        this.data = model;
        this.respondData = null;
    }

    public CreatePostCallbacks(PostDetailActivity activity, UserPostModel post, boolean isPostEdit) {
        this.host = null;
        this.fragmentClass = CreatePostFragment.class;
        this.activity = activity;
        this.data = post;
        this.respondData = null;
        this.aboutReference = !isPostEdit;
    }

    @Override
    public void onStart() {
        if (host != null) {
            String title = DashboardHost.getResources(host).getString(R.string.post);
            DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
        }
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        if (respondData != null) return CreatePostFragment.newInstanceWithResponds(respondData);
        if (aboutReference) return CreatePostFragment.newInstanceWithShareLink(((UserPostModel) data).getShareLink(), ((UserPostModel) data).getUserUid());
        if (data instanceof UserPostModel || data == null) return CreatePostFragment.newInstanceForPost((UserPostModel) data);
        // The feed menu's "write about reference" hands the content's share link and owner as a map.
        if (data instanceof Map) return CreatePostFragment.newInstanceWithShareLink((String) ((Map<?, ?>) data).get("shareLink"), (String) ((Map<?, ?>) data).get("userUid"));
        BaseFirestoreModel model = (BaseFirestoreModel) data;
        return CreatePostFragment.newInstanceWithShareLink(model.getShareLink(), model.getUserUid());
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        ((CreatePostFragment) fragment).getViewModel().getPostSaved().observe(fragment.getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                event.handled = true;
                activity.onBackPressed();
            }
        });
    }
}
