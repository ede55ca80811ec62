package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of deploy_slide_bottom_layout: the slide editor's save sheet, which is SlideInfoBindingImpl.
 */
public class DeploySlideBottomLayoutBinding extends SlideInfoBindingImpl {

    public DeploySlideBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
