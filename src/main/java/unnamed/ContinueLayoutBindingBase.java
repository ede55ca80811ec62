package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ContinueLayoutBindingBase extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton continueBt;
    public final android.widget.TextView guide;

    public ContinueLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton continueBt, android.widget.TextView guide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBt = continueBt;
        this.guide = guide;
    }
}
