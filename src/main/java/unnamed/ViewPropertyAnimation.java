/*
 * Describes one float property animation on a view: start and end values, plus an optional
 * interpolator, evaluator, motion path and listener. Identity is the pair of view and property
 * name, so two instances for the same view and property hash and compare as equal.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.graphics.Path;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewPropertyAnimation {
    public String propertyName;
    public TypeEvaluator evaluator;
    public Property<View,Float> property;
    public TimeInterpolator interpolator;
    public Path motionPath;
    public float startValue, endValue;
    public View view;
    public PropertyAnimationListener listener;
    public int cachedHash ;

    public ViewPropertyAnimation(View view, @NonNull Property<View,Float> property, float startValue, float endValue){
        this.view = view;
        this.property = property;
        this.endValue = endValue;
        this.startValue = startValue;
        propertyName = property.getName();
        // The hash is fixed at construction, e.g. a name hash of 5 and a view hash of 100 give 5 *
        // 262143 + 100 = 1310815; the view must be non-null here because its hashCode is read.
        int hash = propertyName.hashCode() * 262143;
        hash += this.view.hashCode();
        cachedHash = hash;
    }

    public float getStartValue() {
        return startValue;
    }

    public float getEndValue() {
        return endValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        ViewPropertyAnimation that = (ViewPropertyAnimation) o;
        return that.propertyName.hashCode() == propertyName.hashCode() && that.view == view;
    }

    @Override
    public int hashCode() {
        return cachedHash;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
