/*
 * Abstract data-binding class for a layout with a Fresco avatar image and a title text; subclasses
 * get both views as final fields set once at construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarTitleBinding extends ViewDataBinding {
    public final SimpleDraweeView avatar;
    public final TextView title;

    public AvatarTitleBinding(Object localFieldCount, View root, int rootObservable, SimpleDraweeView avatar, TextView title) {
        super(localFieldCount, root, rootObservable);
        this.avatar = avatar;
        this.title = title;
    }
}
