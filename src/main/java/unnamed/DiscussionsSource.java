package unnamed;

import android.app.Application;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The discussions panel of a book's details page: the questions that refer to the book (their
 * reference link is the book's share link), newest first, page by page. The last page loaded is
 * kept as the snapshot; before the first load there is none.
 */
public class DiscussionsSource extends BaseViewModel {
    public final List<QuestionModel> items = new ArrayList<>();
    public QuestionRepository repository;
    public BooksModel book;
    public List<QuestionModel> lastSnapshot;
    private String latestRequestKey;

    public DiscussionsSource(Application application) {
        super(application);
    }

    public void setBook(BooksModel book) {
        this.book = book;
    }

    public List<QuestionModel> getItems() {
        return items;
    }

    public List<QuestionModel> getLastSnapshot() {
        return lastSnapshot;
    }

    /** The panel's filter (book_discussion_chip_titles), as QuestionListViewModel's modes. */
    public int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Modes 1 to 4 choose popular, trending, with-comments and unanswered; any other value is
     * recent (as QuestionListViewModel.fetchQuestions).
     */
    public com.google.android.gms.tasks.Task<List<QuestionModel>> fetchPage(boolean loadMore) {
        String link = book.getShareLink();
        switch (mode) {
            case 1:
                return repository.getPopularQuestions(getPageSize(), null, null, loadMore, link);
            case 2:
                return repository.getTrendingQuestions(getPageSize(), null, null, loadMore, link);
            case 3:
                return repository.getMostAnsweredQuestions(getPageSize(), null, null, loadMore, link)
                        .continueWith(task -> {
                            List<QuestionModel> answered = new ArrayList<>();
                            for (QuestionModel question : task.getResult()) {
                                if (question.getCommentsCount() > 0L) answered.add(question);
                            }
                            return answered;
                        });
            case 4:
                return repository.getUnansweredQuestions(getPageSize(), null, null, loadMore, link);
            default:
                return repository.getRecentQuestions(getPageSize(), null, null, loadMore, link);
        }
    }

    public void load(boolean loadMore, boolean force) {
        if (book == null) return;
        if (repository == null) repository = DiscussionRepository.createRepository();
        String key = newRequestId();
        latestRequestKey = key;
        final int requestMode = mode;
        startLoading(!loadMore, force, key);
        fetchPage(loadMore)
                .addOnSuccessListener(list -> {
                    if (key.equals(latestRequestKey) && requestMode == mode) lastSnapshot = list;
                    loadIfQueryMatches(list, key);
                })
                .addOnFailureListener(this::handleError);
    }
}
