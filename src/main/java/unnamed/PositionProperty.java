package unnamed;

import android.graphics.PointF;
import android.util.Property;

/**
 * A property of a target that is a position, set and read as a point.
 *
 * @param <T> The target type.
 */
public abstract class PositionProperty<T> extends Property<T, PointF> {
    public PositionProperty(String name) {
        super(PointF.class, name);
    }
}
