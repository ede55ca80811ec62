/*
 * Holds the views of a screen with a header, a title, a confirm button and a RecyclerView list,
 * all passed in by a generated subclass's constructor. No variables or included bindings are
 * declared here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public abstract class BaseHeaderListBinding extends ViewDataBinding {
    public final ImageButton confirm;
    public final LinearLayout header;
    public final RecyclerView list;
    public final TextViewRichDrawable title;

    public BaseHeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton confirm, LinearLayout header, RecyclerView list, TextViewRichDrawable title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.header = header;
        this.list = list;
        this.title = title;
    }
}
