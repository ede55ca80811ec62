// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper, not served):
// shows an image fitted into the view with a crop window over it. Dragging inside the window
// moves it, dragging near a corner resizes it (keeping the aspect ratio when it is fixed); the
// crop is the window's rectangle of the image, cut out (and masked to an oval for OVAL).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The library's view also rotates, flips and zooms the image and draws guidelines over the crop
 * window; this stub has none of that.
 */
public class CropImageView extends View {
    public enum CropShape {
        RECTANGLE, OVAL
    }

    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverse = new Matrix();

    private Bitmap bitmap;
    private Uri imageUri;
    /** The crop window in image pixels. */
    private final RectF cropRect = new RectF();
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private int dragMode; // 0 none, 1 move, 2..5 corners (top-left, top-right, bottom-left, bottom-right)
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixAspectRatio = true;
        resetCropRect();
    }

    /** Loads the image (any size is scaled down to at most 2048 px a side). */
    public void setImageUriAsync(Uri uri) {
        // Decoding runs on the calling thread, while the library loads on a background task and
        // reports to its OnSetImageUriCompleteListener; a failed load here just leaves no image,
        // and no EXIF rotation is applied.
        imageUri = uri;
        Bitmap loaded = null;
        try {
            loaded = decode(uri);
        } catch (IOException | SecurityException e) {
            loaded = null;
        }
        setImageBitmap(loaded);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** The whole image's rectangle, in image pixels. */
    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The crop window, in image pixels. */
    public Rect getCropRect() {
        // The decoded bitmap may be downsampled, so this rectangle and getWholeImageRect are in
        // its pixels, while the library reports both in the original image's pixels; a 4096 px
        // wide image is halved to 2048 px, so a crop here from x 0 to 100 covers x 0 to 200 of the
        // original.
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        cropRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    /** Sets the crop window, in image pixels (kept inside the image). */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        cropRect.set(rect);
        cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The image cut to the crop window (outside an oval made transparent for OVAL), or null. */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null || rect.isEmpty()) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        if (cropShape == CropShape.OVAL) {
            Bitmap oval = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(oval);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            canvas.drawOval(new RectF(0, 0, rect.width(), rect.height()), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cropped, 0, 0, paint);
            cropped = oval;
        }
        return cropped;
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The crop window starts as the largest centred rectangle of the aspect ratio (or the whole image). */
    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            invalidate();
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2f;
        float top = (bitmap.getHeight() - height) / 2f;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    private void updateMatrix() {
        imageMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                            getHeight() - getPaddingBottom()), Matrix.ScaleToFit.CENTER);
        }
        imageMatrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, imageMatrix, imagePaint);
        RectF window = new RectF(cropRect);
        imageMatrix.mapRect(window);
        canvas.drawRect(0, 0, getWidth(), window.top, shadePaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, shadePaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, borderPaint);
        } else {
            canvas.drawRect(window, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(point[0], point[1]);
                lastX = point[0];
                lastY = point[1];
                if (dragMode != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != 0) {
                    drag(point[0] - lastX, point[1] - lastY);
                    lastX = point[0];
                    lastY = point[1];
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the four corners and the inside of the window are hit here, while the library's overlay
     * also lets each edge be dragged on its own.
     */
    private int hitTest(float x, float y) {
        float slop = 24 * getResources().getDisplayMetrics().density;
        float[] scale = new float[9];
        inverse.getValues(scale);
        slop *= Math.abs(scale[Matrix.MSCALE_X]);
        boolean nearLeft = Math.abs(x - cropRect.left) < slop;
        boolean nearRight = Math.abs(x - cropRect.right) < slop;
        boolean nearTop = Math.abs(y - cropRect.top) < slop;
        boolean nearBottom = Math.abs(y - cropRect.bottom) < slop;
        if (nearLeft && nearTop) {
            return 2;
        } else if (nearRight && nearTop) {
            return 3;
        } else if (nearLeft && nearBottom) {
            return 4;
        } else if (nearRight && nearBottom) {
            return 5;
        }
        return cropRect.contains(x, y) ? 1 : 0;
    }

    private void drag(float dx, float dy) {
        float minSize = Math.min(40, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        RectF next = new RectF(cropRect);
        if (dragMode == 1) {
            dx = Math.max(-next.left, Math.min(dx, bitmap.getWidth() - next.right));
            dy = Math.max(-next.top, Math.min(dy, bitmap.getHeight() - next.bottom));
            next.offset(dx, dy);
        } else {
            if (dragMode == 2 || dragMode == 4) {
                next.left = Math.max(0, Math.min(next.left + dx, next.right - minSize));
            } else {
                next.right = Math.min(bitmap.getWidth(), Math.max(next.right + dx, next.left + minSize));
            }
            if (dragMode == 2 || dragMode == 3) {
                next.top = Math.max(0, Math.min(next.top + dy, next.bottom - minSize));
            } else {
                next.bottom = Math.min(bitmap.getHeight(), Math.max(next.bottom + dy, next.top + minSize));
            }
            if (fixAspectRatio) {
                float height = next.width() * aspectRatioY / aspectRatioX;
                if (dragMode == 2 || dragMode == 3) {
                    next.top = next.bottom - height;
                } else {
                    next.bottom = next.top + height;
                }
                if (next.top < 0 || next.bottom > bitmap.getHeight()) {
                    return;
                }
            }
        }
        cropRect.set(next);
    }

    /** The result of a crop: the source image, where the cropped image was written, or the error. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final Rect cropRect;
        private final Rect wholeImageRect;

        /**
         * Unlike the library's result, this one has no cropped bitmap, crop points, rotation or
         * sample size.
         */
        CropResult(Uri originalUri, Uri uri, Exception error, Rect cropRect, Rect wholeImageRect) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropRect = cropRect;
            this.wholeImageRect = wholeImageRect;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public Rect getWholeImageRect() {
            return wholeImageRect;
        }
    }
}
