package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.android.gms.tasks.Task;

import java.util.Map;

/**
 * Records that the user viewed a piece of content.
 */
public interface ViewRecorder {

    Task<Void> recordView(BaseFirestoreModel model, Map<String, Object> tracker, boolean fastPass);
}
