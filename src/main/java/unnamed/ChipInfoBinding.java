/*
 * Abstract data binding that exposes the layout's chip image view; each concrete subclass
 * implements setChipInfo to bind a ChipInfo into the layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;

public abstract class ChipInfoBinding extends ViewDataBinding {
    public final ImageView chipImage;

    public ChipInfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.chipImage = imageView;
    }

    public abstract void setChipInfo(ChipInfo chipInfo);
}
