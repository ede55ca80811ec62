package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class BatchWriteHelper {

      public FirebaseFirestore firestore;
     public List<FirestoreBatch> batches;
     public int operationCount;
      public FirestoreBatch currentBatch;

    public BatchWriteHelper() {
        firestore = FirebaseFirestore.g();
        batches = new ArrayList <>();
        // The list is never empty, so ensureBatch always has an entry to pick.
        batches.add(firestore.a());
        ensureBatch();
    }


    public BatchWriteHelper set(String path, String field, Object data) {
        DocumentRef reference = firestore.c(path);
        // Checked before each write so that no batch takes more than 450 operations.
        ensureBatch();
        currentBatch.updateField(reference, field, data);
        ++operationCount;
        return this;
    }

    // Starts a new batch once 450 operations were added to the current one
    public final void ensureBatch() {
        // The 451st write starts a new batch and resets the count to 0.
        if (operationCount >= 450) {
            batches.add(firestore.a());
            operationCount = 0;
        }
        currentBatch = (FirestoreBatch) StringUtils2.elementAt(batches, -1);
    }

    public BatchWriteHelper set(DocumentRef reference, String field, Object data) {
        ensureBatch();
        currentBatch.updateField(reference, field, data);
        ++operationCount;
        return this;
    }

    public Task<Void> commit() {
        if (batches.size() == 1) {
            // A single batch commits directly and atomically.
            return currentBatch.commitBatch();
        } else {
            // Each batch commits separately, so atomicity holds per batch only; one can fail after
            // others were applied.
            return Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                    List<Task<Void>> tasks = new ArrayList<>();
                    for (FirestoreBatch batch1 : batches) {
                        tasks.add(batch1.commitBatch());
                    }
                    // whenAll fails if any commit fails. trySet avoids throwing if source has
                    // already completed.
                    Tasks.whenAll(tasks)
                            .addOnSuccessListener(source::trySetResult)
                            .addOnFailureListener(source::trySetException);
                    return source.getTask();
                });
        }
    }
}
