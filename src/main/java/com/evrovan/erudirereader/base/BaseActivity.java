/*
 * Base screen that the app's activities extend. It owns a UserStatusViewModel and turns that
 * model's one-shot events into sign-out, navigation, energy updates and a ban dialog, and it keeps
 * a resumed flag that gates dialogs. Link requests travel as intent extras: setLinkRequest writes
 * them, startActivityWithLink forwards them to the next screen started for result code 8843, and
 * onActivityResult hands a returned link back up the chain or to BookmarkShareHelper. onResume
 * registers a connectivity receiver, removed in onPause, and an EventBus subscription, removed in
 * onDestroy. onDestroy also evicts and drops several shared singleton caches.
 */
package com.evrovan.erudirereader.base;

import androidx.fragment.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.users.share.ShareActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import unnamed.InfoDialog;
import unnamed.UserStatusViewModel;
import unnamed.DismissibleDialog;
import unnamed.AppDialogFragment;
import unnamed.SubscriptionCache;
import androidx.lifecycle.ViewModelProvider;
import unnamed.BaseFragment;
import unnamed.SubscriptionChecker;
import unnamed.ViewTracker;
import unnamed.BookmarkShareHelper;
import unnamed.DeepLinkHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.PremiumChecker;
import unnamed.UserUtils;
import unnamed.Preconditions;
import unnamed.ValueCache;
import unnamed.AppContainer;
import unnamed.NetworkUtil;
import androidx.fragment.app.FragmentTransaction;
import unnamed.StringUtils2;
import unnamed.HostActivity;
import unnamed.ThemeUtils;
import unnamed.FollowManager;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.CommentRatingHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.NameSync;

public class BaseActivity extends HostActivity implements FirebaseAuth.AuthStateListener {

    /**
     * Receives CONNECTIVITY_ACTION broadcasts while registered between onResume and onPause; each
     * one re-reads the current state instead of the intent's extras and passes it on.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkAvailable = isNetworkAvailable();
            dispatchConnectivityChanged(networkAvailable);
        }
    };
    /**
     * Set true in onResume and false in onPause, onStop and onDestroy; canShowDialog reads it.
     */
    public boolean resumed;
    /**
     * Null until onCreate assigns it; the lifecycle observer BaseActivity$2 reaches the model
     * through this field.
     */
    public UserStatusViewModel viewModel;

    static {
        // Runs once when the class loads, before any subclass inflates a layout, so AppCompat can
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Adds the fragment with its class name as tag, reusing an instance already registered under
     * that tag, so repeated calls for one class add it only once; an already added fragment makes
     * the call a no-op.
     */
    public void showFragment(BaseFragment fragment, int container) {
        //The fragment was already added
        if (findFragmentByTag(fragment.getClass().getName()) != null)
            fragment = findFragmentByTag(fragment.getClass().getName());

        Preconditions.checkNotNull(fragment);

        if (fragment.isAdded())
            return;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // The enter and exit animations apply only to this add, and pop animations are cleared.
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
        transaction.add(container, fragment, fragment.getClass().getName());
        // commit schedules the transaction instead of running it at once.
        transaction.commit();
    }

    /**
     * Same lookup and no-op rules as showFragment, but with no custom animations.
     */
    public void addFragment(BaseFragment fragment, int container) {
        //The fragment was already added
        if (findFragmentByTag(fragment.getClass().getName()) != null)
            fragment = findFragmentByTag(fragment.getClass().getName());

        Preconditions.checkNotNull(fragment);

        if (fragment.isAdded())
            return;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(container, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    /**
     * Finds fragments added by showFragment or addFragment, since both tag with the class name.
     */
    public BaseFragment findFragmentByClass(Class<? extends BaseFragment> clazz) {
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(clazz.getName());
    }

    public BaseFragment findFragmentByTag(String tag) {
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Drops one extra from the intent this activity was started with. */
    public void removeExtra(String name) {
        getIntent().removeExtra(name);
    }

    /**
     * Removes both the link and its in-code marker, which ends passage picking and makes
     * hasLinkRequest false.
     */
    public void clearLinkExtras() {
        getIntent().removeExtra("LINK_REQUEST_EXTRA");
        getIntent().removeExtra("FAKE_LINK_REQUEST_EXTRA");
    }

    /** The user's energy and its countdown (UserStatusViewModel). */
    public UserStatusViewModel getEnergyTimer() {
        return getViewModel();
    }

    public UserStatusViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //User has just purchased premium
        if (requestCode == 3433211) {
            if (data != null) {
                if (data.hasExtra(getResources().getString(R.string.go_premium_successful))) {
                    if (resultCode == RESULT_OK) {
                        recreate();
                        return;
                    }
                }
            }
        }
        // Result of a screen that startActivityWithLink started with code 8843.
        if (resultCode == RESULT_OK && requestCode == 8843 && data != null) {
            // A link picked deeper in the chain is passed up: this screen returns the same data
            // and finishes, so the data goes back through each screen started with 8843.
            if (data.hasExtra("PendingLink")) {
                // Copies the bundle extra this screen was started with into the returned data, so
                // the caller gets it together with the link.
                if (getIntent().getExtras() != null && getIntent().getBundleExtra("bundle") != null) {
                    Bundle extras = getIntent().getBundleExtra("bundle");
                    data.putExtra("bundle", extras);
                }
                setResult(RESULT_OK, data);
                finish();
            } else if (data.hasExtra("LINK_REQUEST_EXTRA")) {
                // Otherwise the returned link is handled here, with the user id from the result.
                BookmarkShareHelper.handleLinkResult(data.getStringExtra("LINK_REQUEST_EXTRA"), data.getStringExtra("User_UID_Extra"), this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the model outlives configuration changes.
        viewModel = new ViewModelProvider(this).get(UserStatusViewModel.class);
        viewModel.checkShareActivity();

        // Topic detail and book reading screens keep the orientation the platform picks; every
        // other screen is locked to portrait.
        if (!(this instanceof TopicDetailActivity || this instanceof ReadBookActivity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The observers here act only while an event's handled flag is false, and most act only
        // when its content is true.
        viewModel.getDeletedEvent().observe(this, booleanEventOne -> {
            if (!booleanEventOne.handled) {
                if (booleanEventOne.getContent())
                    SubscriptionChecker.getInstance(this).signOut();
            }
        });
        viewModel.getPathLimitEvent().observe(this, booleanEventOne -> {
            if (!booleanEventOne.handled) {
                if (booleanEventOne.getContent())
                    ShareActivity.start(this);
            }
        });
        // Unlike the other events, this one forwards both true and false to updateEnergy.
        viewModel.getEnergyLowEvent().observe(this, booleanEventOne -> {
            if (!booleanEventOne.handled)
                viewModel.updateEnergy(this, booleanEventOne.getContent());
        });
        viewModel.getShareEvent().observe(this, booleanEventOne -> {
            if (!booleanEventOne.handled) {
                if (booleanEventOne.getContent()) {
                    // Adds a fresh BaseActivity$2 on each true share event; observeUser starts
                    // listening now, and the observer stops it at onStop.
                    getLifecycle().addObserver(new BaseActivity$2(this));
                    viewModel.observeUser();
                }
            }
        });
        viewModel.getLoginRequiredEvent().observe(this, booleanEventOne -> {
            if (!booleanEventOne.handled)
                if (booleanEventOne.getContent()) {
                    // Opens sign-in and finishes this screen, so back does not return to it.
                    AuthenticationActivity.startSkippingGetStarted(this);
                    finish();
                }
        });
        viewModel.getShownFlag().observe(this, booleanEventOne -> {
            // Runs on every emission of the shown flag, checking neither handled nor content.
            // FirebaseAuth calls a newly added listener with the current state, so a signed-out
            // user is sent to authentication at once.
            FirebaseAuth.getInstance().addAuthStateListener(this);
            viewModel.initEnergy(this);
            // Reading, topic detail and preview screens get do-not-disturb tied to their resumed
            // time; every other screen turns it off.
            if (this instanceof ReadBookActivity || this instanceof TopicDetailActivity || this instanceof PreviewActivity)
                getLifecycle().addObserver(new BaseActivity$3(this));
            else
                ThemeUtils.getInstance(BaseActivity.this).setDoNotDisturbInternal(false);
        });
        viewModel.getBanEvent().observe(this, booleanEventOne -> {
            if (!booleanEventOne.handled) {
                if (booleanEventOne.getContent()) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                    builder.title = "Banned";

                    InfoDialog.InfoDialogBuilder.setMessage(builder, getResources().getString(R.string.ban_text));
                    // Close dismisses the dialog, and the dismiss listener set here signs the user
                    // out.
                    builder.dismissListener = dialog -> SubscriptionChecker.getInstance(this).signOut();
                    builder.autoDismiss = false;
                    InfoDialog.PromoButtonListener listener = DismissibleDialog::dismiss;
                    builder.positiveText = "Close";
                    builder.positiveListener = listener;

                    InfoDialog infoDialog = StringUtils2.createDialog(builder);
                    infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                    // DialogFragment.show throws once the activity state is saved; the exception
                    // is swallowed, so the dialog is just not shown.
                    try {
                        infoDialog.show(supportFragmentManager, infoDialog.getTag());
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the addAuthStateListener in the shown-flag observer.
        FirebaseAuth.getInstance().removeAuthStateListener(this);

        setResumed(false);

        // Registration happens only in onResume, so a screen destroyed without ever resuming is
        // not registered; hence the check.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // These are static instances shared by all screens. Destroying any BaseActivity empties
        // their caches and clears each reference, including while other screens are still in the
        // stack.
        if (UserUtils.instance != null) {
            ValueCache valueCache = UserUtils.instance.userCache;
            if (valueCache != null)
                valueCache.cache.evictAll();

            valueCache = UserUtils.instance.nameCache;
            if (valueCache != null)
                valueCache.cache.evictAll();

            UserUtils.instance = null;
        }

        if (ViewTracker.instance != null) {
            ValueCache cache = ViewTracker.instance.viewsCache;

            if (cache != null) {
                cache.cache.evictAll();
            }

            ViewTracker.instance = null;
        }

        if (FollowManager.instance != null) {
            ValueCache cache = FollowManager.instance.entityCache;

            if (cache != null)
                cache.cache.evictAll();

            FollowManager.instance = null;
        }
        if (CommentRatingHelper.instance != null) {
            ValueCache cache = CommentRatingHelper.instance.ratingCache;
            if (cache != null)
                cache.cache.evictAll();

            cache = CommentRatingHelper.instance.commentCache;
            if (cache != null)
                cache.cache.evictAll();

            CommentRatingHelper.instance = null;
        }

        if (SubscriptionCache.instance != null) {
            ValueCache cache = SubscriptionCache.instance.cache;

            if (cache != null)
                cache.cache.evictAll();

            SubscriptionCache.instance = null;
        }

        if (DeepLinkHelper.instance != null) {
            ValueCache cache = DeepLinkHelper.instance.deepLinkCache;

            if (cache != null)
                cache.cache.evictAll();

            DeepLinkHelper.instance = null;
        }

        if (NameSync.instance != null) {
            ValueCache cache = NameSync.instance.cache;

            if (cache != null)
                cache.cache.evictAll();

            NameSync.instance = null;
        }

        AppContainer.destroyInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in onResume, so the receiver is live only while the
        // screen is resumed.
        if (connectivityReceiver != null)
            unregisterReceiver(connectivityReceiver);

        setResumed(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        setResumed(true);

        IntentFilter filter = new IntentFilter();
        // Listens only for network connectivity changes.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        // The check keeps a second resume from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        setResumed(false);
    }

    public int getSecureFlags() {
        // FLAG_SECURE blocks screenshots and recording. It is returned on API 23 and up when
        // ThemeUtils disallows capture, so on API 22 the result is always 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!ThemeUtils.isScreenCaptureAllowed())
                return WindowManager.LayoutParams.FLAG_SECURE;
        return 0;
    }

    public boolean hasFakeLinkRequest() {
        return getIntent().hasExtra("FAKE_LINK_REQUEST_EXTRA");
    }

    @Subscribe
    public void defaultSubscription(Object o) {
    }

    /** Back to the main screen to read (the wallet's reading reward). */
    public void startReading() {
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing MainActivity and hands
        // it the intent through onNewIntent instead of creating a new one.
        startActivity(new Intent(this, com.evrovan.erudirereader.home.MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public boolean isSignedIn() {
        return PremiumChecker.getInstance(this).isSignedIn();
    }

    public boolean isScreenResumed() {
        return resumed;
    }

    /** Dialogs are shown only while the screen is resumed (its state is not saved yet). */
    public boolean canShowDialog() {
        return isScreenResumed();
    }

    /** The screen is picking a passage for a respond (a link request set in code, see {@link #setLinkRequest}). */
    public boolean isOverlayShown() {
        return hasFakeLinkRequest();
    }

    /** Leaves the passage picking: drops the link request. */
    public void hideOverlay() {
        clearLinkExtras();
    }

    public boolean hasLinkRequest() {
        // Also true for requests made in code by setLinkRequest, which add a marker beside the
        // link.
        return getIntent() != null && getIntent().hasExtra("LINK_REQUEST_EXTRA");
    }

    /** A passage selected here goes back as a respond: a page asked this screen for a link. */
    public boolean shouldShareResponse() {
        return hasLinkRequest();
    }

    /**
     * An activity started for a result is picking content to hand back, so its screens offer
     * "Insert" instead of opening what is tapped.
     */
    public boolean isSelectionMode() {
        // getCallingActivity is non-null only when this screen was started for a result, for
        // example with code 8843 by startActivityWithLink.
        return getCallingActivity() != null;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(getApplicationContext());
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void setLinkRequest(String request) {
        // Writing both extras puts the screen in passage-picking mode (isOverlayShown), and later
        // screens started through startActivityWithLink receive the link.
        getIntent().putExtra("LINK_REQUEST_EXTRA", request);
        getIntent().putExtra("FAKE_LINK_REQUEST_EXTRA", true);
    }

    /**
     * Handles connectivity change for fragments.
     */
    public void dispatchConnectivityChanged(boolean connected) {
        // Only visible fragments are told: BaseFragments through propagateVisibility and
        // AppDialogFragments through onConnectivityChanged, both with the new state.
        List<Fragment> operation = getSupportFragmentManager().getFragments();
        for (Fragment fragment : operation) {
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                BaseFragment f = (BaseFragment) fragment;
                f.propagateVisibility(connected);
            } else if (fragment instanceof AppDialogFragment && fragment.isVisible()) {
                ((AppDialogFragment) fragment).onConnectivityChanged(connected);
            }
        }
    }

    /** startActivityWithLink under the name the reader's factories use. */
    public static void launchIntent(Intent intent, HostActivity activity) {
        startActivityWithLink(intent, activity);
    }

    /** startActivityWithLink under the name the detail screens use. */
    public static void launch(Intent intent, HostActivity activity) {
        startActivityWithLink(intent, activity);
    }

    public static void startActivityWithLink(Intent intent, HostActivity activity) {
        // With a link request, the link is copied onto the new intent and the screen is started
        // for 8843. Example: A starts B, and B starts C. C's result carrying PendingLink goes back
        // to B, which returns it and finishes, then to A, which does the same.
        if (activity instanceof BaseActivity && ((BaseActivity) activity).hasLinkRequest()) {
            intent.putExtra("LINK_REQUEST_EXTRA", activity.getIntent().getStringExtra("LINK_REQUEST_EXTRA"));
            activity.startActivityForResult(intent, 8843);
        } else
            activity.startActivity(intent);
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        // A null current user means signed out, so the screen opens authentication and finishes.
        if (firebaseAuth.getCurrentUser() == null) {
            AuthenticationActivity.startSkippingGetStarted(this);
            finish();
        }
    }
}
