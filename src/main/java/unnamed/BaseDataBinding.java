/*
 * Holds the views of a layout with a web view, a progress frame and two included layouts, all
 * passed in by a generated subclass, and binds no variables itself. The constructor registers both
 * included bindings as contained, which ties them to this binding as their container.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public final WebView browser;
    public final FrameLayout progressFrame;
    public final MaterialProgressLayoutBinding progressBinding;
    public final BookEditBindingImpl toolBarBinding;
    /** The payment screen's name for {@link #browser}. */
    public final WebView webView;

    public BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView browser, FrameLayout progressFrame, MaterialProgressLayoutBinding progressBinding, BookEditBindingImpl toolBarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browser = browser;
        // The webView and browser fields hold the same WebView object, so both names reach one
        // view.
        this.webView = browser;
        this.progressFrame = progressFrame;
        this.progressBinding = progressBinding;
        setContainedBinding(this.progressBinding);
        this.toolBarBinding = toolBarBinding;
        setContainedBinding(this.toolBarBinding);
    }
}
