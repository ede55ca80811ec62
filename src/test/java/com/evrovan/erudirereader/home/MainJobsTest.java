package com.evrovan.erudirereader.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.google.firebase.auth.FirebaseAuth;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.HomeFragment;
import unnamed.LibraryFragment;
import unnamed.MainFragment2;

/** Job 6: the main screen's tabs through the bottom navigation, the offline banner, and a start panel page. */
@RunWith(AppRunner.class)
public class MainJobsTest {

    /** WorkManager as StartApp starts it (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    @Test
    public void bottomNavigationSwitchesTabsAndOfflineBannerShows() {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getPagerAdapter().indexOfClass(MainFragment2.class), activity.binding.viewPager.getCurrentItem());

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.offlineIndicator.getVisibility());
        assertEquals(app.getString(R.string.network_unavailable), activity.binding.offlineIndicator.getText().toString());
    }

    @Test
    public void headerMenuOpensTheStartPanelWhoseLibraryItemOpensTheLibraryPage() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        HomeFragment home = (HomeFragment) activity.getPagerAdapter().getFragment(activity.binding.viewPager.getCurrentItem());
        home.binding.header.viewModelBinding.menuIcon.performClick();
        TestApp.idle();

        activity.getStartPanel().binding.libraryItem.performClick();
        TestApp.idleClock(20, 50);
        assertTrue(home.getPagerUtils().getCurrentFragment() instanceof LibraryFragment);
        assertEquals(activity.getString(R.string.panel_library) + "\n", TestApp.shownTexts(home.binding.header.getRoot()));
    }
}
