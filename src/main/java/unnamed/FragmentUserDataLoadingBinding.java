/*
 * Holds four views of its layout, which a subclass passes in already found, and a ProfileViewModel
 * that subclasses store through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FragmentUserDataLoadingBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final SimpleDraweeView avatar;
    public final FrameLayout rootLayout;
    public final ConstraintLayout tempView;
    /**
     * Protected, so the subclass that implements setViewModel can write it; nothing in this class
     * sets it.
     */
    protected ProfileViewModel viewModel;

    /**
     * The views are handed in ready, so this class does no lookups of its own.
     */
    public FragmentUserDataLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, SimpleDraweeView avatar, FrameLayout rootLayout, ConstraintLayout tempView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.rootLayout = rootLayout;
        this.tempView = tempView;
    }

    public abstract void setViewModel(ProfileViewModel profileViewModel);
}
