/*
 * Exposes a ViewGroup's children alpha as an animatable Float property: the last value set is kept
 * in a view tag, and each set copies it onto every current child.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

/** A helper to access children alpha tag easier. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {

        Float alpha = (Float) object.getTag(MaterialIds.mtrl_internal_children_alpha_tag);
        // Before any set the tag is absent, so the getter reports full opacity, 1.
        return alpha != null ? alpha : 1F;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        final float alpha = value;
        object.setTag(MaterialIds.mtrl_internal_children_alpha_tag, alpha);
        // Only children present at set time get the alpha; a child added later keeps its own until
        // the next set.
        final int count = object.getChildCount();
        for (int i = 0; i < count; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
