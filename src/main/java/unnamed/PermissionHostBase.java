package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/** Asks for and checks runtime permissions on behalf of a host screen (ActivityPermissionHost). */
public abstract class PermissionHostBase<T> {
    public final T host;

    public PermissionHostBase(T host) {
        this.host = host;
    }

    public abstract void requestPermissions(int requestCode, String... permissions);

    /** Where the host shows its permission dialogs. */
    public abstract FragmentManager getFragmentManager();

    public abstract Context getContext();

    public abstract boolean hasPermission(String permission);
}
