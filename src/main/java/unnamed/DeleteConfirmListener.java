package unnamed;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * A confirmed delete of a piece of content (HelperMethodUtil.confirmDelete): the model, marked for
 * deletion, is removed from Firestore. From the editor, the editor then closes; otherwise the
 * callback is told (its onDeleteStart, then onResult with the deleted model).
 */
public class DeleteConfirmListener<T extends BaseFirestoreModel> extends BaseViewHolder<T> {
    public final EditorFragment fragment;
    public final T model;
    public final BaseViewHolder<T> callback;

    public DeleteConfirmListener(EditorFragment fragment, T model) {
        this.fragment = fragment;
        this.model = model;
        this.callback = null;
    }

    public DeleteConfirmListener(BaseViewHolder<T> callback) {
        this.fragment = null;
        this.model = null;
        this.callback = callback;
    }

    @Override
    public void onDeleteStart() {
        if (callback != null) callback.onDeleteStart();
    }

    @Override
    public void onDeleteConfirmed(T toDelete) {
        FirebaseFirestore.getInstance().collection(toDelete.getCollection()).document(toDelete.getUid()).delete();
        if (callback != null) callback.onResult(toDelete);
        if (fragment != null && fragment.getActivity() != null) fragment.requireActivity().finish();
    }
}
