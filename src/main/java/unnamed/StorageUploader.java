package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Writes models of one collection to Firestore, each under its uid.
 */
public class StorageUploader<T extends BaseFirestoreModel> {
    public final String collection;

    public StorageUploader(String collection) {
        this.collection = collection;
    }

    public Task<Void> write(T model) {
        return FirebaseFirestore.getInstance().collection(collection).document(model.getUid()).set(model);
    }
}
