/*
 * Abstract data-binding base for a layout with one text input and one image view. The generated
 * subclass passes these views in and implements setModel for the bound Firestore model.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public abstract class ProfileBinding2 extends ViewDataBinding {
    public final EditText inputField;
    public final ImageView avatarView;
    public BaseFirestoreModel model;

    public abstract void setModel(BaseFirestoreModel baseFirestoreModel);

    public ProfileBinding2(Object bindingComponent, View root, int localFieldCount, EditText inputField, ImageView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.avatarView = avatarView;
    }
}
