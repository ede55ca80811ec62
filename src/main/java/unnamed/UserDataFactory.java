/*
 * Fills a new FirebaseUserdata from the auth user's uid, email and photo, if there is one. It adds
 * the referral code and the anonymous flag, marks the user as first-time, and stamps the creation
 * and sign-in times.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseUser;

/**
 * Builds the Users document of a newly signed-up account from its auth record.
 */
public final class UserDataFactory {

    public static UserModel.FirebaseUserdata buildFirebaseUserData(FirebaseUser user, String referAlphaCode, boolean anonymous) {
        UserModel.FirebaseUserdata data = new UserModel.FirebaseUserdata();
        data.setUid(user.getUid());
        data.setEmail(user.getEmail());
        // Without a photo URL the image stays unset.
        if (user.getPhotoUrl() != null) {
            data.setUserImage(user.getPhotoUrl().toString());
        }
        data.setReferredBy(referAlphaCode);
        data.setAnonymous(anonymous);
        data.setFirstTime(true);
        data.setTimestamp(DateUtils.currentDate());
        data.setUnixTimestamp(DateUtils.unixSeconds());
        data.setLastSignIn(DateUtils.unixSeconds());
        return data;
    }
}
