package unnamed;

import com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Scales the child uniformly by the larger of the two scaling factors so that it fills the parent,
 * and centers it along the axis that gets cropped.
 */
public class CenterCropScaleType extends AbstractScaleType {

    public static final ScaleType INSTANCE = new CenterCropScaleType();

    @Override
    public void getTransformImpl(
            Matrix outTransform,
            Rect parentRect,
            int childWidth,
            int childHeight,
            float focusX,
            float focusY,
            float scaleFactor,
            float scaleBounds) {

        float scale = scaleFactor;
        float dx = parentRect.left;
        float dy = parentRect.top;
        // If scaleBounds exceeds scaleFactor, the larger factor is used and the image is centered
        // horizontally. Otherwise it is centered vertically. For example, parent width 100, child
        // width 200 and scale 1 gives dx = left - 50.
        if (scaleBounds > scaleFactor) {
            scale = scaleBounds;
            dx += (parentRect.width() - childWidth * scale) * 0.5f;
        } else {
            dy += (parentRect.height() - childHeight * scale) * 0.5f;
        }
        outTransform.setScale(scale, scale);
        // Adding 0.5f and truncating rounds the offsets to whole pixels.
        outTransform.postTranslate((int)(dx + 0.5f), (int)(dy + 0.5f));
    }

    @Override
    public String toString() {
        return "center_crop";
    }
}
