package unnamed;

import android.graphics.RectF;

import com.theartofdev.edmodo.cropper.CropImageView;

import unnamed.CropWindowMoveHandler.CropHandle;

public final class CropWindowHandler {
  public final RectF cropRect = new RectF();

  public final RectF cropRectCopy = new RectF();

  public float imageMinX;

  public float imageMinY;

  public float imageMaxX;

  public float imageMaxY;


  public float minX;

  public float minY;

  public  float maxX;
  public  float maxY;
  public float scaleX = 1;

  public float scaleY = 1;

  /**
   * Sets the crop window minimum sizes and the image minimum and maximum sizes.
   *
   * @param options the options that define the restrictions for the image.
   */
  public void updateBounds(final CropImageOptions options) {
    // Window minimums stay in view pixels, and image limits are in bitmap pixels; the getters
    // below convert the image limits by dividing by the scale.
    minX = options.minWindowWidth;
    minY = options.minWindowHeight;

    imageMinX = options.minImageWidth;
    imageMinY = options.minImageHeight;
    imageMaxX = options.maxImageWidth;
    imageMaxY = options.maxImageHeight;
  }

  /**
   * Gets the maximum crop window height allowed based on source image bitmap height
   * and scaling done on the canvas.
   */
  public float getMaxCropHeight() {
    // Smaller of the view limit and the scaled image limit; with maxY 800, imageMaxY 1000 and
    // scaleY 2 the result is 500.
    return Math.min(maxY, imageMaxY / scaleY);
  }

  /** Gets the maximum crop window width allowed based on source image bitmap width
   * and scaling done on the canvas. */
  public float getMaxCropWidth() {
    return Math.min(maxX, imageMaxX / scaleX);
  }

  /**
   * Gets the minimum crop window height allowed based on source image bitmap height
   * and scaling done on the canvas.
   */
  public float getMinCropHeight() {
    // Larger of the two minimums; with minY 40, imageMinY 200 and scaleY 2 the result is 100.
    return Math.max(minY, imageMinY / scaleY);
  }

  /**
   * Gets the minimum crop window width allowed based on source image bitmap width
   * and scaling done on the canvas.
   */
  public float getMinCropWidth() {
    return Math.max(minX, imageMinX / scaleX);
  }


  /**
   * Gets a copy of the crop window rectangle.
   *
   * @return current crop rectangle
   */
  public RectF getCropRect() {
    // Returns the same cropRectCopy instance on every call, so a caller's edits never reach
    // cropRect but are overwritten by the next call.
    cropRectCopy.set(cropRect);
    return cropRectCopy;
  }

  /* Returns whether the cropping window is large enough to get adjusted. If it is too small, then
   * this function will return false. Otherwise, it will return true. */
  public boolean isLargeEnough() {
    // Exactly 100 on a side still counts as large enough; both sides must be at least 100.
    return !(cropRect.width() < 100) && !(cropRect.height() < 100);
  }

  public static boolean isInHorizontalRange(
      final float x,
      final float y,
      final float left,
      final float right,
      final float edgeY,
      final float handleTouchTolerance) {
    // The span test is strict, while the distance to the edge is inclusive of the tolerance.
    return x > left && x < right && Math.abs(y - edgeY) <= handleTouchTolerance;
  }

  public static boolean isInVerticalRange(
      final float x,
      final float y,
      final float edgeX,
      final float top,
      final float bottom,
      final float handleTouchTolerance) {
    return Math.abs(x - edgeX) <= handleTouchTolerance && y > top && y < bottom;
  }

  /**
   * Finds the handle touched at the given coordinates and creates a {@link CropWindowMoveHandler} for it.
   *
   * @param x The x-coordinate of the cropping window touch
   * @param y The y-coordinate of the cropping window touch
   * @param targetRadius the touch tolerance around the crop window handles
   * @param cropShape the shape of the crop window
   * @return the move handler for the touched handle, or null if no handle was touched.
   */
  public CropWindowMoveHandler getTouchHandle(
      final float x, final float y, final float targetRadius, CropImageView.CropShape cropShape) {
    CropHandle closestHandle = null;

    if (cropShape == CropImageView.CropShape.OVAL) {
      // Split the crop area into a 6x6 grid: outer cells are edges/corners, the inner part is the center.
      final float offsetX = cropRect.width() / 6;
      final float offsetY = cropRect.height() / 6;
      final float left = cropRect.left + offsetX;
      final float right = offsetX * 5 + cropRect.left;
      final float top = cropRect.top + offsetY;
      final float bottom = offsetY * 5 + cropRect.top;
      if (x < left) {
        if (y < top) {
          closestHandle = CropHandle.TOP_LEFT;
        } else if (y < bottom) {
          closestHandle = CropHandle.LEFT;
        } else {
          closestHandle = CropHandle.BOTTOM_LEFT;
        }
      } else if (x < right) {
        if (y < top) {
          closestHandle = CropHandle.TOP;
        } else if (y < bottom) {
          closestHandle = CropHandle.CENTER;
        } else {
          closestHandle = CropHandle.BOTTOM;
        }
      } else {
        if (y < top) {
          closestHandle = CropHandle.TOP_RIGHT;
        } else if (y < bottom) {
          closestHandle = CropHandle.RIGHT;
        } else {
          closestHandle = CropHandle.BOTTOM_RIGHT;
        }
      }
    } else {
      // RECTANGLE
      if (isNearPoint(x, y, cropRect.left, cropRect.top, targetRadius)) {
        closestHandle = CropHandle.TOP_LEFT;
      } else if (isNearPoint(x, y, cropRect.right, cropRect.top, targetRadius)) {
        closestHandle = CropHandle.TOP_RIGHT;
      } else if (isNearPoint(x, y, cropRect.left, cropRect.bottom, targetRadius)) {
        closestHandle = CropHandle.BOTTOM_LEFT;
      } else if (isNearPoint(x, y, cropRect.right, cropRect.bottom, targetRadius)) {
        closestHandle = CropHandle.BOTTOM_RIGHT;
      } else if (isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)
              && isTooSmall()) {
        closestHandle = CropHandle.CENTER;
      } else if (isInHorizontalRange(
              x, y, cropRect.left, cropRect.right, cropRect.top, targetRadius)) {
        closestHandle = CropHandle.TOP;
      } else if (isInHorizontalRange(
              x, y, cropRect.left, cropRect.right, cropRect.bottom, targetRadius)) {
        closestHandle = CropHandle.BOTTOM;
      } else if (isInVerticalRange(
              x, y, cropRect.left, cropRect.top, cropRect.bottom, targetRadius)) {
        closestHandle = CropHandle.LEFT;
      } else if (isInVerticalRange(
              x, y, cropRect.right, cropRect.top, cropRect.bottom, targetRadius)) {
        closestHandle = CropHandle.RIGHT;
      } else if (isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)
              && !isTooSmall()) {
        closestHandle = CropHandle.CENTER;
      }
    }

    // In rectangle mode, a touch outside every tolerance zone and outside the window gets no
    // handle.
    return closestHandle != null
            ? new CropWindowMoveHandler(closestHandle, this, x, y)
            : null;
  }

  /**
   * Is the given point near the given target x,y, i.e. within the target radius on both axes.
   *
   * @param x x-position
   * @param y y-position
   * @param targetX target x
   * @param targetY target y
   * @param targetRadius the distance of the point to be considered
   * @return true if the x,y is within the target area radius, false otherwise
   */
  public static boolean isNearPoint(
      final float x,
      final float y,
      final float targetX,
      final float targetY,
      final float targetRadius) {
    // The tolerance zone is a square of side 2*targetRadius, not a circle.
    return Math.abs(x - targetX) <= targetRadius && Math.abs(y - targetY) <= targetRadius;
  }

  public final boolean isTooSmall() {
    return !isLargeEnough();
  }

  public static boolean isInsideRect(
      final float x,
      final float y,
      final float left,
      final float top,
      final float right,
      final float bottom) {
    // Points on the border are outside.
    return x > left && x < right && y > top && y < bottom;
  }

}
