package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

public abstract class LinkInsertEditBinding
        extends ViewDataBinding {
    /**
     * Parameter order is url then text in the constructor, not the field order shown here.
     */
    public final EditText linkTextInput;
    public final EditText linkUrlInput;

    public LinkInsertEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText linkUrlInput, EditText linkTextInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkUrlInput = linkUrlInput;
        this.linkTextInput = linkTextInput;
    }

    /**
     *  @Description  Returns this bindings instance after inflating the view defined by R.layout.link_insert_edit_layout with the given
     * {@link LayoutInflater} and attaches it to {@code root} if specified.
     */
    public static LinkInsertEditBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        // Inflates with the shared default binding component. The cast assumes this layout always
        // yields this binding type.
        return (LinkInsertEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.link_insert_edit_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
