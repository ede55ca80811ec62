package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps layouts to their generated view bindings.
 */
public abstract class ViewBinder {
    /**
     * Bind a layout to the given view.
     */
    public abstract ViewDataBinding bind(DataBindingComponent bindingComponent, View view, int layout);

    /**
     * Bind a layout to the given views.
     */
    public abstract ViewDataBinding bindRange(DataBindingComponent bindingComponent, View[] views, int layout);

    /**
     * Returns the dependent binders; none by default.
     */
    public List<ViewBinder> getChildren() {
        // Returns an immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }
}
