package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * The state of a screen's comment box: whether it is shown (each change an event whose extra says
 * whether to animate), the signed-in user shown beside it, the unsent draft and the links and
 * mentions in the text.
 */
public class CommentBoxViewModel extends ViewModel {

    public final MutableLiveData<Event<Boolean>> visibilityEvents = new MutableLiveData<>();
    public final MutableLiveData<UserEntity> currentUser = new MutableLiveData<>();
    public final ReferenceHelper referenceManager = new ReferenceHelper();
    public CharSequence draft;
    public boolean restoreDraft;

    public void initialize() {
        currentUser.setValue(UserUtils.getCurrentUser());
    }

    public LiveData<Event<Boolean>> getVisibilityEvents() {
        return visibilityEvents;
    }

    public void setBoxVisible(boolean visible, boolean animate) {
        visibilityEvents.setValue(new Event<>(visible, animate));
    }

    public boolean isVisible() {
        Event<Boolean> event = visibilityEvents.getValue();
        return event != null && Boolean.TRUE.equals(event.content);
    }

    public LiveData<UserEntity> getCurrentUser() {
        return currentUser;
    }

    public ReferenceHelper getReferenceManager() {
        return referenceManager;
    }

    public CharSequence getDraft() {
        return draft;
    }

    public void setDraft(CharSequence draft) {
        this.draft = draft;
    }

    public boolean isRestoreDraft() {
        return restoreDraft;
    }

    /**
     * True while the box holds a new comment: its text is kept as the draft. A reply or an edit
     * does not overwrite the draft.
     */
    public void setRestoreDraft(boolean restoreDraft) {
        this.restoreDraft = restoreDraft;
    }
}
