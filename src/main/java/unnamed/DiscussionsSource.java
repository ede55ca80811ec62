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

    public void load(boolean loadMore, boolean force) {
        if (book == null) return;
        if (repository == null) repository = DiscussionRepository.createRepository();
        String key = newRequestId();
        startLoading(!loadMore, force, key);
        repository.getRecentQuestions(getPageSize(), null, null, loadMore, book.getShareLink())
                .addOnSuccessListener(list -> {
                    lastSnapshot = list;
                    loadIfQueryMatches(list, key);
                })
                .addOnFailureListener(this::handleError);
    }
}
