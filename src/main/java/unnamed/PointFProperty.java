/*
 * A PointF property with a null name whose get always returns null, whatever the target.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;

public abstract class PointFProperty<T> extends Property<T, PointF> {
    public PointFProperty() {
        super(PointF.class, (String) null);
    }

    @Override
    public PointF get(T o) {
        return null;
    }
}
