package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.StorageException;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Firestore access for the models of one collection, plus helpers to upload files to and delete files from
 * the storage.
 */
public class StorageTasks<M extends BaseFirestoreModel> {

    public CollectionReference collectionRef;
    public String collectionPath;

    public StorageTasks(String tableName) {
        collectionPath = tableName;

        collectionRef = FirebaseFirestore.getInstance().collection(tableName);
    }

    /**
     * Save or update model
     *
     * @param model the model to write; gets a new uid if it has none
     * @return a task completing when the write has been committed
     */
    /** Same as saveModel: writes the whole document. */
    public Task<Void> write(M model) {
        return saveModel(model);
    }

    public Task<Void> saveModel(M model) {
        // The body runs as a continuation on the main thread instead of inline, so uid assignment
        // and the batch setup happen after this method returns.
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
            WriteBatch batch = FirebaseFirestore.getInstance().batch();

            // Use the model's uid as document id, or generate a new one if it has none
            DocumentReference reference;
            // A null or empty uid gets a generated document id. It is written back into the model
            // before the commit, so the model keeps it even if the write fails.
            if (model.getUid() == null || model.getUid().isEmpty()) {
                reference = collectionRef.document();
                model.setUid(reference.getId());
            } else {
                reference = collectionRef.document(model.getUid());
            }
            batch.set(reference, model, SetOptions.merge());

            // trySet* is used so a completion that arrives after the task is already settled is
            // ignored instead of throwing.
            batch.commit().addOnSuccessListener(aVoid -> {
                AppLog.log();
                completionSource.trySetResult(null);
            }).addOnFailureListener(new SetExceptionListener(completionSource));

            return completionSource.getTask();
        });
    }

    /**
     * Builds a fresh reference from collectionPath on each call rather than returning
     * collectionRef.
     */
    public CollectionReference getCollection() {
        return FirebaseFirestore.getInstance().collection(collectionPath);
    }

    /**
     * A batch with a single update; the returned task is the commit itself.
     */
    /** Sets a field of the current user's document (the user's remote app settings). */
    public Task<Void> update(Context context, String fieldName, Object fieldValue) {
        return setDocumentField(Erudire.getCurrentUserId(), fieldName, fieldValue);
    }

    public Task<Void> setDocumentField(String documentId, String fieldName, Object fieldValue) {
        WriteBatch firestoreBatch = FirebaseFirestore.getInstance().batch();
        firestoreBatch.update(FirebaseFirestore.getInstance().collection(collectionPath).document(documentId), fieldName, fieldValue);
        return firestoreBatch.commit();
    }

    /**
     * Delete Task
     *
     * @param filePath The path of file to delete
     * @return a task completing when the file is deleted or does not exist
     */
    /** Same as deleteFile. */
    public static Task<Void> delete(String filePath) {
        return deleteFile(filePath);
    }

    public static Task<Void> deleteFile(String filePath) {
        // A null or empty path resolves at once with success, and nothing is scheduled.
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
            completionSource.setResult(null);
            return completionSource.getTask();
        } else {
            StorageReference imageRef = FirebaseStorage.getInstance().getReference().child(filePath);
            TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
            TaskCompletionSource<Void> taskNotFound = new TaskCompletionSource<>();
            // The delete's outcome arrives in taskNotFound, which is then mapped onto
            // completionSource.
            imageRef.delete().addOnSuccessListener(taskNotFound::trySetResult).addOnFailureListener(taskNotFound::trySetException);
            taskNotFound.getTask().addOnFailureListener(e -> {
                if (e instanceof StorageException) {
                    // A missing object counts as already deleted, so deleting twice succeeds. The
                    // match is on the message text, so other wording is passed on as a failure.
                    if (e.getMessage() != null &&
                            e.getMessage().contains("Object does not exist at location")) {
                        //File has already been deleted
                        completionSource.trySetResult(null);
                    } else {
                        completionSource.trySetException(e);
                    }
                } else {
                    completionSource.trySetException(e);
                }
            }).addOnSuccessListener(completionSource::trySetResult);

            return completionSource.getTask();
        }
    }

    /**
     * Upload Bitmap
     *
     * @param path   The path to store on the storage reference
     * @param bitmap the required bitmap
     * @return instance of {@link Task<Uri>} of the upload
     */
    public static Task uploadBitmap(String path, Bitmap bitmap) {
        StorageReference storageRef = FirebaseStorage.getInstance().getReference().child(
                path);


        //compress image
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 35 on the 0–100 scale, applied to every bitmap uploaded here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 35, baos);
        byte[] data = baos.toByteArray();

        // The upload starts here, at call time, before the returned chain runs.
        UploadTask uploadTask = storageRef.putBytes(data);

        //Creating the download task
        return Tasks.forResult(null).continueWithTask(task -> uploadTask)
                .continueWithTask(task -> {
                    TaskCompletionSource<Uri> completionSource = new TaskCompletionSource<>();
                    // The first step yields the upload snapshot. This step turns it into the
                    // download URL, which is the task's final result.
                    UploadTask.TaskSnapshot snapshot = task.getResult();
                    snapshot.getStorage().getDownloadUrl()
                            .addOnSuccessListener(completionSource::trySetResult)
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                });
    }

    /**
     * Uploads a {@link android.net.Uri} to the storage reference.
     *
     * @param filePath The filePath of the photo to upload.
     * @param path     The path to store on the storage reference.
     * @return a task with the download url of the upload
     */
    public static Task<Uri> uploadUri(Uri filePath, String path) {
        // Same two-step chain as uploadBitmap, but the file is uploaded as is, without
        // recompression.
        StorageReference storageRef = FirebaseStorage.getInstance().getReference().child(
                path);

        //Creating the download task
        return Tasks.forResult(null).continueWithTask(new PutFileContinuation(storageRef, filePath))
                .continueWithTask(task -> {
                    TaskCompletionSource<Uri> completionSource = new TaskCompletionSource<>();
                    task.getResult().getStorage().getDownloadUrl()
                            .addOnSuccessListener(completionSource::trySetResult)
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                });
    }

    /**
     * Compress an image, then upload it to firebase; if no compressed bitmap is made, load a resized bitmap instead
     *
     * @param uri  The uri of the file
     * @param path The path to store on the storage reference.
     * @return instance of {@link Task<Uri>} of the upload
     */
    public static Task<Uri> uploadImage(final Uri uri, final String path) {
        // A null uri fails synchronously rather than through the returned task.
        if (uri == null) {
            throw new NullPointerException();
        }

        //If file is gif, don't compress it, just upload
        String mimeType = Erudire.getInstance().getContentResolver().getType(uri);
        if (mimeType == null)
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        if ("image/gif".equals(mimeType))
            return uploadUri(uri, path);

        final TaskCompletionSource<Uri> completionSource = new TaskCompletionSource<>();

        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            public int width, height;
            public String tempPath;

            @Override
            public void beforeTaskExecution() {
                // Dimensions are read before the background work and used only by the resize
                // fallback.
                int[] imageSize = AppUtils.imageSize(Erudire.getInstance(), uri);
                width = imageSize[0];
                height = imageSize[1];
            }

            @Override
            public Object onBackgroundTask(Object[] objects, CallbackAsyncTask asyncTask) {
                Uri[] uris = (Uri[]) objects;
                Bitmap result = null;
                Context context = Erudire.getInstance();
                double fileSize = FileUtils.getFileSize(context, uris[0]);
                // only files of 500 kB or more are compressed
                if (fileSize / 1000 >= 500) {
                    try {
                        File exDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Silicompressor/images");
                        tempPath = ImageCompressor.with(context).compress(uris[0].toString(), exDir);
                        // From Q on, tempPath is parsed as a uri string; below it, it is treated
                        // as a plain file path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            result = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(tempPath));
                        } else {
                            result = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(tempPath)));
                        }
                    } catch (IOException ignored) {

                    }
                }
                return result;
            }

            @Override
            public void taskComplete(Object o) {
                final Bitmap result = (Bitmap) o;
                // Without a compressed copy the picture is loaded resized, and ResizedBitmapCallback
                // uploads it and settles completionSource.
                if (result == null) {
                    Erudire erudire = Erudire.getInstance();
                    ResizedBitmapCallback callback = new ResizedBitmapCallback(completionSource, path);
                    Glide.with(erudire).asBitmap().load(uri).into(new ResizedBitmapTarget(width, height, callback));
                } else {
                    StorageTasks.uploadBitmap(path, result)
                            .addOnSuccessListener(o1 -> {
                                // The compressed temp file is removed only after a successful
                                // upload. On failure it stays on disk.
                                File file = new File(tempPath);
                                boolean deleted = file.delete();
                                if (deleted) {
                                    AppLog.log();
                                }
                                completionSource.trySetResult((Uri) o1);
                            }).addOnFailureListener(completionSource::trySetException);
                }
            }
        }).execute(new Uri[]{uri});
        return completionSource.getTask();
    }

    /**
     * The upload task under the name the book editor uses.
     */
    public static Task<Uri> upload(Uri filePath, String path) {
        return uploadUri(filePath, path);
    }
}
