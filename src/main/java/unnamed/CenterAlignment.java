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
     * Centers a child of size i2 by i3 in rect without scaling; f2..f5 are ignored. Offsets round
     * by adding 0.5 and truncating: left 0, width 100, child 41 gives 30.
     */
    @Override
    public void getTransformImpl( Matrix matrix,  Rect rect, int i2, int i3, float f2, float f3, float f4, float f5) {
        matrix.setTranslate((float) ((int) ((((float) rect.left) + (((float) (rect.width() - i2)) * 0.5f)) + 0.5f)), (float) ((int) ((((float) rect.top) + (((float) (rect.height() - i3)) * 0.5f)) + 0.5f)));
    }
}
