/*
 * Mutable holder pairing a ViewGroup with a Runnable end action.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewActionHolder {
    public ViewGroup container;
    public Runnable endAction;
}
