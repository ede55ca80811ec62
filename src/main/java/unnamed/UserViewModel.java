package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * The signed-in user's start-up state (UserInitTask fills it off the main thread): the user's
 * cached entry, whether this is the user's first run, and the Play services availability code.
 */
public class UserViewModel extends BaseViewModel {
    public UserEntity user;
    public final MutableLiveData<Event<Boolean>> events = new MutableLiveData<>();
    public final MutableLiveData<Event<Integer>> playServices = new MutableLiveData<>();

    public UserViewModel(Application application) {
        super(application);
    }

    /** The signed-in user's cached entry (null when signed out). */
    public UserEntity getUser() {
        return UserUtils.getCurrentUser();
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
