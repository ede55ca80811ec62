/*
 * Runs the missions page. initialize sets up the repository and starts one load. loadMissions
 * fetches the missions and publishes loading, completed-count and error state through LiveData.
 * claimMission and claimFreePass ask RewardService for rewards and report back through
 * rewardEvent, a message, or a callback. The page observes these through the getters.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The missions page: the reader's missions for the current period, how many are completed, and
 * the rewards of completed missions and of the free pass.
 */
public class MissionViewModel extends BaseViewModel {
    public PublicationRepository repository;
    public List<MissionModel> missions = new ArrayList<>();
    public final MutableLiveData<Integer> completedCount = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<MissionModel>> rewardEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<BaseFirestoreModel>> noticeEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<MissionModel>> missionStateEvent = new MutableLiveData<>();

    public MissionViewModel(Application application) {
        super(application);
    }

    /** Loads the missions once per view model. */
    public void initialize() {
        // A set repository marks the model as initialized, so a second call returns at once and
        // fetches nothing.
        if (repository != null) return;
        repository = PublicationRepository.getInstance();
        completedCount.setValue(MissionHelper.getCompletedMissionCount());
        loadMissions();
    }

    public void loadMissions() {
        // A fresh request id ties this load's loading state to its result; the success path passes
        // it on to loadIfQueryMatches.
        String key = newRequestId();
        startLoading(true, true, key);
        // loadingEvent becomes true here and false on both success and failure, so the page's
        // progress always ends.
        loadingEvent.setValue(new Event<>(true));
        repository.fetchMissions().addOnSuccessListener(list -> {
            loadIfQueryMatches(list, key);
            loadingEvent.setValue(new Event<>(false));
            // The count is read again from MissionHelper after each successful fetch rather than
            // counted from the list.
            completedCount.setValue(MissionHelper.getCompletedMissionCount());
        }).addOnFailureListener(e -> {
            // On failure the loading event still ends before handleError reports the exception.
            loadingEvent.setValue(new Event<>(false));
            handleError(e);
        });
    }

    public List<MissionModel> getMissions() {
        return missions;
    }

    public CharSequence getSubtitle() {
        return getApplication().getString(R.string.missions_subtitle);
    }

    public LiveData<Integer> getCompletedCount() {
        return completedCount;
    }

    public LiveData<Event<Boolean>> getLoadingEvent() {
        return loadingEvent;
    }

    public LiveData<Event<MissionModel>> getRewardEvent() {
        return rewardEvent;
    }

    public LiveData<Event<BaseFirestoreModel>> getNoticeEvent() {
        return noticeEvent;
    }

    public LiveData<Event<MissionModel>> getMissionStateEvent() {
        return missionStateEvent;
    }

    public boolean isAnimationDisabled() {
        return false;
    }

    public void showMessage(String message) {
        showError(message);
    }

    /** A completed mission's reward is granted once; the page then shows it, or the server's refusal. */
    public void claimMission(MissionModel mission) {
        // MissionItemHolder wires every row to this method, so taps on a row whose mission is not
        // completed do nothing.
        if (mission == null || !mission.isCompleted()) return;
        // The mission's uid is the reward key. Success publishes the mission as a reward event,
        // and failure shows the exception's message.
        RewardService.grantRewardForKey(Erudire.getCurrentUserId(), mission.getUid())
                .addOnSuccessListener(unused -> rewardEvent.setValue(new Event<>(mission)))
                .addOnFailureListener(e -> showMessage(e.getMessage()));
    }

    /** The free pass is a reward of its own; the callback hears the outcome. */
    public void claimFreePass(FreePassCallback callback) {
        // The free_pass string resource is the reward key. Any failure reaches the callback as
        // false, without its reason.
        RewardService.grantRewardForKey(Erudire.getCurrentUserId(), getApplication().getString(R.string.free_pass))
                .addOnSuccessListener(unused -> callback.onResult(true))
                .addOnFailureListener(e -> callback.onResult(false));
    }
}
