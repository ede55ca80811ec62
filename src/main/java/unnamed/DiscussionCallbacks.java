/*
 * Drives the edit-question fragment shown inside DiscussionDetailActivity. createFragment builds a
 * CreateQuestionFragment from the activity's current question, and onStart switches the toolbar
 * into edit mode. onFragmentReady listens for the fragment's submit event, passes the updated
 * question to the activity's viewModel2 and then navigates back.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class DiscussionCallbacks implements FragmentCallbacks {
    public final DiscussionDetailActivity activity;

    public DiscussionCallbacks(DiscussionDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // The cast assumes the fragment came from createFragment. Any other fragment type throws
        // ClassCastException.
        QuestionViewModel viewModel = ((CreateQuestionFragment) fragment).getViewModel();
        // The observer is tied to the fragment's view lifecycle, so it stops when that view is
        // destroyed.
        viewModel.getSubmitEventLiveData().observe(fragment.getViewLifecycleOwner(), result -> {
            if (!result.handled) {
                // The view model is updated before onBackPressed closes the edit screen.
                activity.viewModel2.onQuestionUpdated(result.getContent());
                activity.onBackPressed();
            }
        });
    }




    @Override
    public void onStart() {
        activity.viewModel2.setProgress(false);
        // Hides share, more and reply while editing. The navigation icon becomes a back arrow and
        // the title becomes "Edit".
        HelperMethodUtil.setViewsVisibility(
                View.GONE,
                new View[]{
                        activity.binding.shareButton,
                        activity.binding.moreButton,
                        activity.binding.replyLayout});
        activity.binding.navigationIcon.setImageResource(R.drawable.ic_arrow_back_24dp);
        activity.binding.titleView.setText(activity.getResources().getString(R.string.Edit));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragmentClass) {
        return CreateQuestionFragment.newInstance(activity.viewModel2.getQuestion(), false);
    }
}
