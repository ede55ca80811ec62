package unnamed;

import com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import android.graphics.Matrix;
import android.graphics.Rect;

public class CenterAlignment extends AbstractScaleType {
    public static final ScaleType CENTER = new CenterAlignment();

    @Override
    public  String toString() {
        return "center";
    }

    /**
     * Centers a child of size childWidth by childHeight in rect without scaling; the focus and scale are ignored. Offsets round
     * by adding 0.5 and truncating: left 0, width 100, child 41 gives 30.
     */
    @Override
    public void getTransformImpl( Matrix matrix,  Rect rect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        matrix.setTranslate((float) ((int) ((((float) rect.left) + (((float) (rect.width() - childWidth)) * 0.5f)) + 0.5f)), (float) ((int) ((((float) rect.top) + (((float) (rect.height() - childHeight)) * 0.5f)) + 0.5f)));
    }
}
