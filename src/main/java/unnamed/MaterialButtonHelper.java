/*
 * Builds and updates the background of a MaterialButton from its styled attributes.
 * loadFromAttributes reads insets, corner radius, stroke, tints and ripple colour, then installs a
 * layered drawable. It has a stroke layer and a tinted background layer that share one
 * ShapeAppearance, inset by the inset attributes, with a ripple on top. From API 21 a
 * RippleDrawable wraps the inset layers; below that, a TintableRippleDrawable is a third layer and
 * the inset wraps the whole stack. The getters, updateStrokeColor and updateShapeAppearance find
 * layers by position in that structure and do nothing until loadFromAttributes has built it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

public class MaterialButtonHelper {
    /**
     * Chooses the drawable structure: true from API 21, where RippleDrawable is available.
     */
    public static final boolean hasInsetSupport;

    static {
        hasInsetSupport = Build.VERSION.SDK_INT >= 21;
    }

    public final MaterialButton button;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    /**
     * Read from the cornerRadius attribute only when it is present; cornerRadiusSet records that.
     */
    @Dimension public int cornerRadius;
    @Dimension public int strokeWidth;
    @Nullable public PorterDuff.Mode tintMode;
    @Nullable public ColorStateList backgroundTint;
    @Nullable public ColorStateList strokeColor;
    @Nullable public ColorStateList rippleColor;
    @Nullable public Drawable rippleMask;
    public boolean checkable;

    @NonNull public ShapeAppearance shapeAppearance;

    /**
     * When true, the stroke layer draws its stroke in the theme's colorSurface, otherwise in
     * transparent; it is read when the background is built and in updateStrokeColor.
     */
    public boolean useSurfaceFill = false;

    /**
     * The outer RippleDrawable from API 21, the plain three-layer stack below that;
     * getDrawableLayer and getShapeLayer navigate from here.
     */
    public LayerDrawable layerDrawable;
    public boolean stateFlag = false;


    public boolean cornerRadiusSet = false;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Must run before the layer getters return anything; calling it again builds and installs a
     * new background.
     */
    public void loadFromAttributes(TypedArray attributes) {
        insetLeft = attributes.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetLeft, 0);
        insetRight = attributes.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetRight, 0);
        insetTop = attributes.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetTop, 0);
        insetBottom = attributes.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetBottom, 0);

        if (attributes.hasValue(MaterialButtonStyleable.MaterialButton_cornerRadius)) {
            // Read dimension value as pixel size. This can be a dimension or scaled pixel (sp)
            // unit.
            cornerRadius = attributes.getDimensionPixelSize(MaterialButtonStyleable.MaterialButton_cornerRadius, -1);
            // On a first call no layers exist yet, so this only stores the new shape, and the
            // drawables built below use it.
            updateShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));
            cornerRadiusSet = true;
        }

        strokeWidth = attributes.getDimensionPixelSize(MaterialButtonStyleable.MaterialButton_strokeWidth, 0);
        // The attribute gives -1 when absent, which is passed to parseTintMode together with
        // SRC_IN as its fallback.
        tintMode =
                Preconditions.parseTintMode(
                        attributes.getInt(MaterialButtonStyleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        backgroundTint =
                Preconditions.getColorStateList(
                        button.getContext(),
                        attributes,
                        MaterialButtonStyleable.MaterialButton_backgroundTint);
        strokeColor =
                Preconditions.getColorStateList(
                        button.getContext(), attributes, MaterialButtonStyleable.MaterialButton_strokeColor);
        rippleColor =
                Preconditions.getColorStateList(
                        button.getContext(), attributes, MaterialButtonStyleable.MaterialButton_rippleColor);
        checkable = attributes.getBoolean(MaterialButtonStyleable.MaterialButton_android_checkable, false);

        int elevation = attributes.getDimensionPixelSize(MaterialButtonStyleable.MaterialButton_elevation, 0);
        // Padding is read before the background is replaced and set again afterwards with each
        // inset added. For example, 16px start padding plus 4px insetLeft gives 20px, so content
        // keeps its spacing inside the inset.
        int initialPaddingStart = TransitionNames.getPaddingStart(button);
        int initialPaddingTop = button.getPaddingTop();
        int initialPaddingEnd = TransitionNames.getPaddingEnd(button);
        int initialPaddingBottom = button.getPaddingBottom();
        button.setInternalBackground(getMaterialButtonBackgroundDrawable(elevation));
        MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
        if (backgroundDrawable != null) {
            // Set after installation because getBackgroundDrawable finds the layer through
            // layerDrawable.
            backgroundDrawable.setElevation(elevation);
        }
        button.setPaddingRelative(
                initialPaddingStart + insetLeft,
                initialPaddingTop + insetTop,
                initialPaddingEnd + insetRight,
                initialPaddingBottom + insetBottom);
    }

    private Drawable getMaterialButtonBackgroundDrawable(int elevation) {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
        backgroundDrawable.initializeElevationOverlay(button.getContext());
        backgroundDrawable.setTintList(backgroundTint);
        if (tintMode != null) {
            backgroundDrawable.setTintMode(tintMode);
        }
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        // Second shape with a transparent fill whose stroke is surface-coloured or transparent; it
        // sits under the background layer.
        MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(shapeAppearance);
        strokeDrawable.setTint(Color.TRANSPARENT);
        strokeDrawable.setStroke(strokeWidth, useSurfaceFill ? Preconditions.getThemeColor(button, ColorResources.colorSurface) : Color.TRANSPARENT);
        if (hasInsetSupport) {
            // The mask limits the ripple to the button's shape; only its alpha matters, so it is
            // tinted plain white.
            rippleMask = new MaterialShapeDrawable(shapeAppearance);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rippleMask.setTint(Color.WHITE);
            }
            // The layer order {stroke, background} gives the indexes 0 and 1 that getDrawableLayer
            // relies on.
            layerDrawable = new RippleDrawable(RippleColors.sanitizeRippleColor(rippleColor), wrapInset(new LayerDrawable(new Drawable[]{strokeDrawable, backgroundDrawable}
            )), rippleMask);
            return layerDrawable;
        }
        // Below API 21 the ripple is a third layer of the same stack, and the inset wraps the
        // whole stack instead of being stored in layerDrawable.
        rippleMask = new TintableRippleDrawable(shapeAppearance);
        ((TintableRippleDrawable) rippleMask).setTintList(RippleColors.sanitizeRippleColor(rippleColor));
        layerDrawable = new LayerDrawable(new Drawable[]{strokeDrawable, backgroundDrawable, rippleMask});
        return wrapInset(layerDrawable);
    }

    public MaterialShapeDrawable getBackgroundDrawable() {
        return getDrawableLayer(false);
    }

    public final MaterialShapeDrawable getStrokeDrawable() {
        return getDrawableLayer(true);
    }

    public final void updateStrokeColor() {
        // The stroke layer is only updated when the background layer exists; both come from the
        // same build.
        MaterialShapeDrawable materialShapeDrawable = getBackgroundDrawable();
        MaterialShapeDrawable revealOutlineDrawable = getStrokeDrawable();
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(strokeWidth, strokeColor);
            if (revealOutlineDrawable != null) {
                revealOutlineDrawable.setStroke(
                        strokeWidth, useSurfaceFill ? Preconditions.getThemeColor(button, ColorResources.colorSurface) : Color.TRANSPARENT);
            }
        }
    }

    public final InsetDrawable wrapInset(Drawable drawable) {
        return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * Returns the stroke layer (index 0) when stroke is true, else the background layer (index 1).
     * From API 21 it unwraps layer 0 of the ripple, the InsetDrawable, to reach the inner stack;
     * below that, the stack is layerDrawable itself. It returns null until a background has been
     * built.
     */
    public final MaterialShapeDrawable getDrawableLayer(boolean stroke) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (hasInsetSupport) {
                return ((MaterialShapeDrawable)
                        ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!stroke ? 1 : 0));
            } else {
                return ((MaterialShapeDrawable) layerDrawable.getDrawable(!stroke ? 1 : 0));
            }
        }
        return null;
    }

    /**
     * Returns the ripple part: index 2 of the three-layer stack below API 21, otherwise index 1,
     * which is the mask layer the RippleDrawable holds after its content.
     */
    @Nullable public ShapeDrawable getShapeLayer() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return ((ShapeDrawable) layerDrawable.getDrawable(2));
            } else {
                return ((ShapeDrawable) layerDrawable.getDrawable(1));
            }
        }
        return null;
    }

    /**
     * Stores the given ShapeAppearance and applies it to every layer that uses one.
     */
    public void updateShapeAppearance(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundDrawable() != null) {
            getBackgroundDrawable().setShapeAppearanceModel(shapeAppearance);
        }
        if (getStrokeDrawable() != null) {
            getStrokeDrawable().setShapeAppearanceModel(shapeAppearance);
        }

        if (getShapeLayer() != null) {
            getShapeLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }
}
