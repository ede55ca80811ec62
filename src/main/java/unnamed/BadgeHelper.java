/*
 * Turns a numeric level into a badge progress message or a badge drawable, and binds that drawable
 * into an ImageView. Levels fall into the bands 0–4, 5–14, 15–19, 20–24 and 25–29. The message
 * methods return an empty string when no Firebase user is signed in, while the static binders work
 * without one. The static binders use one shared instance, which getInstance creates lazily.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class BadgeHelper {


    /**
     * Returns an empty string when nobody is signed in. Otherwise it delegates to
     * getLevelProgressMessage, so userId does not change the result.
     */
    public String getBadgeMessage(int level, String userId) {
        String badgeLevel = "";


        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null) {
            return badgeLevel;
        }

        // The cast requires the signed-in user to be an AuthUserImpl; any other type throws
        // ClassCastException.
        String currentFirebaseUserId = ((AuthUserImpl) firebaseUser).userInfo.uid;
        // The comparison result is not used; the message is built for any user id.
        currentFirebaseUserId.equals(userId);

        badgeLevel = getLevelProgressMessage(level);
        return badgeLevel;
    }

    public String getLevelProgressMessage(int level) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null) {
            return "";
        }

        // Counts the levels left to the top of the current band. For example, level 7 is in 5–14,
        // which gives 15 - 7 = 8. A level below 0, or at 30 and above, matches no band and keeps
        // 0.
        int levelLeft = 0;
        if (level >= 0 && level < 5) {
            levelLeft = 5 - level;
        } else if (level >= 5 && level < 15) {
            levelLeft = 15 - level;
        } else if (level >= 15 && level < 20) {
            levelLeft = 20 - level;
        } else if (level >= 20 && level < 25) {
            levelLeft = 25 - level;
        } else if (level >= 25 && level < 30) {
            levelLeft = 30 - level;
        }

        levelLeft = Math.max(levelLeft, 0);

        String badgeLevel = "";
        String message;
        // Inside a band the count is at least 1, so only levels outside 0–29 get the fixed
        // "Diamond badge" text.
        if (levelLeft == 0) {
            message = "Diamond badge";
        } else {


            // Names the badge that the band leads to, and both 20–24 and 25–29 lead to Diamond.
            // For example, level 3 gives "2 more level to silver badge".
            if (level >= 0 && level < 5) {
                badgeLevel = "Silver";
            } else if (level >= 5 && level < 15) {
                badgeLevel = "Gold";
            } else if (level >= 15 && level < 20) {
                badgeLevel = "Platinum";
            } else if (level >= 20 && level < 25) {
                badgeLevel = "Diamond";
            } else if (level >= 25 && level < 30) {
                badgeLevel = "Diamond";
            }

            message = levelLeft + " more level to " + badgeLevel.toLowerCase() + " badge";
        }
        return message;
    }


    public static BadgeHelper instance = null;

    public static BadgeHelper getInstance() {
        if (instance == null) {
            instance = new BadgeHelper();
        }
        return instance;
    }

    /**
     * Hides the view for levels 0 and below. Otherwise it sets the band's drawable, tints the
     * background white, then either fades the view in or shows it at once.
     */
    public static void bindBadgeLevel(ImageView imageView, int badge, boolean animate) {
        if (badge <= 0) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setImageResource(getInstance().getBadgeDrawable(badge));
        HelperMethodUtil.tintDrawable(imageView.getBackground(), imageView.getContext().getResources().getColor(R.color.white));
        if (animate) {
            HelperMethodUtil.fadeIn(new View[]{imageView});
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void bindBadgeForUser(ImageView imageView, UserEntity user, boolean animate) {
        if (user == null) {
            imageView.setVisibility(View.GONE);
        } else {
            bindBadgeLevel(imageView, user.getLevel(), animate);
        }
    }

    /**
     * Uses the same bands as the message, but any level that is negative or 25 and above falls to
     * the final branch and gets the diamond drawable.
     */
    public int getBadgeDrawable(int badge) {
        if (badge >= 0 && badge < 5) {
            return R.drawable.ic_stars_brown_badge_24dp;
        } else if (badge >= 5 && badge < 15) {
            return R.drawable.ic_stars_silver_badge_24dp;
        } else if (badge >= 15 && badge < 20) {
            return R.drawable.ic_stars_badges_gold_24dp;
        } else if (badge >= 20 && badge < 25) {
            return R.drawable.ic_badge_platimum_24dp;
        } else {
            return R.drawable.ic_badge_diamond_24dp;
        }
    }

}
