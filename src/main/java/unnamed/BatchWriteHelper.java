/*
 * Queues Firestore field updates into a list of WriteBatch objects, starting a new batch after 450
 * operations, and commits them together as one Task. Each set call runs ensureBatch first, so
 * currentBatch and operationCount are current before the update is added. operationCount counts
 * only the batch being filled. When only one batch exists, commit returns that batch's own commit;
 * otherwise it returns a Task that completes once every batch has committed.
 */
package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.WriteBatch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.List;

public class BatchWriteHelper {

      public FirebaseFirestore firestore;
     public List<WriteBatch> batches;
     public int operationCount;
      public WriteBatch currentBatch;

    public BatchWriteHelper() {
        firestore = FirebaseFirestore.getInstance();
        batches = new ArrayList <>();
        batches.add(firestore.batch());
        ensureBatch();
    }


    public BatchWriteHelper set(String path, String field, Object data) {
        DocumentReference reference = firestore.document(path);
        ensureBatch();
        currentBatch.update(reference, field, data);
        ++operationCount;
        return this;
    }

    // Starts a new batch once 450 operations were added to the current one
    public final void ensureBatch() {
        // Example: the 451st update sees a count of 450, so a second batch is appended and the
        // count restarts at 0, then becomes 1 after the update is added.
        if (operationCount >= 450) {
            batches.add(firestore.batch());
            operationCount = 0;
        }
        currentBatch = StringUtils2.elementAt(batches, -1);
    }

    public BatchWriteHelper set(DocumentReference reference, String field, Object data) {
        ensureBatch();
        currentBatch.update(reference, field, data);
        ++operationCount;
        return this;
    }

    public Task<Void> commit() {
        if (batches.size() == 1) {
            return currentBatch.commit();
        } else {
            return Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                    List<Task<Void>> tasks = new ArrayList<>();
                    for (WriteBatch batch1 : batches) {
                        tasks.add(batch1.commit());
                    }
                    // whenAll fails if any batch commit fails, but each batch commits on its own,
                    // so writes from the other batches may already be applied.
                    Tasks.whenAll(tasks)
                            .addOnSuccessListener(source::trySetResult)
                            .addOnFailureListener(source::trySetException);
                    return source.getTask();
                });
        }
    }
}
