/*
 * Wraps a corner size and shifts its computed value by a constant, flattening nested wrappers and
 * clamping the result at zero.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSize} that adjusts another {@link CornerSize} by a fixed adjustment. */
public final class AdjustedCornerSize implements CornerSize {

    public final CornerSize wrapped;
    public final float adjustment;

    public AdjustedCornerSize(float adjustment, CornerSize wrapped) {

        // Nested wrappers collapse into one: an adjustment of 2 around one of 3 becomes a single
        // wrapper with adjustment 5 over the innermost size, so equals and hashCode compare the
        // flattened forms.
        while (wrapped instanceof AdjustedCornerSize) {
            adjustment += ((AdjustedCornerSize) wrapped).adjustment;
            wrapped = ((AdjustedCornerSize) wrapped).wrapped;
        }

        this.wrapped = wrapped;
        this.adjustment = adjustment;
    }

    @Override
    public float getCornerSize( RectF bounds) {
        // A wrapped size of 4 with adjustment -6 gives 0, not -2.
        return Math.max(0, wrapped.getCornerSize(bounds) + adjustment);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) { return true;}
        if (!(o instanceof AdjustedCornerSize)) { return false;}

        AdjustedCornerSize that = (AdjustedCornerSize) o;

        return wrapped.equals(that.wrapped) && adjustment == that.adjustment;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {wrapped, adjustment});
    }
}
