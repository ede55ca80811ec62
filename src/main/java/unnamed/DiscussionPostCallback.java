/*
 * Drives the post-creation step inside a discussion detail activity. When started it hides the
 * detail header, actions and menu and sets a back icon and a post title. It builds a
 * CreatePostFragment from the current question's share link and user uid. Once the fragment is
 * ready, it waits for the post to be saved, then goes back and posts a success message.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import androidx.lifecycle.ViewModelProvider;

public class DiscussionPostCallback implements FragmentCallbacks {

    public final DiscussionDetailActivity activity;

    public DiscussionPostCallback(DiscussionDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onFragmentReady(BaseFragment baseFragment) {
        new ViewModelProvider(baseFragment).get(PostViewModel.class)
                .getPostSaved().observe(baseFragment.getViewLifecycleOwner(), r -> {
                    // Only an unhandled event with non-null content counts as a saved post;
                    // getContentIfNotHandled marks the event consumed.
                    if (!r.handled && r.getContentIfNotHandled() != null) {
                        activity.onBackPressed();
                        activity.viewModel2.postMessage("Post successfully");
                    }
                });
    }

    @Override
    public void onStart() {
        activity.viewModel2.setLoading(false);
        // 8 is View.GONE, so the three detail views are removed from layout and take no space.
        HelperMethodUtil.setViewsVisibility(8, activity.binding.detailHeader, activity.binding.detailActions,
                activity.binding.detailMenu);
        activity.binding.backIcon.setImageResource(R.drawable.ic_arrow_back_24dp);
        activity.binding.toolbarTitle.setText(activity.getResources().getString(R.string.post));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> aClass) {
        // The question must already be loaded in the view model, or this throws before the
        // fragment is built.
        QuestionModel question = activity.viewModel2.getQuestion();
        return CreatePostFragment.newInstanceWithShareLink(question.getShareLink(), question.getUserUid());
    }




}
