/*
 * Watches mission state events and, for each one whose content is not yet handled, reloads the
 * completed count from MissionHelper into the fragment's view model.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.model.mission.remote.MissionModel;

/**
 * A mission that changed (completed or claimed) refreshes the missions page's completed count.
 */
public class MissionStateObserver implements Observer<Event<MissionModel>> {
    public final MissionFragment fragment;
    public final LifecycleOwner owner;

    public MissionStateObserver(MissionFragment fragment, LifecycleOwner owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public void onChanged(Event<MissionModel> event) {
        // The content itself is not read; the count is recomputed from MissionHelper instead.
        if (event.getContentIfNotHandled() != null) {
            fragment.viewModel.completedCount.setValue(MissionHelper.getCompletedMissionCount());
        }
    }
}
