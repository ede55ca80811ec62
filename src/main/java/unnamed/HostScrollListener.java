/*
 * Moves the host's toolbar in step with list scrolling by passing each vertical scroll offset
 * change to the toolbar's scroll behavior.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.utilities.CustomScrollBehavior;

public class HostScrollListener extends CustomScrollBehavior.ScrollListener {

    public final BottomSheetHost host;

    public HostScrollListener(final BottomSheetHost host) {
        this.host = host;
    }

    @Override
    public void onScrollOffsetChanged(int yScrollOffset, int scrollY, boolean force, RecyclerView recyclerView) {
        // Uses only the offset change; scrollY, force and the list are ignored.
        host.getToolbarScrollBehavior().translateBy(yScrollOffset);
    }
}
