package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.discord.panels.PanelState;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's state: the side panels and the bottom bar, whether a root page shows, the
 * toolbar and badge that the tabs read, and the one-off prompts MainActivity shows (location,
 * Play services, awards, level-up, choosing read paths).
 */
public class MainViewModel extends AndroidViewModel {
    private final MutableLiveData<Event<Boolean>> locationPromptEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> playServicesErrorEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> awardsEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<UserModel>> levelUpEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> panelEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> bottomNavigationEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> chooseReadPathEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Class<? extends BaseFragment>>> screenEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> toolbarShown = new MutableLiveData<>(new Event<>(true));
    private final MutableLiveData<android.util.Pair<Boolean, Boolean>> toolbarState = new MutableLiveData<>(new android.util.Pair<>(true, false));
    private final MutableLiveData<Integer> badgeCount = new MutableLiveData<>(0);
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    private final List<AwardModel> pendingAwards = new ArrayList<>();
    private PanelState startPanelState;
    private PanelState endPanelState;
    private boolean onRootPage = true;
    private boolean initialized;

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Once per screen: reports a Play services problem, asks for the location when no currency is
     * known yet, and offers read paths to a reader who has not seen the chooser yet.
     */
    public void init() {
        if (initialized) return;
        initialized = true;
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplication());
        if (code != ConnectionResult.SUCCESS) playServicesErrorEvent.setValue(new Event<>(code));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || user.isAnonymous()) return;
        if (!PreferenceStore.getInstance(getApplication()).contains("defaultCurrency")) {
            locationPromptEvent.setValue(new Event<>(true));
        }
        // Every reader starts on the Books path (UserModel.getChosenReadPaths' default, stored with
        // the new profile); the chooser shows once, with its tip on that default.
        if (!InfoDialog.DialogPrefs.wasDialogShown("ReadPathTip")) chooseReadPathEvent.setValue(new Event<>(true));
    }

    /** The signed-in user changed on the server: a higher level than the one kept is a level-up. */
    public void updateUser(UserEntity localUser, UserModel remoteUser) {
        if (localUser != null && remoteUser != null && remoteUser.getLevel() > localUser.getLevel()) {
            levelUpEvent.setValue(new Event<>(remoteUser));
        }
    }

    public void addPendingAward(AwardModel award) {
        pendingAwards.add(award);
        awardsEvent.setValue(new Event<>(true));
    }

    public List<AwardModel> getPendingAwards() {
        return pendingAwards;
    }

    // Panels and bottom bar.

    /** Opens the start (true) or end (false) panel. */
    public void openPanel(boolean start) {
        panelEvent.setValue(new Event<>(true, start));
    }

    public void setPanelOpen(boolean open) {
        panelEvent.setValue(new Event<>(open, true));
    }

    public PanelState getStartPanelState() {
        return startPanelState;
    }

    public void setStartPanelState(PanelState state) {
        startPanelState = state;
    }

    public PanelState getEndPanelState() {
        return endPanelState;
    }

    public void setEndPanelState(PanelState state) {
        endPanelState = state;
    }

    public void setBottomNavigationVisible(boolean visible, boolean animate) {
        bottomNavigationEvent.setValue(new Event<>(visible, animate));
    }

    public boolean isOnRootPage() {
        return onRootPage;
    }

    public void setOnRootPage(boolean onRootPage) {
        this.onRootPage = onRootPage;
        setExpanded(onRootPage);
    }

    // The main toolbar the tabs leave room for.

    public void setExpanded(boolean expanded) {
        toolbarShown.setValue(new Event<>(expanded));
        toolbarState.setValue(new android.util.Pair<>(expanded, false));
    }

    public boolean isToolbarVisible() {
        return toolbarShown.getValue() != null && toolbarShown.getValue().content;
    }

    public boolean isToolbarShown() {
        return isToolbarVisible();
    }

    public LiveData<Event<Boolean>> getToolbarVisibility() {
        return toolbarShown;
    }

    public LiveData<Event<Boolean>> getToolbarVisibleLive() {
        return toolbarShown;
    }

    public LiveData<Event<Boolean>> getToolbarShownEvent() {
        return toolbarShown;
    }

    public LiveData<Event<Boolean>> getContentShown() {
        return toolbarShown;
    }

    public LiveData<android.util.Pair<Boolean, Boolean>> getToolbarState() {
        return toolbarState;
    }

    /** Unread notifications, shown as the tabs' badge. */
    public void setNotificationCount(Integer count) {
        badgeCount.setValue(count == null ? 0 : count);
    }

    public LiveData<Integer> getBadgeCount() {
        return badgeCount;
    }

    public void setSearchQuery(String query) {
        searchQuery.setValue(query);
    }

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    /** Opens a screen in the main screen's fragment host. */
    public void openScreen(Class<? extends BaseFragment> screen, Object data) {
        screenEvent.setValue(new Event<>(screen, data));
    }

    public LiveData<Event<Boolean>> getLocationPromptEvent() {
        return locationPromptEvent;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messageEvent;
    }

    public void showMessage(String message) {
        messageEvent.setValue(new Event<>(message));
    }

    public LiveData<Event<Integer>> getPlayServicesErrorEvent() {
        return playServicesErrorEvent;
    }

    public LiveData<Event<Boolean>> getAwardsEvent() {
        return awardsEvent;
    }

    public LiveData<Event<UserModel>> getLevelUpEvent() {
        return levelUpEvent;
    }

    public LiveData<Event<Boolean>> getPanelEvent() {
        return panelEvent;
    }

    public LiveData<Event<Boolean>> getBottomNavigationEvent() {
        return bottomNavigationEvent;
    }

    public LiveData<Event<Boolean>> getChooseReadPathEvent() {
        return chooseReadPathEvent;
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getScreenEvent() {
        return screenEvent;
    }
}
