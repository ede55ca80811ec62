package com.evrovan.erudirereader.readingpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import unnamed.DetailFragment;
import unnamed.InsightsFragment;
import unnamed.MainFragment2;

/** Job 27: a reader switches from the Books path to the Insights path: the choice is saved and the Paths tab shows the Insights section. */
@RunWith(AppRunner.class)
public class ReadPathJobsTest {

    @Test
    public void switchingToInsightsIsSavedAndReopensThePathsTab() {
        StoreAssume.nativeStore();
        String uid = TestApp.signIn("reader@example.com", "reader").getUid();
        UserModel user = new UserModel();
        user.setUid(uid);
        user.setChosenReadPaths(new ArrayList<>(Arrays.asList("Books")));
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(user);

        // The reader's Paths tab is open on the Books section.
        TestApp.startWorkManager();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment2 paths = (MainFragment2) main.getPagerAdapter().getFragment(main.getPagerAdapter().indexOfClass(MainFragment2.class));

        ChooseReadPathActivity activity = open(ChooseReadPathActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bookPath).performClick();
        activity.findViewById(R.id.insightPath).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<?> saved = (List<?>) FirebaseFirestore.getInstance().collection("Users").document(uid).get()
                .getResult().get("chosenReadPaths");
        assertEquals(Arrays.asList("Insights"), saved);
        // The Paths tab reopens on the new path's section.
        assertTrue(paths.getPagerUtils().getCurrentFragment().getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH) instanceof InsightsFragment);
    }

    private final List<ActivityController<?>> pages = new ArrayList<>();

    private <A extends Activity> A open(Class<A> type) {
        ActivityController<A> page = Robolectric.buildActivity(type).setup();
        pages.add(page);
        return page.get();
    }

    /** The reader leaves the pages. */
    @After
    public void closePages() {
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
    }
}
