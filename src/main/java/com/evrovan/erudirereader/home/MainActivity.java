/*
 * Runs the app's main screen: a pager of tab fragments driven by a bottom navigation bar, a centre
 * panel that can slide aside to reveal a start panel and an end panel, a bottom bar that animates
 * in and out, and a one-shot location lookup. Almost all setup waits until the view model's shown
 * flag turns true, and it is skipped entirely when a newer remote app version triggers the update
 * dialog. After that, view-model events drive the UI: panel events lazily inflate and wire each
 * side panel from its view stub before opening it. handlePanelState keeps the scrim, bottom bar,
 * gesture exclusion and panel locks in step with the panel states stored in the view model.
 * Location flows from permission to a settings check to a single fix, which is written to the
 * user's Firestore document and used to pick a default currency.
 */
package com.evrovan.erudirereader.home;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.Subscribe;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.readingpath.ChooseReadPathActivity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.UserStatusViewModel;
import unnamed.ReviewOptions;
import unnamed.NavigationItemLayoutBinding;
import com.google.firebase.firestore.DocumentReference;
import unnamed.DashboardHost;
import unnamed.PathsFragment;
import androidx.core.app.ActivityCompat;
import unnamed.MainTabsFactory;
import unnamed.MainViewModel;
import unnamed.BaseFragment;
import unnamed.BookEditBinding;
import unnamed.NotificationLayoutBinding;
import unnamed.HomeFragment;
import unnamed.IntentTargetFragment;
import unnamed.ActivityMainBinding;
import unnamed.AppLog;
import unnamed.ViewAnimationBuilder;
import unnamed.AuthUserImpl;
import unnamed.PreferenceStore;
import unnamed.AchievementDialogBinder;
import com.google.firebase.firestore.GeoPoint;
import unnamed.DeepLinkHelper;
import unnamed.QuestionsFragment;
import unnamed.LevelUnlockDialogBinder;
import unnamed.LiveDataBinder;
import unnamed.PremiumChecker;
import unnamed.UserUtils;
import unnamed.AdapterFactory;
import unnamed.EmptyStateInfo;
import unnamed.FeedSettingViewModel;
import unnamed.AutoReviewObserver;
import com.discord.panels.PanelState;
import unnamed.TabList;
import unnamed.SubscriptionPanel;
import unnamed.RemoteConfig;
import unnamed.GestureRegionsManager;
import unnamed.NotificationTabListener;
import unnamed.NotificationListCallback;
import unnamed.ColorResolver;
import unnamed.AppDialog;
import unnamed.NotificationStateCallback;
import unnamed.HostActivity;
import unnamed.ThemeUtils;
import unnamed.MainToolbarEventSender;
import unnamed.NotificationPanel;
import unnamed.BottomNavHideAction;
import unnamed.MainToolbarListener;
import unnamed.AppUtils;
import unnamed.TooltipView;
import unnamed.MainEventObserver;
import unnamed.TabInfo;
import unnamed.MainPageChangeListener;
import unnamed.PostDialogBinder;
import com.google.firebase.firestore.WriteBatch;
import unnamed.MainHost;
import unnamed.UpdateDialog;
import unnamed.WorkScheduler;

public class MainActivity extends BaseActivity implements UserStatusViewModel.UserChangeListener,
        MainHost, DashboardHost.Callback, PagerUtils.PageChangeListener, GestureRegionsManager.Listener {

    /**
     * Layout binding set in onCreate; every view access in this class goes through it, so nothing
     * here may run before setContentView.
     */
    public ActivityMainBinding binding;
    public MainViewModel mainViewModel;
    public FragmentPagerAdapterUtil pagerAdapter;
    /**
     * First non-empty gesture-region list reported by the shared manager, replayed into the panels
     * layout whenever the listener is attached again.
     */
    public List<Rect> childGestureRegions;
    /**
     * Start and end panels are created only inside the shown-flag observer, so they stay null
     * until setup has run; methods that dereference them (onUserUpdated, onSubscriptionChanged,
     * openFragment, handlePanelState) depend on that.
     */
    public SubscriptionPanel startPanel;
    public NotificationPanel endPanel;
    /**
     * Created lazily by getConnectivityHelper and then reused for the activity's lifetime.
     */
    public DashboardHost connectivityHelper;

    // Tabs shown in the main pager
    public static TabList buildTabs(TabList tabs) {
        // Appends to the list it is given and returns that same list, so the order here fixes the
        // indices: Home is 0, Paths is 1, Q&A is 2.
        tabs.tabs.add(new TabInfo(HomeFragment.class, null, "Home"));
        tabs.tabs.add(new TabInfo(PathsFragment.class, null, "Paths"));
        tabs.tabs.add(new TabInfo(QuestionsFragment.class, null, "Q&A"));
        return tabs;
    }

    /**
     * Rounds only the top corners: the outline rectangle extends radius pixels below the view, so
     * the lower rounded corners fall outside the view and are drawn square. For example, 10dp at
     * density 3 gives 30px, and a 1080x2000 view gets the rectangle 0,0,1080,2030.
     */
    public static void initPanelCorner(View root) {
        final int radius = AppUtils.dpToPx(root.getContext(), 10);
        root.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius,
                        radius);
            }
        });
        // Without clipping, the outline affects only shadows; onPageChanged later turns this
        // clipping on or off for the centre panel.
        root.setClipToOutline(true);
    }

    /**
     * The centre panel's tag marks that it is attached, so repeated calls register the layout
     * listener and the manager listener only once; detachGestureListener clears the tag.
     */
    public final void attachGestureListener() {
        if (binding.centerPanel.getTag() == null) {
            binding.centerPanel.addOnLayoutChangeListener(GestureRegionsManager.Companion.getInstance());
            GestureRegionsManager.Companion.getInstance().addListener(this);
            // Replays regions already reported so the panels layout is up to date before the next
            // layout pass.
            if (childGestureRegions != null)
                onGestureRegionsChanged(childGestureRegions);
            binding.centerPanel.setTag(true);
        }
    }

    /**
     * Checks the device location settings against a high-accuracy request. On success it starts
     * location updates. When the settings can be fixed, it shows the system dialog whose result
     * returns through onActivityResult with the same request code. When they cannot be changed, it
     * only logs. Called once fine-location permission is granted.
     */
    public void requestLocationSettings() {

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        // Ties the client to the activity: on destroy it disconnects and removes this observer so
        // the observer is not left on the lifecycle.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                googleApiClient.disconnect();
                owner.getLifecycle().removeObserver(this);
            }
        });

        final String TAG = MainActivity.class.getSimpleName();

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000); // 10 seconds, in milliseconds
        mLocationRequest.setFastestInterval(5000); // 5 seconds, in milliseconds

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        // Runs asynchronously once the settings check completes; no location request is made from
        // here except on SUCCESS.
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location
                    // requests here.

                    startLocationUpdates();

                    AppLog.log();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        AppLog.log();
                        // 9843 is matched in onActivityResult, which starts updates only when the
                        // user accepted, with RESULT_OK.
                        status.startResolutionForResult(this, 9843);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way
                    // to fix the settings so we won't show the dialog.
                    AppLog.log();
                    break;
            }
        });
    }

    /**
     * Undoes attachGestureListener only when the tag shows it is attached. The centre panel's
     * entry, keyed by its view id, is removed from the registry and listeners are notified before
     * this activity unregisters, so the stale rectangles stop being reported.
     */
    public final void detachGestureListener() {
        if (binding.centerPanel.getTag() != null) {
            GestureRegionsManager registry = GestureRegionsManager.Companion.getInstance();
            int id = binding.centerPanel.getId();
            registry.regions.remove(Integer.valueOf(id));
            registry.notifyRegionsChanged();

            GestureRegionsManager.Companion.getInstance().removeListener(this);
            binding.centerPanel.removeOnLayoutChangeListener(GestureRegionsManager.Companion.getInstance());
            binding.centerPanel.setTag(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and before the layout is inflated for the
        // inflated views to use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // The view model outlives recreation and holds the panel states that the restore step and
        // handlePanelState read.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_main);

        // The adapter exists before the shown flag fires; onBackPressed and onResume still check
        // it for null.
        pagerAdapter = new FragmentPagerAdapterUtil(this,binding.viewPager,MainTabsFactory.INSTANCE);

        // Only a true emission runs the setup below; false emissions are ignored.
        getViewModel().getShownFlag().observe(this, shown -> {

            if (!shown)
                return;

            // Remote version code (cast to int) is compared with the installed one. When the
            // remote is greater, the update dialog is shown and the method returns, so panels,
            // navigation and event observers are never set up.
            boolean isRemoteAppVersionGreater = (int) RemoteConfig.getInstance().getLong("app_version_code") > HelperMethodUtil.getVersionCode(this);

            if (isRemoteAppVersionGreater) {
                // Critical when the remote flag says so or the gap exceeds 2: installed 40 against
                // remote 43 gives 3 and is critical; against remote 42, it is critical only if the
                // flag is set.
                boolean force = RemoteConfig.getInstance().getBoolean("app_update_critical") ||
                        Math.abs(HelperMethodUtil.getVersionCode(this) -
                                (int) RemoteConfig.getInstance().getLong("app_version_code")) > 2;
                UpdateDialog dialog = new UpdateDialog();
                Bundle args = new Bundle();
                args.putBoolean("critical", force);
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "update");
                return;
            }

            getMainViewModel().init();
            // the device clock is synced with the time server once a day while the app is used
            WorkScheduler.scheduleTrueTimeSync();

            startPanel = new SubscriptionPanel(this,new MainToolbarEventSender(MainActivity.this));
            endPanel = new NotificationPanel(this);

            // Both panels start locked shut; a panel event later unlocks them through
            // setPanelsLocked(!content), so swipes alone cannot open them before then.
            binding.panelsLayout.setEndPanelLockState(OverlappingPanelsLayout.LockState.CLOSE);
            binding.panelsLayout.setStartPanelLockState(OverlappingPanelsLayout.LockState.CLOSE);

            // The boolean tells handlePanelState which panel reported: true is start, false is
            // end.
            binding.panelsLayout.registerStartPanelStateListeners(new OverlappingPanelsLayout.PanelStateListener[]{
                    left -> handlePanelState(left,true)});

            binding.panelsLayout.registerEndPanelStateListeners(new OverlappingPanelsLayout.PanelStateListener[]{

                    left -> handlePanelState(left,false)});

            // Restores panel states kept in the view model after a recreation.
            // The panels are built only by an open event, so an open one is reopened by one.
            if (isPanelExpanded(true))
                getMainViewModel().openPanel(true);
            if (isPanelExpanded(false))
                getMainViewModel().openPanel(false);

            attachGestureListener();
            initPanelCorner(binding.centerPanel);
            // Returning true selects the tapped item and false leaves the selection unchanged. The
            // add item never becomes selected: it shows the post dialog only when requireLogin
            // returns false.
            binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
                int position = 0;
                switch (item.getItemId()) {
                    case R.id.feed:
                        position = getPagerAdapter().indexOfClass(HomeFragment.class);
                        break;
                    case R.id.book:
                        position = getPagerAdapter().indexOfClass(PathsFragment.class);
                        break;
                    case R.id.discussionQA:
                        position = getPagerAdapter().indexOfClass(QuestionsFragment.class);
                        break;
                    case R.id.add:

                        if (!Profile.requireLogin(MainActivity.this)) {

                            ReviewOptions.show(R.layout.post_to_erudire_layout,true,MainActivity.this,new PostDialogBinder(this));
                        }
                        return false;
                }

                // A tap on the current page returns false and does nothing. Changing pages first
                // asks the view model to close any open panel, then jumps without a smooth scroll.
                if (binding.viewPager.getCurrentItem() != position) {
                    getMainViewModel().setPanelOpen(false);
                    binding.viewPager.setCurrentItem(position,false);
                    return true;
                }

                return false;
            });
            // Syncs the bottom bar with page 0 through selectTab's class-to-item mapping.
            selectTab(0);
            // With the limit equal to the page count, every page stays created, so getFragment can
            // return any tab's fragment.
            binding.viewPager.setOffscreenPageLimit(getPagerAdapter().getCount());
            binding.viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
            // Posted so it runs after the pager has laid out and attached its fragments. The
            // target-fragment extra is removed before opening so a later pass does not open it
            // again.
            binding.viewPager.post(() -> {
                BaseFragment currentFragment = getPagerAdapter().getFragment(binding.viewPager.getCurrentItem());
                if (currentFragment != null)
                    currentFragment.onFragmentVisible();

                if (getIntent().hasExtra(IntentTargetFragment.class.getSimpleName())) {
                    getIntent().removeExtra(IntentTargetFragment.class.getSimpleName());
                    openFragment(IntentTargetFragment.class, null);
                }

            });

            // The end panel was created just above, so its view model exists here; its
            // notification count is mirrored into the main view model.
            getEndPanel().getNotificationViewModel().getNotificationCount().observe(this, reading -> getMainViewModel().setNotificationCount(reading));

            // These event observers check handled and then consume through getContentIfNotHandled,
            // so an event already delivered is not acted on again when the observer is attached
            // once more after recreation.
            getMainViewModel().getLocationPromptEvent().observe(this, event -> {
                if (!event.handled && event.getContentIfNotHandled())
                    showLocationPrompt();
            });

            getMainViewModel().getMessageEvent().observe(this, event -> {
                if (!event.handled)
                    HelperMethodUtil.showMessage(event.getContentIfNotHandled(),this);
            });

            getMainViewModel().getPlayServicesErrorEvent().observe(this, event -> {
                if (!event.handled) {
                    int code = event.getContentIfNotHandled();

                    // SUCCESS needs no action; any other code gets the Play services error dialog
                    // with request code 39.
                    if(code != ConnectionResult.SUCCESS) {
                        final int GOOGLE_PLAY_SERVICES_TOKEN_REQUEST_CODE = 39;
                        final Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this,code,GOOGLE_PLAY_SERVICES_TOKEN_REQUEST_CODE);
                        dialog.show();
                    }

                }

            });

            getMainViewModel().getAwardsEvent().observe(this,event -> {
                if (!event.handled && event.getContentIfNotHandled()) {
                    // Shows one achievement dialog per pending award and removes each through the
                    // iterator, which avoids a concurrent-modification error and keeps shown
                    // awards from being shown again.
                    Iterator<AwardModel> iterator = getMainViewModel().getPendingAwards().iterator();
                    while (iterator.hasNext()) {

                        AwardModel awardModel = iterator.next();
                        Bundle data = new Bundle();
                        data.putParcelable("awardsCol",awardModel);

                        ReviewOptions.showWithData(R.layout.achivement_unlock_dialog,data,true,this,new AchievementDialogBinder());
                        iterator.remove();
                    }

                }
            });

            getMainViewModel().getLevelUpEvent().observe(this,event -> {
                if (!event.handled) {
                    UserModel user = event.getContentIfNotHandled();

                    Bundle data = new Bundle();
                    data.putParcelable("User_Extra",user);

                    ReviewOptions.showWithData(R.layout.level_unlock_dialog,data,true,this,new LevelUnlockDialogBinder());
                }
            });

            // content true means open and false means close; extra chooses the panel, true for
            // start and false for end. The lock is set from content before the event is consumed:
            // panels are unlocked when opening and locked when closing.
            getMainViewModel().getPanelEvent().observe(this,event -> {
                if (!event.handled) {
                    setPanelsLocked(!event.content);

                    if (event.getContentIfNotHandled()) {
                        if ((Boolean) event.extra) {
                            // On first open the stub is inflated and wired in its inflate
                            // listener, which then opens the panel; later opens skip straight to
                            // opening.
                            if (binding.startPanelLayout.stub.isInflated())
                                binding.panelsLayout.openStartPanel();
                            else {
                                // The layout resource must be set on the stub before inflate() is
                                // called below.
                                Objects.requireNonNull(binding.startPanelLayout.stub.getViewStub()).setLayoutResource(R.layout.navigation_item_layout);
                                binding.startPanelLayout.stub.setOnInflateListener((viewStub, view) -> {
                                    SubscriptionPanel subscriptionPanel = getStartPanel();

                                    // The binding is available from the stub only after inflation,
                                    // which is why all wiring lives inside this listener.
                                    subscriptionPanel.binding = (NavigationItemLayoutBinding)binding.startPanelLayout.stub.getBinding();
                                    initPanelCorner(subscriptionPanel.binding.panelRoot);

                                    subscriptionPanel.setupItem(subscriptionPanel.getResources().getString(R.string.premium),"Subscribe to remove ads",subscriptionPanel.binding.premiumItem,true);
                                    subscriptionPanel.setupItem(subscriptionPanel.getResources().getString(R.string.missions),"Get reward and xp",subscriptionPanel.binding.missionsItem,true);
                                    // The creator item's label is chosen once at inflation from
                                    // whether the current user is a creator.
                                    subscriptionPanel.setupItem(subscriptionPanel.subscriptionViewModel.getCurrentUser().isCreator() ? "Folio CC" : "Become A Creator","Monetize your contents",subscriptionPanel.binding.creatorItem,true);

                                    subscriptionPanel.binding.missionsItem.setOnClickListener(x -> subscriptionPanel.onMissionsClick(x));
                                    subscriptionPanel.binding.profileHeader.setOnClickListener(x -> subscriptionPanel.onProfileHeaderClick(x));
                                    subscriptionPanel.binding.settingsItem.setOnClickListener(x -> subscriptionPanel.onSettingsClick(x));
                                    subscriptionPanel.binding.guidelinesItem.setOnClickListener(HelperMethodUtil::openContentGuidelines);

                                    subscriptionPanel.binding.themeSwitch.setChecked(ThemeUtils.isDarkMode());
                                    subscriptionPanel.binding.themeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> subscriptionPanel.onThemeChanged(buttonView,isChecked));
                                    subscriptionPanel.binding.historyItem.setOnClickListener(x -> subscriptionPanel.onHistoryClick(x));
                                    subscriptionPanel.binding.libraryItem.setOnClickListener(x -> subscriptionPanel.onLibraryClick(x));
                                    subscriptionPanel.binding.slidesItem.setOnClickListener(x -> subscriptionPanel.onSlidesClick(x));
                                    subscriptionPanel.binding.ecoinsButton.setOnClickListener(x -> subscriptionPanel.onEcoinsClick(x));
                                    subscriptionPanel.binding.transactionsItem.setOnClickListener(x-> subscriptionPanel.onTransactionsClick(x));
                                    subscriptionPanel.binding.aboutItem.setOnClickListener(x -> subscriptionPanel.onAboutClick(x));
                                    subscriptionPanel.binding.inviteItem.setOnClickListener(v -> subscriptionPanel.onInviteClick(v));
                                    subscriptionPanel.binding.creatorItem.setOnClickListener(view1 -> subscriptionPanel.onCreatorClick(view1));
                                    subscriptionPanel.binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> subscriptionPanel.onScrollChanged(v1, scrollX, scrollY, oldScrollX, oldScrollY));

                                    // For an anonymous user, the listed items are greyed out and
                                    // their click handlers are replaced with the restricted-item
                                    // handler; this runs after the normal listeners are set so it
                                    // overrides them.
                                    if (HelperMethodUtil.getCurrentUser() != null && HelperMethodUtil.getCurrentUser().isAnonymous()) {

                                        List<View> disabledViews = new ArrayList<>();

                                        disabledViews.add(subscriptionPanel.binding.premiumItem);
                                        disabledViews.add(subscriptionPanel.binding.missionsItem);
                                        disabledViews.add(subscriptionPanel.binding.ecoinsButton);
                                        disabledViews.add(subscriptionPanel.binding.libraryItem);
                                        disabledViews.add(subscriptionPanel.binding.transactionsItem);
                                        disabledViews.add(subscriptionPanel.binding.creatorItem);

                                        int color = HelperMethodUtil.resolveThemeColor(subscriptionPanel.getContext(),R.attr.disabledIconColor);
                                        // Text items get both text and drawable tinted, image
                                        // items get a colour filter, and every listed view gets
                                        // the restricted click handler.
                                        for (View view1 : disabledViews) {

                                            if (view1 instanceof TextViewRichDrawable) {
                                                TextViewRichDrawable drawable = (TextViewRichDrawable) view1;
                                                drawable.setTextColor(color);
                                                drawable.setDrawableTint(color);
                                            }

                                            else if (view1 instanceof ImageView) {
                                                ImageView cover = (ImageView) view1;
                                                cover.setColorFilter(color);
                                            }
                                            view1.setOnClickListener(x -> subscriptionPanel.onRestrictedItemClick(x));
                                        }
                                    }


                                    subscriptionPanel.subscriptionViewModel.getUserLiveData().observe(subscriptionPanel.getActivity(), x -> subscriptionPanel.onUserChanged(x));
                                    subscriptionPanel.subscriptionViewModel.getUserLiveData().observe(subscriptionPanel.getActivity(), x -> subscriptionPanel.onUserChanged(x));

                                    subscriptionPanel.subscriptionViewModel.getLoadingState().observe(subscriptionPanel.getActivity(), new AutoReviewObserver(subscriptionPanel));

                                    subscriptionPanel.subscriptionViewModel.getEnabled().observe(subscriptionPanel.getActivity(), x -> subscriptionPanel.onStatusChanged(x));

                                    subscriptionPanel.binding.setViewModel(subscriptionPanel.subscriptionViewModel);
                                    subscriptionPanel.binding.setLifecycleOwner(subscriptionPanel.getActivity());
                                    // Opened only after wiring finishes, so the panel never shows
                                    // unbound views.
                                    binding.panelsLayout.openStartPanel();

                                });
                                binding.startPanelLayout.stub.getViewStub().inflate();
                            }
                        }
                        else {

                            if (binding.endPanelLayout.stub.isInflated()) {
                                binding.panelsLayout.openEndPanel();
                                // Returning leaves the event observer; the inflation path below
                                // runs only on the first open of the end panel.
                                return;
                            }

                            Objects.requireNonNull(binding.endPanelLayout.stub.getViewStub()).setLayoutResource(R.layout.notification_layout);
                            binding.endPanelLayout.stub.setOnInflateListener((viewStub, view) -> {

                                NotificationPanel notificationPanel = getEndPanel();
                                notificationPanel.binding = (NotificationLayoutBinding)binding.endPanelLayout.stub.getBinding();
                                initPanelCorner(notificationPanel.binding.panelRoot);

                                TabLayout.Tab tab1 = notificationPanel.binding.tabLayout.newTab();
                                tab1.setText(notificationPanel.getContext().getString(R.string.activity));
                                TabLayout.Tab tab2 = notificationPanel.binding.tabLayout.newTab();
                                tab2.setText(notificationPanel.getContext().getString(R.string.mention));

                                notificationPanel.binding.tabLayout.addTab(tab1,false);
                                notificationPanel.binding.tabLayout.addTab(tab2,false);

                                // The selected tab is restored from the view model's index and
                                // reported as a selection (the true flag).
                                notificationPanel.binding.tabLayout.selectTab(notificationPanel.binding.tabLayout
                                        .getTabAt(notificationPanel.viewModel.getSelectedTab()),true);

                                notificationPanel.binding.tabLayout.addOnTabSelectedListener(new unnamed.TabChangeListener
                                        (notificationPanel));

                                HelperMethodUtil.applySwipeColors(notificationPanel.binding.swipeRefresh);
                                notificationPanel.binding.swipeRefresh.setOnRefreshListener(() -> notificationPanel.refresh());

                                AdapterFactory factory = new AdapterFactory<>(
                                        notificationPanel.binding.recyclerView,(v, item, position) -> notificationPanel.onItemClick(v,item,position));

                                factory.setPreviewLayout(R.layout.user_preview_type_layout, 80,false);

                                // Empty-state texts and icon are chosen once, at inflation, from
                                // whether the mentions tab is current.
                                EmptyStateInfo stateInfo = new EmptyStateInfo(notificationPanel.viewModel.isMentionsTab()
                                        ? "No Mentions Found" : "No Notifications Found",
                                        notificationPanel.viewModel.isMentionsTab() ? "" : " You don't have any notification at the moment",
                                        notificationPanel.viewModel.isMentionsTab() ? R.drawable.ic_at_mention
                                                : R.drawable.ic_notification_outline);
                                factory.adapter.emptyStateHelper = stateInfo;
                                notificationPanel.binding.emptyState = stateInfo;

                                factory.build(notificationPanel.viewModel
                                        .getNotifications(),this, NotificationPayload.class,new NotificationListCallback(notificationPanel));

                                LiveDataBinder.bind(notificationPanel.viewModel,
                                        this,notificationPanel.getAdapter(),new NotificationStateCallback(notificationPanel));

                                notificationPanel.viewModel.getLoadResult().observe(this, success -> notificationPanel.onLoadResult(success));

                                notificationPanel.viewModel.getLoadMoreResult().observe(this, success -> notificationPanel.onLoadResult(success));

                                notificationPanel.viewModel.getRefreshing().observe(this, refresh -> notificationPanel.onRefreshChanged(refresh));

                                // Any refresh result triggers a fresh notification load with both
                                // flags set to true.
                                notificationPanel.viewModel.getRefreshResult().observe(this, refresh -> notificationPanel.viewModel.loadNotifications(true, true));

                                notificationPanel.viewModel.getEmptyState().observe(this, emptyState -> notificationPanel.onEmptyStateChanged(emptyState));

                                notificationPanel.viewModel.getLoading().observe(this, loading -> notificationPanel.onLoadingChanged(loading));

                                notificationPanel.binding.actionButton.setOnClickListener(v -> notificationPanel.onActionClick(v));

                                binding.panelsLayout.openEndPanel();

                            });
                            binding.endPanelLayout.stub.getViewStub().inflate();
                        }
                    }

                    else {
                        // content false closes both panels.
                        binding.panelsLayout.closePanels();

                    }
                }
            });

            getMainViewModel().getBottomNavigationEvent().observe(this,event -> {

                // extra carries the animate flag. When the event was already handled, as on
                // re-delivery after recreation, the raw content is applied with no animation, so a
                // hidden bar is moved 70dp down at once.
                boolean animate = (boolean)event.extra;

                if (event.handled)
                    animate = false;

                boolean isVisible = !event.handled ? event.getContentIfNotHandled() : (boolean)event.content;

                long duration = 300;
                if (isVisible) {
                    // Any running animation is cancelled first so the new target is not overridden
                    // by a stale one.
                    ViewAnimationBuilder.cancel(binding.bottomNavigation);
                    BottomNavigationView navigationView = binding.bottomNavigation;
                    ViewAnimationBuilder animation = new ViewAnimationBuilder<>(navigationView);
                    animation.setDuration(!animate ? 0 : duration);
                    animation.animateTo(View.TRANSLATION_Y,0);
                    // Visibility is restored at the end of the slide-in.
                    animation.withEndAction(() -> binding.bottomNavigation.setVisibility(View.VISIBLE));
                    animation.start();
                }

                else {
                    ViewAnimationBuilder.cancel(binding.bottomNavigation);

                    // A 70dp offset moves the bar below the bottom edge; BottomNavHideAction runs
                    // when the slide ends.
                    final int bottomPadding = HelperMethodUtil.dpToPx(70f,this);
                    BottomNavigationView navigationView = binding.bottomNavigation;
                    ViewAnimationBuilder animation = new ViewAnimationBuilder<>(navigationView);
                    animation.setDuration(!animate ? 0 : duration);
                    animation.animateTo(View.TRANSLATION_Y,bottomPadding);
                    BottomNavHideAction hideAction = new BottomNavHideAction(this);
                    animation.getAnimator().addListener(new ViewAnimationBuilder.EndListener(animation, hideAction));
                    animation.start();
                }
            });

            getMainViewModel().getChooseReadPathEvent().observe(this, event -> {
                if (!event.handled && event.getContentIfNotHandled())
                    ChooseReadPathActivity.start(this);
            });

            getMainViewModel().getScreenEvent().observe(this,new MainEventObserver(this));
            // Registered here and removed in onDestroy.
            getViewModel().addUserListener(this);

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the centre panel's regions from the shared manager so it stops reporting them for
        // this activity.
        detachGestureListener();
        getViewModel().removeUserListener(this);
    }

    /**
     * Called for every state change of either panel. An event from one panel is ignored while the
     * other is not closed, so only one panel drives the UI at a time. On the root page, a
     * collapsed panel that is opening or opened hides the bottom bar, and an expanded panel that
     * is closing or closed shows it. Stored state is updated last, so those checks compare with
     * the previous state: stored start Closed with event Opening gives collapsed, which hides the
     * bar, and then Opening is stored.
     */
    public final void handlePanelState(PanelState state,boolean isStart) {
        if (mainViewModel.getStartPanelState() != null && mainViewModel.getStartPanelState() !=
                PanelState.Closed.INSTANCE && !isStart)
            return;

        if (mainViewModel.getEndPanelState() != null && mainViewModel.getEndPanelState() !=
                PanelState.Closed.INSTANCE && isStart)
            return;

        if (mainViewModel.isOnRootPage() &&
                (isPanelCollapsed(isStart) && state == PanelState.Opening.INSTANCE ||
                        (isPanelCollapsed(isStart) && state == PanelState.Opened.INSTANCE)))
            getMainViewModel().setBottomNavigationVisible(false,true);

        else if (mainViewModel.isOnRootPage() &&
                (isPanelExpanded(isStart) && state == PanelState.Closing.INSTANCE ||
                        (isPanelExpanded(isStart) && state == PanelState.Closed.INSTANCE)))

            getMainViewModel().setBottomNavigationVisible(true,true);


        // The scrim stays visible while fully opened or while already faded in, marked by its tag;
        // later branches may change this.
        binding.scrim.setVisibility(state == PanelState.Opened.INSTANCE || binding.scrim.getTag() != null
                ? View.VISIBLE : View.GONE);

        // Full open raises the centre panel, tells the end panel's view model, and detaches
        // gesture exclusion. It unlocks both panels so the user can swipe the panel shut.
        if (state == PanelState.Opened.INSTANCE) {
            binding.centerPanel.setElevation(getResources().getDimensionPixelSize(R.dimen.cardElevationExtreme));
            binding.centerPanel.setAlpha(1f);
            getEndPanel().viewModel.onPanelOpened();
            detachGestureListener();

            setPanelsLocked(false);

            if (isStart) {

                SubscriptionPanel subscriptionPanel = getStartPanel();
                // The ecoins tooltip appears only when the helper exists and allows showing it.
                if (subscriptionPanel.buyButtonHelper != null && subscriptionPanel.buyButtonHelper.canShow()) {
                    TooltipView.Item item = new TooltipView.Item(subscriptionPanel.binding.ecoinsButton);
                    item.icon = subscriptionPanel.binding.ecoinsButton.getDrawable();
                    item.title = "More Ecoins";
                    item.description = "Buy ecoins to unlock paid contents";
                    subscriptionPanel.buyButtonHelper.show(subscriptionPanel.getActivity(), new TooltipView.Item[]{item});
                }
                subscriptionPanel.binding.refreshBindings();
            }

            // The tag makes the 100ms fade-in run once per open; it is cleared by the fade-out
            // below.
            if (binding.scrim.getTag() == null) {
                binding.scrim.setVisibility(View.VISIBLE);
                ViewAnimationBuilder.cancel(binding.scrim);
                ImageView scrim = binding.scrim;
                ViewAnimationBuilder animation = new ViewAnimationBuilder<>(scrim);
                animation.setDuration(100L);
                animation.animateTo(View.ALPHA,1f);
                animation.start();
                binding.scrim.setTag(true);
            }
        }

        else if (binding.scrim.getTag() != null) {
            ViewAnimationBuilder.cancel(binding.scrim);
            ImageView scrim = binding.scrim;
            ViewAnimationBuilder animation = new ViewAnimationBuilder<>(scrim);
            animation.setDuration(100L);
            animation.animateTo(View.ALPHA,0f);
            animation.start();
            binding.scrim.setTag(null);
        }

        // Fully closed hides the scrim, restores gesture exclusion, and relocks the panels so only
        // view-model events open them again.
        if (state == PanelState.Closed.INSTANCE) {
            binding.scrim.setVisibility(View.GONE);
            attachGestureListener();
            setPanelsLocked(true);
        }

        // Stored after all checks so the next call sees this state as the previous one.
        if (isStart)
            mainViewModel.setStartPanelState(state);
        else
            mainViewModel.setEndPanelState(state);
    }

    public final void selectTab(int position) {
        // Maps the page's fragment class to its bottom-bar item; any other class leaves the
        // selection unchanged.
        Class<? extends BaseFragment> fragmentClass = getPagerAdapter().getFragmentClass(position);
        if (fragmentClass.equals(HomeFragment.class))
            binding.bottomNavigation.setSelectedItemId(R.id.feed);
        else if (fragmentClass.equals(PathsFragment.class))
            binding.bottomNavigation.setSelectedItemId(R.id.book);
        else if (fragmentClass.equals(QuestionsFragment.class))
            binding.bottomNavigation.setSelectedItemId(R.id.discussionQA);
    }

    /**
     * A null state, meaning no event seen yet, counts as collapsed, as do Closed and Closing.
     */
    public boolean isPanelCollapsed(boolean isStart) {
        if (isStart)
            return mainViewModel.getStartPanelState() == null || mainViewModel.getStartPanelState() == PanelState.Closed.INSTANCE ||
                    mainViewModel.getStartPanelState() == PanelState.Closing.INSTANCE;
        return (mainViewModel.getEndPanelState() == null ||
                mainViewModel.getEndPanelState() == PanelState.Closed.INSTANCE || mainViewModel.getEndPanelState() == PanelState.Closing.INSTANCE);
    }

    /**
     * Only Opened and Opening count; a null state is not expanded.
     */
    public boolean isPanelExpanded(boolean isStart) {
        if (isStart)
            return mainViewModel.getStartPanelState() == PanelState.Opened.INSTANCE ||
                    mainViewModel.getStartPanelState() == PanelState.Opening.INSTANCE;
        return mainViewModel.getEndPanelState() == PanelState.Opened.INSTANCE ||
                mainViewModel.getEndPanelState() == PanelState.Opening.INSTANCE;
    }

    /**
     * CLOSE keeps a panel shut against swipes; UNLOCKED lets the user drag it.
     */
    public void setPanelsLocked(boolean locked) {
        binding.panelsLayout.setStartPanelLockState(locked
                ? OverlappingPanelsLayout.LockState.CLOSE : OverlappingPanelsLayout.LockState.UNLOCKED);
        binding.panelsLayout.setEndPanelLockState(locked
                ? OverlappingPanelsLayout.LockState.CLOSE : OverlappingPanelsLayout.LockState.UNLOCKED);
    }

    @Override
    public PagerUtils getPagerUtils() {

        // The current page's fragment must implement MainToolbarListener, otherwise a
        // RuntimeException is thrown.
        Fragment fragment = getPagerAdapter().getFragment(binding.viewPager.getCurrentItem());
        if (!(fragment instanceof MainToolbarListener))
            throw new RuntimeException(fragment.toString() + " m implement MainToolbarListener");

        return ((MainToolbarListener) fragment).getPagerUtils();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check for the integer request code originally supplied to startResolutionForResult().
        if (requestCode == 9843) {
            if (resultCode == Activity.RESULT_OK) {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first. Otherwise the current fragment may consume it; if not,
        // a page other than the first returns to the first page, and the first page finishes the
        // activity.
        if (isPanelExpanded(true) || isPanelExpanded(false))
            getMainViewModel().setPanelOpen(false);

        else if (pagerAdapter != null){
            BaseFragment fragment = getPagerAdapter().getFragment(binding.viewPager.getCurrentItem());
            if (!(fragment != null && fragment.onBackPressed())) {

                if (binding.viewPager.getCurrentItem() != 0) {
                    // Moves to the first page through the bottom bar's item selection.
                    selectTab(0);
                    return;
                }

                finish();
            }
        }

        else {
            finish();
        }

    }

    public SubscriptionPanel getStartPanel() {
        return startPanel;
    }

    public NotificationPanel getEndPanel() {
        return endPanel;
    }

    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

    /** The main screen's view model, as the tabs' fragments ask for it. */
    public MainViewModel getViewModel3() {
        return mainViewModel;
    }

    public FragmentPagerAdapterUtil getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void dispatchConnectivityChanged(boolean isNetworkAvailable) {
        super.dispatchConnectivityChanged(isNetworkAvailable);

        if (getMainViewModel().isOnRootPage()) {

            final TextViewRichDrawable offlineWidget = binding.offlineIndicator;
            if (offlineWidget.getVisibility() == View.VISIBLE && isNetworkAvailable) {
                offlineWidget.setDrawableTint(offlineWidget.getResources().getColor(R.color.material_green600));
                offlineWidget.setText(offlineWidget.getResources().getString(R.string.network_available));

                new Handler().postDelayed(() -> DashboardHost.updateNetworkStatus(offlineWidget),3000);
            }
            else
                DashboardHost.updateNetworkStatus(offlineWidget,!isNetworkAvailable);
        }

        // Reconnecting reloads the start panel's data when its load state is 0.
        if (isNetworkAvailable && getStartPanel() != null && getStartPanel().subscriptionViewModel.getLoadState() == 0)
            getStartPanel().subscriptionViewModel.reload();


    }

    public static void startMainActivity(HostActivity host,Intent intent) {
        // The activity is started before the deep link is handled, and the link is handled only
        // when the given intent carries the pending-URI extra.
        host.startActivity(new Intent(host,MainActivity.class));
        if (intent != null &&
                intent.hasExtra(DeepLinkHelper.pendingUriKey)) {

            DeepLinkHelper.handleDeepLink(Objects.requireNonNull(intent.getParcelableExtra(DeepLinkHelper.pendingUriKey)),
                    host);
        }
    }
    @Override
    public DashboardHost getConnectivityHelper() {
        // Built on first request and reused afterwards.
        if (connectivityHelper == null)
            connectivityHelper = new DashboardHost(this);
        return connectivityHelper;
    }

    @Subscribe
    public void onSubscriptionChanged(SubscriptionEntity entity) {
        SubscriptionPanel subscriptionPanel = getStartPanel();
        if (subscriptionPanel.subscriptionViewModel != null) {
            UserEntity user = UserUtils.getCurrentUser();
            if (!user.isSubscribed() && !user.isRewardSubscribed())
                subscriptionPanel.bindSubscribe();
            else
                subscriptionPanel.bindSubscribedState();
        }
    }

    @Subscribe
    public void onSubscriptionChanged(PremiumChecker.StatusChangedEvent action) {
        getStartPanel().bindSubscribe();
    }

    public static boolean hasLocationPermission(Activity activity) {
        // Only the fine-location permission counts here; startLocationUpdates also accepts coarse.
        int permission = ColorResolver.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity) {
        // 1009 is the code onRequestPermissionsResult checks before continuing to the settings
        // check.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1009);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermission = false;
        // Each pass overwrites the flag, so it ends with the last result's outcome; an empty
        // result array, as when the request is cancelled, leaves it false.
        for (int permission : grantResults) {
            hasPermission = permission == PackageManager.PERMISSION_GRANTED
                    && requestCode == 1009;
        }

        if (hasPermission) {
            requestLocationSettings();
        }
    }

    @Override
    public void onGestureRegionsChanged(List<Rect> gestureRegionsList) {
        // Only the first non-empty list is kept for replay, while every list is passed on to the
        // panels layout.
        if (childGestureRegions == null &&
                !gestureRegionsList.isEmpty())
            childGestureRegions = gestureRegionsList;
        binding.panelsLayout.setChildGestureRegions(gestureRegionsList);
    }

    @Override
    public void onUserUpdated(UserEntity entity, UserModel model) {
        // The start panel's view model gets the remote model when present; the main view model
        // always gets both forms.
        FeedSettingViewModel subscriptionViewModel = getStartPanel().subscriptionViewModel;
        if (subscriptionViewModel != null)
            subscriptionViewModel.setUser(model);
        getMainViewModel().updateUser(entity,model);


    }

    @Override
    public void onTextChanged(CharSequence sequence) {
        getMainViewModel().setSearchQuery(sequence.toString());

    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPause so the manager does not call back into a paused activity.
        GestureRegionsManager.Companion.getInstance().addListener(this);

        if (pagerAdapter != null){
            // Tells the visible page it is shown again on every resume.
            BaseFragment fragment = getPagerAdapter().getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null)
                fragment.onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GestureRegionsManager.Companion.getInstance().removeListener(this);
    }

    public void showLocationPrompt() {

        // Signed-out and anonymous users are never prompted.
        if (HelperMethodUtil.getCurrentUser() == null || HelperMethodUtil.getCurrentUser().isAnonymous())
            return;

        // Without permission, a notice dialog explains the request and its continue button
        // dismisses it and asks for permission; with permission, updates start directly.
        if (!hasLocationPermission(this))
            ReviewOptions.show(R.layout.notice_layout,false,this,new ReviewOptions.ViewBinder() {
                @Override
                public void bind(View view, AppDialog dialog) {

                    TextViewRichDrawable drawable = view.findViewById(R.id.title);
                    drawable.setDrawableTopVectorId(R.drawable.ic_location);
                    drawable.setText(getResources().getString(R.string.location_request_info));
                    view.findViewById(R.id.continueBt).setOnClickListener(view1 -> {
                        dialog.dismiss();
                        requestLocationPermission(MainActivity.this);
                    });
                }
            });

        else
            startLocationUpdates();
    }

    /**
     * Requests high-accuracy updates on the main looper when fine or coarse permission is held, or
     * asks for fine permission and returns. The callback removes itself on its first result, so at
     * most one fix is handled. It writes latitude, longitude and a geo point to the user's
     * document in one batch, then reverse-geocodes the fix to store a default currency.
     */
    public final void startLocationUpdates() {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(3000);

        if (ColorResolver.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ColorResolver.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission(this);
            return;
        }
        FusedLocationProviderClient fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this);
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Removing the callback before handling the result makes this a one-shot lookup.
                LocationServices.getFusedLocationProviderClient(MainActivity.this).removeLocationUpdates(this);

                if (locationResult != null && locationResult.getLocations().size() > 0){

                    // The last entry in the batch is the newest; with 3 locations, index 2 is
                    // used.
                    int latestLocationIndex = locationResult.getLocations().size() - 1;
                    Location location =
                            locationResult.getLocations().get(latestLocationIndex);
                    Context context = MainActivity.this;
                    if (location != null && FirebaseAuth.getInstance().getCurrentUser() != null) {

                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();

                        // The document id is the uid from the signed-in user, cast to
                        // AuthUserImpl.
                        DocumentReference userDocument = FirebaseFirestore.getInstance().collection("Users")
                                .document(((AuthUserImpl) Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser())).userInfo.uid);

                        WriteBatch batch = FirebaseFirestore.getInstance().batch();

                        // Dotted field paths update the nested latitude and longitude inside the
                        // location map without replacing the map's other fields.
                        batch.update(userDocument,"location".concat(".").concat("latitude"),latitude);
                        batch.update(userDocument,"location".concat(".").concat("longitude"),longitude);
                        batch.update(userDocument,"geoPoint", new GeoPoint(latitude,longitude));
                        // The commit's result is not observed; the geocoding below goes ahead
                        // regardless.
                        batch.commit();

                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(context);

                        try {
                            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                            if (!addresses.isEmpty()) {

                                Address address = addresses.get(0);

                                String currency = "USD";
                                // A country code of "ng" in any case selects NGN; any other or
                                // null code keeps USD.
                                if (address.getCountryCode() != null &&
                                        address.getCountryCode().equalsIgnoreCase("ng")) {
                                    currency = "NGN";
                                }

                                PreferenceStore store = PreferenceStore.getInstance(context);
                                // commit writes synchronously; when the geocoder finds no address
                                // or throws, the stored currency is left unchanged.
                                store.editor.putString("defaultCurrency",currency);
                                store.editor.commit();
                            }

                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        }, Looper.getMainLooper());
    }

    @Override
    public void openFragment(Class<? extends BaseFragment> fragment, Object object) {
        // Navigation goes through the start panel's view model, so the start panel must already
        // exist.
        getStartPanel().viewModel.navigateWithArgs(fragment,object);
    }

    @Override
    public BookEditBinding getToolbarState(Class<? extends BaseFragment> toolbarClass) {

        // The page index is found by fragment class, and that fragment must implement
        // MainToolbarListener or a RuntimeException is thrown.
        int index = getPagerAdapter().indexOfClass(toolbarClass);

        Fragment fragment = getPagerAdapter().getFragment(index);
        if (!(fragment instanceof MainToolbarListener))
            throw new RuntimeException(fragment.toString() + " must implement MainToolbarListener");

        return ((MainToolbarListener) fragment).getToolbarState();
    }

    @Override
    public void onPageChanged(Class<?> fragmentClass, Class<? extends BaseFragment> nextClass, Class<? extends BaseFragment> previousClass) {
        // Only events from the fragment on the current page count. Equal previous and next classes
        // mean the root page, which controls clipping, the offline indicator, the root flag and,
        // from that flag, the animated bottom-bar visibility.
        if (fragmentClass.equals(getPagerAdapter().getFragmentClass(binding.viewPager.getCurrentItem()))) {
            binding.centerPanel.setClipToOutline(previousClass.equals(nextClass));
            binding.offlineIndicator.setVisibility(previousClass.equals(nextClass) && !isNetworkAvailable() ? View.VISIBLE : View.GONE);
            getMainViewModel().setOnRootPage(previousClass.equals(nextClass));
            getMainViewModel().setBottomNavigationVisible(getMainViewModel().isOnRootPage(),true);
        }
    }
}
