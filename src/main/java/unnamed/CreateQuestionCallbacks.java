package unnamed;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

/**
 * The page that writes a question, opened inside another screen (the book screen, or a dashboard
 * host with a question to edit).
 */
public class CreateQuestionCallbacks implements FragmentCallbacks {
    public final BookReviewActivity activity;
    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final QuestionModel question;

    public CreateQuestionCallbacks(BookReviewActivity activity) {
        this.activity = activity;
        this.host = null;
        this.fragmentClass = CreateQuestionFragment.class;
        this.question = null;
    }

    public CreateQuestionCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, QuestionModel question) {
        this.activity = null;
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.question = question;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // A page on the book screen has no toolbar of its own around it, so it brings its own.
        return CreateQuestionFragment.newInstance(question, host == null);
    }
}
