/*
 * Implements RecyclerView.j and carries one public HolderListener field.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListenerHolder implements RecyclerView.j {
    public HolderListener listener;
}
