package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Colours shown behind and in place of an image until it is loaded: the tint is the view's
 * background, the overlay the placeholder a drawee shows. A helper made disabled changes nothing.
 */
public class ImageTintHelper {
    public final ImageView view;
    public final boolean enabled;

    public ImageTintHelper(ImageView view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    public void setTintColor(int color) {
        if (enabled) view.setBackgroundColor(color);
    }

    public void setOverlayColor(int color) {
        if (enabled && view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).getHierarchy().setPlaceholderImage(new ColorDrawable(color));
        }
    }
}
