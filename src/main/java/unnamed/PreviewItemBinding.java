/*
 * Abstract binding of a list row that keeps the row's title TextView and the item last set; a
 * concrete subclass implements setItem and does the binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The binding of a preview list row (PreviewViewHolder): the item's title.
 */
public abstract class PreviewItemBinding extends ViewDataBinding {

    public PreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(BaseFirestoreModel item);

    public final TextView titleText;
    public BaseFirestoreModel mItem;
}
