package unnamed;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * The user's name as a page shows it; empty without a user or name.
 */
public final class UserFormatting {
    private UserFormatting() {
    }

    public static SpannableStringBuilder formatName(UserModel user) {
        if (user == null || user.getUsername() == null) return new SpannableStringBuilder();
        return new SpannableStringBuilder(user.getUsername());
    }
}
