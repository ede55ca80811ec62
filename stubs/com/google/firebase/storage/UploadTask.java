/* Stand-in for Cloud Storage's UploadTask (firebase-storage is not served): the copy of bytes
 * into the file store, a gms Task with progress listeners; listeners run on the main thread. */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    interface Source {
        InputStream open() throws IOException;
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public StorageReference getStorage() {
            return reference;
        }

        /** Uploads here finish at once, so there is never a session to resume. */
        public Uri getUploadSessionUri() {
            return null;
        }
    }

    private final StorageReference reference;

    UploadTask(StorageReference reference, Source source, long expectedSize) {
        this.reference = reference;
        Task<TaskSnapshot> result;
        File file = reference.file();
        File parent = file.getParentFile();
        // Unlike Firebase, which uploads to Cloud Storage in the background, this stub copies into
        // reference.file() synchronously in the constructor, so the task is already finished when
        // it is returned; any IOException fails it with an unknown-error StorageException.
        try (InputStream in = source.open()) {
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
            long written;
            try (OutputStream out = new FileOutputStream(file)) {
                written = copy(in, out);
            }
            progress = new TaskSnapshot(written, expectedSize >= 0 ? expectedSize : written);
            result = Tasks.forResult(progress);
        } catch (IOException e) {
            progress = new TaskSnapshot(0, expectedSize);
            result = Tasks.forException(new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
        this.task = result;
    }
}
