package unnamed;

/**
 * The question list's paging: the end of the list and a retry load the next page; a load asked
 * for by an error row reloads, and its message is shown on the list.
 */
public class QuestionHolderFactory implements PaginatedModelAdapter.ErrorListener {

    public final DiscussionListFragment fragment;

    public QuestionHolderFactory(DiscussionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.viewModel.fetchQuestions(true, false);
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.postMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        fragment.viewModel.fetchQuestions(enableProgress, true);
    }
}
