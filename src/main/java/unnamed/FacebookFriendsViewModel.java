package unnamed;

import android.app.Application;
import android.content.Intent;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's Facebook friends who are on the app: with a Facebook session the friends list
 * is asked of Facebook and matched to the app's users by their Facebook id; without one there
 * are no friends to show.
 */
public class FacebookFriendsViewModel extends BaseViewModel {
    public final List<UserModel> friends = new ArrayList<>();
    public FacebookFriendsFragment fragment;

    public FacebookFriendsViewModel(Application application) {
        super(application);
    }

    public List<UserModel> getFriends() {
        return friends;
    }

    public void attach(FacebookFriendsFragment fragment) {
        this.fragment = fragment;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentToken() != null) loadFriends();
    }

    /** The Facebook session, or null without one: an SDK that was never initialized has none. */
    private static AccessToken currentToken() {
        return FacebookSdk.isInitialized() ? AccessToken.getCurrentAccessToken() : null;
    }

    public void loadFriends() {
        String key = newRequestId();
        startLoading(true, true, key);
        AccessToken token = currentToken();
        if (token == null) {
            showError(getApplication().getString(R.string.facebook_not_connected));
            loadIfQueryMatches(new ArrayList<>(), key);
            return;
        }
        GraphRequest.newMyFriendsRequest(token, (JSONArray objects, com.facebook.GraphResponse response) -> {
            List<String> ids = new ArrayList<>();
            for (int i = 0; objects != null && i < objects.length() && ids.size() < 10; i++) {
                String id = objects.optJSONObject(i) == null ? null : objects.optJSONObject(i).optString("id", null);
                if (id != null) ids.add(id);
            }
            if (ids.isEmpty()) {
                loadIfQueryMatches(new ArrayList<>(), key);
                return;
            }
            FirebaseFirestore.getInstance().collection("Users").whereIn("facebookUid", ids).get()
                    .addOnSuccessListener(snapshot -> loadIfQueryMatches(snapshot.toObjects(UserModel.class), key))
                    .addOnFailureListener(this::handleError);
        }).executeAsync();
    }
}
