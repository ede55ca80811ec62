package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.SetOptions;

import java.util.Map;

/**
 * Records a view in Firestore: the "Views" document of the signed-in user and the viewed content
 * (UserViewsModel's id), merged over an earlier view of the same content.
 */
public class RemoteViewsRepository implements ViewRecorder {

    @Override
    public Task<Void> recordView(BaseFirestoreModel model, Map<String, Object> tracker, boolean fastPass) {
        return UserViewsModel.getRef(model).set(new UserViewsModel(model, tracker, fastPass), SetOptions.merge());
    }
}
