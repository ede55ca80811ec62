package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

/**
 * Transaction that moves a batch of chapters from draft to published on the book's document.
 */
public final class BookChapterCountUpdate implements Transaction.Function<Void> {
    private final DocumentReference bookRef;
    private final int count;

    public BookChapterCountUpdate(DocumentReference bookRef, int count) {
        this.bookRef = bookRef;
        this.count = count;
    }

    @Override
    public Void apply(Transaction transaction) throws FirebaseFirestoreException {
        return FirestoreBooksRepository.applyChapterCounts(bookRef, count, transaction);
    }
}
