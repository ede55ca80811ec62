/*
 * Applies a transition's bounds through ChangeBounds' own point properties when reflection can
 * reach them. If either property is missing, it falls back to the base class's applyBounds.
 */
package unnamed;

import android.graphics.PointF;
import android.transition.ChangeBounds;
import android.util.Property;
import android.view.View;

public class PositionBoundsTransition extends BoundsTransitionBase {
    /**
     * A single shared point is reused by every applyBounds call, with no synchronization.
     */
    public static final PointF scratchPoint = new PointF();
    public static final Property<View, PointF> positionProperty = createProperty("POSITION_PROPERTY");
    public static final Property<View, PointF> bottomRightProperty = createProperty("BOTTOM_RIGHT_ONLY_PROPERTY");

    public PositionBoundsTransition() {
    }

    public static Property<View, PointF> createProperty(String name) {
        // Reads the named ChangeBounds field through reflection; a value that is not a Property
        // yields null.
        Object value = ReflectionUtils.readField((Object) null, (Object) null, ReflectionUtils.findField(ChangeBounds.class, name));
        Property<View, PointF> pointFProperty = value instanceof Property ? (Property) value : null;
        if (pointFProperty != null) {
            try {
                PointF pointF = new PointF();
                // Probes the setter with a null view. A NullPointerException means the setter
                // reached the view, so the property is kept; any other exception discards it.
                pointFProperty.set((View) null, pointF);
            } catch (NullPointerException e) {
                // A null view is expected to fail here; the property is still usable
            } catch (Exception e) {
                pointFProperty = null;
            }
        }

        return pointFProperty;
    }

    @Override
    public void applyBounds(View target, int left, int top, int right, int bottom) {
        // If either lookup failed, neither property is used, so bounds are never half-applied
        // through them.
        if (positionProperty == null || bottomRightProperty == null) {
            super.applyBounds(target, left, top, right, bottom);
        } else {
            scratchPoint.set((float) left, (float) top);
            positionProperty.set(target, scratchPoint);
            // The shared point is overwritten only after the position set has consumed it.
            scratchPoint.set((float) right, (float) bottom);
            bottomRightProperty.set(target, scratchPoint);
        }

    }
}
