package unnamed;

import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewStateHolder {

    // One holder per view, created on demand by forView.
    public static final Map<View, ViewStateHolder> viewStates = new HashMap<>();

    public final ViewAnimationCache animationCache = new ViewAnimationCache();
    public final View view;
    public boolean layerTypeSet = false;

    // Set of active animators on a single view, used to determine when to cleanup
    // the viewState mapping and layer type settings
    public final Set<ViewPropertiesAnimator> activeAnimators = new HashSet<>();

    public final Map<String, PropertyValues> propertyValues = new HashMap<>();

    public ViewStateHolder(View view) {
        this.view = view;
    }

    /**
     * Returns null for a null view. Otherwise it returns the same holder for a view until
     * removeAnimator drops the entry, after which a new one is made.
     */
    public static final ViewStateHolder forView(View view) {
        if (view == null) {
            return null;
        }
        ViewStateHolder holder = viewStates.get(view);
        if (holder == null) {
            holder = new ViewStateHolder(view);
            viewStates.put(view, holder);
        }
        return holder;
    }

    /**
     * With create false this returns null for an unknown property. With create true it never
     * returns null.
     */
    public final PropertyValues getValues(String propertyName, boolean create) {
        PropertyValues values = propertyValues.get(propertyName);
        if (values == null) {
            if (create) {
                values = new PropertyValues();
                propertyValues.put(propertyName, values);
            }
        }
        return values;
    }

    // Detaches the animator from this view unless cancelAll is set. When no animator is
    // left, the view's entry is dropped and its layer type reset; the reference counts of
    // the animator's properties are lowered.
    public void removeAnimator(ViewPropertiesAnimator animator, boolean cancelAll) {
        if (cancelAll) {
            return;
        }
        activeAnimators.remove(animator);
        if (activeAnimators.isEmpty()) {
            // The holder leaves the map only once its last active animator is removed, and the
            // layer type is reset only if layerTypeSet was recorded.
            viewStates.remove(view);
            if (layerTypeSet) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        Collection<ViewPropertiesAnimator.AnimationTarget> targets = animator.getTargets(view);
        List<ViewPropertyAnimation> viewAnimationTargets = new ArrayList<>(targets.size());

        for (ViewPropertiesAnimator.AnimationTarget target : targets) {
            viewAnimationTargets.add(target.animation);
        }

        // Counts are clamped at zero, so repeated removals for one property never go negative.
        for (ViewPropertyAnimation propertyAnimation : viewAnimationTargets) {
            PropertyValues values = getValues(propertyAnimation.propertyName, false);
            values.refCount = Math.max(values.refCount - 1, 0);
        }
    }

    /**
     * Returns the stored start value, or null when the property has no entry.
     */
    public Float getAnimatedValue(String propertyName) {
        PropertyValues values = getValues(propertyName, false);
        if (values == null) {
            return null;
        }
        return values.startValue;
    }

    // Without a stored value, return the property's current value on the view
    public Float getValueOrDefault(Property<View, Float> fallback) {
        Float value = getAnimatedValue(fallback.getName());
        return (value == null) ? fallback.get(view) : value;
    }

    /**
     * Non-static inner class, so each instance refers back to its holder.
     */
    public class PropertyValues {

        public int refCount = 0;
        public Float startValue = null;
        public Float endValue = null;
    }
}
