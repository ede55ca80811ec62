package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

/**
 * Transaction that moves a batch of chapters from draft to published on their section's document.
 */
public final class ChapterCountUpdate implements Transaction.Function<Void>, EntityUpdater {
    private final DocumentReference sectionRef;
    private final long count;

    public ChapterCountUpdate(DocumentReference sectionRef, long count) {
        this.sectionRef = sectionRef;
        this.count = count;
    }

    /**
     * Sets a cached book's chapter count (used as a cache updater, without a section).
     */
    public ChapterCountUpdate(long count) {
        this(null, count);
    }

    @Override
    public final CacheEntity updateValue(CacheEntity item) {
        ((BooksEntity) item).setChapters(this.count);
        return item;
    }

    @Override
    public Void apply(Transaction transaction) throws FirebaseFirestoreException {
        return FirestoreBooksRepository.applySectionCounts(sectionRef, count, transaction);
    }
}
