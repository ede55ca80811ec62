/*
 * Keeps the About tab's state: loadArguments reads the user id once and shows a cached user at
 * once, then fetches the user and, after that succeeds, the awards; the user reaches the UI
 * through userLoaded.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's About tab: the user (the "userUid" argument) and the awards.
 */
public class AwardListViewModel extends BaseViewModel {
    public final MutableLiveData<UserModel> userLoaded = new MutableLiveData<>();
    public final List<AwardModel> awards = new ArrayList<>();
    public String userUid;

    public AwardListViewModel(Application application) {
        super(application);
    }

    /** Loads the user once, then the awards. */
    public void loadArguments(Bundle arguments) {
        // A set userUid means the arguments were already read, so a repeated call does not fetch
        // again.
        if (userUid != null) return;
        userUid = arguments.getString("userUid");
        UserModel cached = UserUtils.getUserModel(userUid);
        if (cached != null) setUser(cached);
        PublicationRepository.getInstance().fetchUserByUid(userUid)
                .addOnSuccessListener(user -> {
                    if (user != null) setUser(user);
                    // Awards load only after the user fetch succeeds, even when it returns no
                    // user; a failed fetch goes to handleError and loads no awards.
                    loadAwards();
                })
                .addOnFailureListener(this::handleError);
    }

    public void loadAwards() {
        // The fresh id is handed to loadIfQueryMatches together with the list that the fetch
        // returns.
        String key = newRequestId();
        startLoading(true, true, key);
        PublicationRepository.getInstance().fetchAwards()
                .addOnSuccessListener(list -> loadIfQueryMatches(list, key))
                .addOnFailureListener(this::handleError);
    }

    public LiveData<UserModel> getUserLoaded() {
        return userLoaded;
    }

    public List<AwardModel> getAwards() {
        return awards;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUser(UserModel user) {
        userLoaded.setValue(user);
    }
}
