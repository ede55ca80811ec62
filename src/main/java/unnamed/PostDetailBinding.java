/*
 * Callbacks that tie a post detail screen to one post model. onStart wires pull-to-refresh to the
 * activity's view model, points the action and menu buttons at the model and sets the title.
 * onComplete hides the keyboard. createFragment builds pages through BaseFragment with no
 * arguments. Every callback reaches into the activity's binding and view model, so they must only
 * run while those exist.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;

public class PostDetailBinding implements FragmentCallbacks {
    public final PostDetailActivity activity;
    public final UserPostModel model;

    public PostDetailBinding(PostDetailActivity activity, UserPostModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onComplete() {
        AppUtils.hideKeyboard(activity);
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(pageClass, null);
    }

    @Override
    public void onStart() {
        activity.binding.swipeRefreshLayout.setEnabled(true);
        if (activity.viewModel.isRefreshing()) {
            // The spinner start is queued on the view rather than applied now, so it runs after
            // the current UI pass. The already-stopped state needs no deferral.
            activity.binding.swipeRefreshLayout.post(() -> activity.binding.swipeRefreshLayout.setRefreshing(true));
        } else {
            activity.binding.swipeRefreshLayout.setRefreshing(false);
        }
        activity.binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            activity.viewModel.fetchPost();
            // If no post exists after the fetch call returns, the spinner is stopped right away.
            // Otherwise it is left as the pull gesture set it.
            if (activity.viewModel.getPost() == null) {
                activity.binding.swipeRefreshLayout.setRefreshing(false);
            }
        });

        activity.binding.actionButton.setOnClickListener(new PostActionClickListener(model));
        activity.binding.menuButton.setOnClickListener(view -> PostDetailActivity.openPostMenu(activity, model));
        activity.binding.titleText.setText(activity.getResources().getString(R.string.post));
    }





}
