/*
 * Abstract host that finds views by id, reports whether it is attached, and builds fragments by
 * class name through Fragment.instantiate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {
    public abstract View findViewById(int resId);

    public abstract boolean isHostAttached();

    @Deprecated
    public Fragment instantiateFragment(
            Context context,
            String className,
            Bundle arguments) {
        return Fragment.instantiate(context, className, arguments);
    }

}
