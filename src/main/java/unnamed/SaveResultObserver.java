/*
 * On a profile-save event not yet handled for the "screen" key, shows a confirmation through the
 * view model's showError. When the parent fragment is a ProfileHost, it then navigates back.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * A saved profile is shown to the reader and the edit page closes.
 */
public class SaveResultObserver implements Observer<Event<UserModel>> {
    public final EditProfileScreen screen;

    public SaveResultObserver(EditProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(Event<UserModel> event) {
        // Null content or an event already handled stops here.
        if (event.getContentIfNotHandled("screen") == null) return;
        screen.getViewModel().showError("Profile updated");
        if (screen.getParentFragment() instanceof ProfileHost) {
            ((ProfileHost) screen.getParentFragment()).navigateBack();
        }
    }
}
