/*
 * Play services task continuation that clears the stored editor draft for the captured chapters
 * model once the chained task completes, and yields null as its result.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ClearDraftContinuation implements Continuation {
    private final BooksChaptersModel books;

    public ClearDraftContinuation(BooksChaptersModel books) {
        this.books = books;
    }

    @Override
    public final Object then(Task task) {
        // The task is never inspected, so the draft is cleared whether the task succeeded or
        // failed.
        EditorDraftEntity.clearDraft(books);
        return null;
    }
}
