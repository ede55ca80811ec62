/*
 * Chains an upload after another task: then starts putFile of the held Uri into the held
 * StorageReference and returns that upload task, so the chain goes on with its snapshot.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Uploads a file to a storage place once the previous task is done.
 */
public class PutFileContinuation implements Continuation<Object, Task<UploadTask.TaskSnapshot>> {
    public final StorageReference reference;
    public final Uri file;

    public PutFileContinuation(StorageReference reference, Uri file) {
        this.reference = reference;
        this.file = file;
    }

    @Override
    public Task<UploadTask.TaskSnapshot> then(Task<Object> task) {
        // The earlier task's result is not read.
        return reference.putFile(file);
    }
}
