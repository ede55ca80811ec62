/*
 * Selects jobs whose constraints require a connected network and checks them against the network
 * tracker's status.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkConditionFilter extends FilterController {
    public NetworkConditionFilter(Context context) {
        super(TrackerRegistry.getInstance(context).networkTracker);
    }

    @Override
    public boolean matchesItem(JobSpec spec) {
        return spec.constraints.networkType == NetworkRequirement.CONNECTED;
    }

    /**
     * Returns true when the requirement is not met: from API 26 that means not both connected and
     * validated, and before that simply not connected.
     */
    @Override
    public boolean isUsable(Object o) {
        NetworkStatus status = (NetworkStatus) o;
        if (Build.VERSION.SDK_INT >= 26) {
            if (status.connected && status.validated) {
                return false;
            }
            return true;
        }
        return !status.connected;
    }
}
