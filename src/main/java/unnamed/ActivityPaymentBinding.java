package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of activity_payment: the toolbar, the WebView and the busy overlay that
 * {@link ProgressBarLayoutBinding} binds (the mapper names this class for the layout).
 */
public class ActivityPaymentBinding extends ProgressBarLayoutBinding {

    public ActivityPaymentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
