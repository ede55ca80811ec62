/*
 * Drives a screen that creates or edits a discussion question inside a dashboard host.
 * createFragment chooses a CreateQuestionFragment seeded with the question, or a blank one when
 * question is null, and onStart labels a toolbar item by the same null check. Once the fragment is
 * ready, the submit event of its QuestionViewModel shows a result message and navigates back. The
 * other four lifecycle callbacks hand off to FragmentCallbacksDefaults.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import android.view.View;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

public class DiscussionEditor implements FragmentCallbacks {
    public final Class modelClass;
    public final QuestionModel question;
    public final DashboardHost host;
    
    public DiscussionEditor(DashboardHost host, Class modelClass, QuestionModel question) {
        this.host = host;
        this.modelClass = modelClass;
        this.question = question;
    }
    
    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // ViewModelProvider keyed on the fragment returns the model stored for that fragment and
        // creates it on the first request.
        final QuestionViewModel viewModel = new ViewModelProvider(fragment).get(QuestionViewModel.class);
        
        // Observing with the view lifecycle owner stops delivery once the fragment's view is
        // destroyed.
        viewModel.getSubmitEventLiveData().observe(fragment.getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                // Both checks are keyed by modelClass. The message and back navigation run only
                // when the event is not yet handled for that key and yields non-null content.
                if (!event.isHandled(modelClass) && (event.getContentIfNotHandled(modelClass) != null)) {
                    host.host.showMessage((viewModel.isNewContent() ? "New Discussion Added" : "Edit successful"));
                    host.host.handleBackPress();
                }
            }
        });
    }
    
    @Override
    public void onStart() {
        // A null question means a new discussion ("Start Discussion"), and an existing one shows
        // "Edit". Clicking the item only navigates back.
        DashboardHost.ItemConfig submitItem = new DashboardHost.ItemConfig(false, question == null ? "Start Discussion" : "Edit", new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                host.host.handleBackPress();
            }
        });
        // The item goes into the toolbar state kept under modelClass, the same key the submit
        // event uses.
        DashboardHost.bindItem(host.host.getToolbarState(modelClass), submitItem);
    }
    
    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragmentClass) {
        // When editing, the existing question is passed in. Otherwise the toolbar variant starts
        // empty.
        if (question != null) {
            return CreateQuestionFragment.newInstance(question, false);
        }
        return CreateQuestionFragment.newToolbarInstance(false);
    }
    
    @Override
    public void onCreate() {
        FragmentCallbacksDefaults.onResume(this);
    }
    
    @Override
    public void bindFragment(BaseFragment fragment) {
        FragmentCallbacksDefaults.onResumeWith(this, fragment);
    }
    
    @Override
    public void onFragmentDetached(BaseFragment fragment) {
        FragmentCallbacksDefaults.onStartWith(this, fragment);
    }
    
    @Override
    public void onComplete() {
        FragmentCallbacksDefaults.onStart(this);
    }
}
