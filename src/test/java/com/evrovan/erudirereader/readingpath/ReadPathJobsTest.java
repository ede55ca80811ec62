package com.evrovan.erudirereader.readingpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.ChooseReadPathFragment;
import unnamed.DetailFragment;
import unnamed.InsightsFragment;
import unnamed.PathsFragment;
import unnamed.ReviewDetailBinding;

/**
 * The main screen offers a new reader the read-path chooser; she switches from Books to
 * Insights, the choice is saved, the Paths tab shows the Insights section, and the next start does
 * not ask again.
 */
@RunWith(AppRunner.class)
public class ReadPathJobsTest {

    @Test
    public void aReaderChoosesInsightsAndIsNotAskedAgain() {
        StoreAssume.nativeStore();
        UserModel user = TestApp.signIn("reader@example.com", "reader");
        String uid = user.getUid();
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(user);

        // The main screen opens the chooser; the reader's Paths tab is open behind it.
        TestApp.startWorkManager();
        MainActivity main = open(MainActivity.class, null);
        TestApp.tap(main.findViewById(R.id.book));
        shadowOf(Looper.getMainLooper()).idle();
        PathsFragment paths = (PathsFragment) main.getPagerAdapter().getFragment(main.getPagerAdapter().indexOfClass(PathsFragment.class));

        ChooseReadPathActivity activity = open(ChooseReadPathActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        String shown = TestApp.shownTexts(activity.findViewById(R.id.flexboxLayout));
        assertTrue(shown, shown.startsWith("Books\n") && shown.contains("Insights\n"));
        TestApp.tap(activity.findViewById(R.id.bookPath));
        TestApp.tap(activity.findViewById(R.id.insightPath));
        shadowOf(Looper.getMainLooper()).idle();

        List<?> saved = (List<?>) FirebaseFirestore.getInstance().collection("Users").document(uid).get()
                .getResult().get("chosenReadPaths");
        assertEquals(Arrays.asList("Insights"), saved);
        // The Insights card is lit, the Books card is not.
        ReviewDetailBinding cards = ((ChooseReadPathFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).binding;
        assertTrue(cards.secondaryButton.isEnabled() && !cards.primaryButton.isEnabled());
        // The Paths tab reopens on the new path's section.
        assertTrue(paths.getPagerUtils().getCurrentFragment().getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH) instanceof InsightsFragment);

        // The next start of the main screen does not ask again.
        assertNull(shadowOf(open(MainActivity.class, null)).getNextStartedActivity());
    }

    private final List<ActivityController<?>> pages = new ArrayList<>();

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> page = Robolectric.buildActivity(type, intent).setup();
        pages.add(page);
        return page.get();
    }

    /** The reader leaves the pages. */
    @After
    public void closePages() {
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
    }
}
