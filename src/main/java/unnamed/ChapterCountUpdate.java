package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

/**
 * Transaction that moves a batch of chapters from draft to published on their section's document.
 */
public final class ChapterCountUpdate implements Transaction.Function<Void> {
    private final DocumentReference sectionRef;
    private final long count;

    public ChapterCountUpdate(DocumentReference sectionRef, long count) {
        this.sectionRef = sectionRef;
        this.count = count;
    }

    @Override
    public Void apply(Transaction transaction) throws FirebaseFirestoreException {
        return FirestoreBooksRepository.applySectionCounts(sectionRef, count, transaction);
    }
}
