/*
 * Shows one user's profile in a ProfileHost fragment, keyed by the uid passed in the
 * "User_UID_Extra" extra. It also offers static entry points that open a profile from anywhere in
 * the app. start, openWithTransition and openOrFollow all check the same guards in the same order
 * before launching anything. First the user must be signed in and not anonymous. Next, the host
 * BaseActivity must have no pending link request. Last, the caller must not already be a Profile
 * showing the same uid. Back presses are offered to the hosted ProfileHost before the default
 * handling runs.
 */
package com.evrovan.erudirereader.users.profile;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

import unnamed.AvatarLoader;
import androidx.databinding.DataBindingUtil;
import unnamed.FollowListener;
import unnamed.HostActivity;
import unnamed.ProfileActivityBinding;
import unnamed.ProfileHost;
import unnamed.ReviewOptions;
import unnamed.UserUtils;

public class Profile extends BaseActivity {

    public ProfileActivityBinding binding;

    /**
     * Returns true when there is no current user or the user is anonymous, and in that case also
     * shows the sign-in prompt on the host. A signed-in user gets false with no UI. A caller that
     * receives true must stop.
     */
    public static boolean requireLogin(HostActivity hostActivity) {
        boolean requireLogin = true;
        if (HelperMethodUtil.getCurrentUser() != null) {
            if (!HelperMethodUtil.getCurrentUser().isAnonymous()) {
                requireLogin = false;
            }
        }
        if (requireLogin) {
            AuthenticationActivity.showAuthenticationRequired(hostActivity);
        }
        return requireLogin;
    }

    /** A guest may not pin, unpin or open creators: requireLogin (prompts sign-in, true stops the caller). */
    public static boolean isRestricted(HostActivity hostActivity) {
        return requireLogin(hostActivity);
    }

    /** requireLogin under the name AppUtils calls it by. */
    public static boolean checkGuest(HostActivity hostActivity) {
        return requireLogin(hostActivity);
    }

    public static boolean checkGuest(Fragment fragment) {
        return requireLoginFromFragment(fragment);
    }

    /**
     * Uses the same test as requireLogin, but the sign-in prompt is shown through the fragment's
     * context.
     */
    public static boolean requireLoginFromFragment(Fragment fragment) {
        boolean requireLogin = true;
        if (HelperMethodUtil.getCurrentUser() != null) {
            if (!HelperMethodUtil.getCurrentUser().isAnonymous()) {
                requireLogin = false;
            }
        }
        if (requireLogin) {
            AuthenticationActivity.showAuthenticationRequired(fragment.getContext());
        }
        return requireLogin;
    }

    /**
     * After the guards pass, opens the profile with a shared-element animation from the tapped
     * avatar view.
     */
    public static void openWithTransition(String userUid, ImageView imageView) {
        HostActivity hostActivity = HelperMethodUtil.findHostActivity(imageView.getContext());

        if (requireLogin(hostActivity)) {
            return;
        }

        // A pending link request on the host suppresses navigation, so the profile does not open
        // over it.
        if ((hostActivity instanceof BaseActivity)) {
            BaseActivity baseActivity = (BaseActivity) hostActivity;
            if (baseActivity.hasLinkRequest()) {
                return;
            }
        }

        Context context = imageView.getContext();
        // Returns when already inside the profile for this uid, so the same screen is not stacked
        // on itself.
        if (context instanceof Profile) {
            Profile profile = (Profile) context;
            if (profile.getUserUid().equals(userUid)) {
                return;
            }
        }

        AvatarLoader.load(hostActivity);
        // The avatar view is paired with the transition name from R.string.UserTransition, which
        // the scene transition uses to match views.
        Pair[] pairs = new Pair[]{new Pair<>(imageView, imageView.getContext().getResources().getString(R.string.UserTransition))};

        // requireNonNull throws if the context does not resolve to a host activity.
        Activity activity = Objects.requireNonNull(HelperMethodUtil.findHostActivity(context));
        Pair[] pairs2 = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            pairs2[i] = Pair.create(pairs[i].first, pairs[i].second);
        }
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, pairs2);
        Intent intent = new Intent(imageView.getContext(), Profile.class);
        intent.putExtra("User_UID_Extra", userUid);
        intent.putExtra("Animate", false);
        context.startActivity(intent, activityOptions.toBundle());
    }

    @Override
    public void onBackPressed() {
        // The cast assumes the container holds a ProfileHost; a null result falls through to the
        // default back handling. When handleBack returns true, the press is consumed and the
        // activity stays open.
        ProfileHost profileHost = (ProfileHost) getSupportFragmentManager().findFragmentById(R.id.container);
        if (profileHost != null && profileHost.handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AvatarLoader.load(this);

        binding = DataBindingUtil.setContentView(this, R.layout.profile_activity);

        // The uid extra is mandatory; launching without it throws here.
        String userUid = Objects.requireNonNull(getIntent().getStringExtra("User_UID_Extra"));

        ProfileHost fragment = new ProfileHost();
        Bundle bundle = new Bundle();
        bundle.putString("userUid", userUid);
        fragment.setArguments(bundle);

        // A fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second one.
        if (savedInstanceState == null) {
            addFragment(fragment, R.id.container);
        }

    }

    /**
     * Applies the same guards as openWithTransition, then launches with a plain intent and no
     * animation.
     */
    public static void start(String userUid, Context context) {
        HostActivity hostActivity = HelperMethodUtil.findHostActivity(context);

        if (requireLogin(hostActivity)) {
            return;
        }

        if ((hostActivity instanceof BaseActivity)) {
            BaseActivity baseActivity = (BaseActivity) hostActivity;
            if (baseActivity.hasLinkRequest()) {
                return;
            }
        }

        if (context instanceof Profile) {
            Profile profile = (Profile) context;
            if (profile.getUserUid().equals(userUid)) {
                return;
            }
        }

        Intent intent = new Intent(context, Profile.class);
        intent.putExtra("User_UID_Extra", userUid);
        context.startActivity(intent);
    }

    public ProfileActivityBinding getBinding() {
        return binding;
    }

    /**
     * Reads the extra again on every call rather than caching it, and throws if it is missing.
     */
    public String getUserUid() {
        return Objects.requireNonNull(getIntent().getStringExtra("User_UID_Extra"));
    }

    /**
     * After the guards, looks up the user model for the uid. For another user whose model is
     * found, with a BaseActivity host, a follow-confirmation sheet is shown with the model under
     * "User_Extra" instead of opening the profile. Otherwise the profile opens with the
     * transition, which runs the guards again.
     */
    public static void openOrFollow(String userUid, ImageView targetView) {
        HostActivity hostActivity = HelperMethodUtil.findHostActivity(targetView.getContext());

        if (requireLogin(hostActivity)) {
            return;
        }

        if ((hostActivity instanceof BaseActivity)) {
            BaseActivity baseActivity = (BaseActivity) hostActivity;
            if (baseActivity.hasLinkRequest()) {
                return;
            }
        }

        Context context = targetView.getContext();
        if (context instanceof Profile) {
            Profile profile = (Profile) context;
            if (profile.getUserUid().equals(userUid)) {
                return;
            }
        }

        UserModel userPojo = UserUtils.getUserModel(userUid);

        if (userPojo != null && hostActivity instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) hostActivity;

            if (!HelperMethodUtil.isCurrentUser(userUid)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("User_Extra", userPojo);
                ReviewOptions.show(R.layout.confirm_follow_bottomsheet_layout, bundle, true, activity, new FollowListener(null));
            } else {
                openWithTransition(userUid, targetView);
            }
        } else {
            openWithTransition(userUid, targetView);
        }

    }

}
