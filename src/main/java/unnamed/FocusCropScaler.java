/*
 * A Fresco scale type that scales the image until it covers the bounds on both axes, then crops
 * the overflowing axis so the focus point sits as near the centre as the image edges allow.
 */
package unnamed;

import com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import android.graphics.Matrix;
import android.graphics.Rect;

public class FocusCropScaler extends AbstractScaleType {
   public static final ScaleType instance = new FocusCropScaler();

   @Override
   public void getTransformImpl(Matrix outTransform, Rect sourceBounds, int sourceWidth, int sourceHeight, float focusX, float focusY, float kickStartScale, float targetScale) {
      float focalPointX;
      float focalPointY;
      // The larger scale is kept so the image fills both axes. Only the axis that then overflows
      // is shifted; the other stays at the bounds' origin.
      if (targetScale > kickStartScale) {
         kickStartScale = targetScale;

         // Example: bounds width 100, sourceWidth 200, scale 1. With focusX 0.1, 50-20=30 clamps
         // to 0, so the left edge is kept. With focusX 0.9, 50-180=-130 clamps to -100, so the
         // right edge is aligned.
         focalPointX =
                 (float) sourceBounds.left
                         + Math.max(
                         Math.min((float) sourceBounds.width() * 0.5F - focusX * ((float) sourceWidth * targetScale), 0.0F),
                         (float) sourceBounds.width() - (float) sourceWidth * targetScale);
         focalPointY = (float) sourceBounds.top;
      } else {
         focalPointX = (float) sourceBounds.left;
         focalPointY =
                 (float) sourceBounds.top
                         + Math.max(
                         Math.min((float) sourceBounds.height() * 0.5F - focusY * ((float) sourceHeight * kickStartScale), 0.0F),
                         (float) sourceBounds.height() - (float) sourceHeight * kickStartScale);
      }

      outTransform.setScale(kickStartScale, kickStartScale);
      // Adding 0.5 and casting to int snaps each offset to a whole pixel.
      outTransform.postTranslate((float) ((int) (focalPointX + 0.5F)), (float) ((int) (focalPointY + 0.5F)));
   }

   @Override
   public String toString() {
      return "focus_crop";
   }
}
