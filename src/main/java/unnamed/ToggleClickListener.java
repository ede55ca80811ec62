/*
 * On click, flips the host's toggle view, passes that view to the host's callback, then refreshes
 * the host, in that order.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final ToggleHost host;

    public ToggleClickListener(ToggleHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.toggleView.toggle();
        host.onToggled(host.toggleView);
        host.refresh();
    }
}
