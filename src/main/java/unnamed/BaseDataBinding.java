package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public final WebView browser;
    public final FrameLayout progressBinding;
    public final MaterialProgressLayoutBinding toolBarBinding;
    public final BookEditBindingImpl mboundView3;

    public BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView browser, FrameLayout progressBinding, MaterialProgressLayoutBinding toolBarBinding, BookEditBindingImpl mboundView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browser = browser;
        this.progressBinding = progressBinding;
        this.toolBarBinding = toolBarBinding;
        setContainedBinding(this.toolBarBinding);
        this.mboundView3 = mboundView3;
        setContainedBinding(this.mboundView3);
    }
}
