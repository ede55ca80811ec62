package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Zero-length, fill-after animation that applies pivot, rotation, scale, translation and alpha
 * values to a view.
 */
public final class ViewTransformAnimation extends Animation {

    /**
     * Build.VERSION.SDK is a string, so it is parsed here. This throws NumberFormatException if it
     * is not numeric. The flag is true only below API level 11.
     */
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK) < 11;

    /**
     * Keys are held weakly, and each value points back to its view only through viewRef. So an
     * entry never keeps its view alive and can be dropped once the view is collected.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> animations = new WeakHashMap<>();

    public final WeakReference<View> viewRef;

    public final Camera camera = new Camera();

    /** The alpha property is cached here as it must be provided in the `applyTransformation` callback. */
    public float alpha = 1.0f;

    /** Scale X. */
    public float scaleX = 1.0f;

    /** Scale Y. */
    public float scaleY = 1.0f;

    /** X pivot point, relative to the left edge of the view. */
    public float pivotX;

    /** Y pivot point, relative to the top edge of the view. */
    public float pivotY;

    /** Rotation around the X axis about the pivot point, in degrees. */
    public float rotationX;

    /** Rotation around the Y axis about the pivot point, in degrees. */
    public float rotationY;

    /** Rotation around the Z axis about the pivot point, in degrees. */
    public float rotationZ;

    /** Translation in X. */
    public float translationX;

    /** Translation in Y. */
    public float translationY;

    /** The bounds of the view saved before the last change, in parent coordinates. */
    public final RectF bounds = new RectF();

    /** Temporary working instance. */
    public final RectF tempBounds = new RectF();

    /** The transform working instance. */
    public final Matrix transformMatrix = new Matrix();

    /** If true, the pivot point was explicitly set and should not be defaulted to the view center. */
    public boolean pivotSet;

    /**
     * Zero duration with fill-after keeps the final transformation applied for as long as this
     * stays the view's animation. Attaching replaces any animation the view already had.
     */
    public ViewTransformAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<>(view);
    }

    /**
     * The cached instance is reused only while it is still the view's current animation. If
     * anything else replaced it, a fresh one is attached and starts from identity values, so
     * earlier pivot, rotation, scale, translation and alpha are lost.
     */
    public static ViewTransformAnimation getOrCreate(View view) {
        ViewTransformAnimation animation = animations.get(view);
        if (animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformAnimation(view);
            animations.put(view, animation);
        }

        return animation;
    }

    /**
     * The framework calls this when drawing. Alpha is kept in a field because this is where it
     * must be applied. If the view has been collected, t is left untouched.
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            applyTransform(t.getMatrix(), view);
        }
    }

    /**
     * The first call takes effect even when the value equals the current field, because it
     * switches both pivots off the center default. From then on pivotY uses its field, which is 0
     * unless set.
     */
    public void setPivotX(float pivotX) {
        if (!pivotSet || this.pivotX != pivotX) {
            // Bounds are captured before the change so invalidateParent can redraw the union of
            // the old and new areas. Every geometry setter follows this save, assign, invalidate
            // order.
            saveBounds();
            this.pivotSet = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setPivotY(float pivotY) {
        if (!pivotSet || this.pivotY != pivotY) {
            saveBounds();
            this.pivotSet = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public void setRotationZ(float rotationZ) {
        if (this.rotationZ != rotationZ) {
            saveBounds();
            this.rotationZ = rotationZ;
            invalidateParent();
        }
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            saveBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            saveBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            saveBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            saveBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            saveBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            saveBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }

    /**
     * Alpha does not move the view's bounds, so only the view itself is invalidated, not the
     * parent region.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View view = viewRef.get();
            if (view != null) {
                // the actual alpha is applied in applyTransformation
                view.invalidate();
            }
        }
    }

    public final void saveBounds() {
        final View view = viewRef.get();
        if (view != null) {
            computeBounds(bounds, view);
        }
    }

    /**
     * Does nothing while the view is detached. This requires the parent to be a View because of
     * the cast. Floor and ceil round outward so partly covered pixels are redrawn too.
     */
    public final void invalidateParent() {
        View view = viewRef.get();
        if ((view != null) && (view.getParent() != null)) {
            computeBounds(tempBounds, view);
            tempBounds.union(bounds);

            View parent = (View) view.getParent();
            parent.invalidate(
                    (int) Math.floor(tempBounds.left),
                    (int) Math.floor(tempBounds.top),
                    (int) Math.ceil(tempBounds.right),
                    (int) Math.ceil(tempBounds.bottom));
        }
    }

    /**
     * Reuses transformMatrix, so calls must not overlap. Example: a 100x50 view at left 10, top
     * 20, scaleX 2, no pivot set. It maps 0..100 to -50..150 in x, then -40..160 after the offset.
     */
    public final void computeBounds(RectF bounds, View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        final Matrix matrix = transformMatrix;
        matrix.reset();
        applyTransform(matrix, view);
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        // Straighten out the bounds if rotation is applied
        if (bounds.right < bounds.left) {
            final float left = bounds.right;
            bounds.right = bounds.left;
            bounds.left = left;
        }
        if (bounds.bottom < bounds.top) {
            final float top = bounds.bottom;
            bounds.bottom = bounds.top;
            bounds.top = top;
        }
    }

    /**
     * Applies a transformation to a matrix with the current pivot point, scale, etc. The matrix will be
     * changed after this call to match the current transforms.
     *
     * @param transform The transformation matrix to apply the transform to
     * @param view The view being transformed.
     */
    public final void applyTransform(final Matrix transform, final View view) {
        // Without rotation the matrix is only post-concatenated, never reset, so callers pass an
        // identity matrix. With rotation, camera.getMatrix replaces its contents first. The order
        // is rotation about the pivot, then scale about the pivot, then translation.
        float width = view.getWidth();
        float height = view.getHeight();
        final float pivotX = pivotSet ? this.pivotX : width / 2.0f;
        final float pivotY = pivotSet ? this.pivotY : height / 2.0f;
        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;
        if ((rotationX != 0) || (rotationY != 0) || (rotationZ != 0)) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(transform);
            camera.restore();

            // These make the camera rotation turn about the pivot instead of the view's top-left
            // corner.
            transform.preTranslate(-pivotX, -pivotY);
            transform.postTranslate(pivotX, pivotY);
        }
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if ((scaleX != 1.0f) || (scaleY != 1.0f)) {
            transform.postScale(scaleX, scaleY);
            // To keep centered about the pivot point, we must translate the scaled version to look
            // like a central scaling is taking place
            final float scaledPivotX = -(pivotX / width);
            final float scaledPivotY = -(pivotY / height);
            final float dx = scaledPivotX * (width * scaleX - width);
            final float dy = scaledPivotY * (height * scaleY - height);
            transform.postTranslate(dx, dy);
        }
        transform.postTranslate(translationX, translationY);
    }
}
