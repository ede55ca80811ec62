/*
 * When the user confirms, flags the held model for deletion and then asks the fragment's delete
 * delegate to delete whichever model the fragment has selected.
 */
package unnamed;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.base.EditorBaseModel;

public class EditorDeleteCallback extends ConfirmCallback {
    public final EditorFragment fragment;
    public final EditorBaseModel model;


    public EditorDeleteCallback(EditorFragment fragment, EditorBaseModel model) {
        this.fragment = fragment;
        this.model = model;

    }

    @Override
    public void onConfirm(Object data) {
        // data must be a BaseFirestoreModel, otherwise this cast throws before anything is marked.
        BaseFirestoreModel confirmed = (BaseFirestoreModel) data;
        model.setMark4Deletion(true);
        fragment.deleteDelegate.deleteModel(fragment.getSelectedModel());
    }
}
