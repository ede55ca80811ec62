package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

/**
 * The binding setters of a user's profile header (ProfileFragmentLayoutBindingImpl): the cover and the avatar
 * loaded through AvatarLoader, the level badge, and the note that the user follows the viewer.
 */
public final class ProfileBindingAdapters {
    private ProfileBindingAdapters() {
    }

    /** Loads the cover at the view's laid-out size. */
    public static void loadCoverImage(SimpleDraweeView view, String url) {
        AvatarLoader.load(view, url, view.getWidth(), view.getHeight(), false);
    }

    public static void loadUserAvatar(SimpleDraweeView view, UserModel user) {
        AvatarLoader.load(user, view);
    }

    public static void setRatingIcon(ImageView view, int level) {
        AppUtils.setRatingIcon(view, level);
    }

    /** Shows the view while the follow states say that the profile's user follows the viewer. */
    public static void setFollowVisibility(View view, LiveData<Map<String, Boolean>> followStates, UserModel currentUser) {
        Map<String, Boolean> states = followStates == null ? null : followStates.getValue();
        boolean follows = states != null && currentUser != null && Boolean.TRUE.equals(states.get(currentUser.getUid()));
        view.setVisibility(follows ? View.VISIBLE : View.GONE);
    }
}
