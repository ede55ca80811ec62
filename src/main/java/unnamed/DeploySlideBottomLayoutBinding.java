package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of deploy_slide_bottom_layout: the slide editor's save sheet, which is SlideInfoBinding2.
 */
public class DeploySlideBottomLayoutBinding extends SlideInfoBinding2 {

    public DeploySlideBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
