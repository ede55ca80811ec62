/*
 * Callback contract for marking a Firestore model as viewed, returning a completion Task.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.android.gms.tasks.Task;

public interface ViewMarkListener<M extends BaseFirestoreModel> {
    @e87
    Task<Void> onMarkAsViewed(M model, boolean deducted);
}
