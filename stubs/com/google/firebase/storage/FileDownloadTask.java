/* Stand-in for Cloud Storage's FileDownloadTask (firebase-storage is not served): the copy of a
 * stored file into a local file, a gms Task with progress listeners; listeners run on the main
 * thread. */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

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
    }

    private final StorageReference reference;

    FileDownloadTask(StorageReference reference, File destination) {
        this.reference = reference;
        Task<TaskSnapshot> result;
        File file = reference.file();
        try (InputStream in = new FileInputStream(file)) {
            long written;
            try (OutputStream out = new FileOutputStream(destination)) {
                written = copy(in, out);
            }
            progress = new TaskSnapshot(written, written);
            result = Tasks.forResult(progress);
        } catch (FileNotFoundException e) {
            progress = new TaskSnapshot(0, 0);
            result = Tasks.forException(StorageException.notFound());
        } catch (IOException e) {
            progress = new TaskSnapshot(0, file.length());
            result = Tasks.forException(new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
        this.task = result;
    }
}
