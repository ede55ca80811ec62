package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The base type under which a screen's binding (the profile fragment's, the reader's, the main
 * activity's) holds one of its included layouts' bindings; they read nothing of it but that it is a
 * binding, contained in theirs.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {
    public IncludedLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
