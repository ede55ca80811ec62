/*
 * Exercises the insights list against Firestore documents that each test writes. A published
 * insight appears, and a tap on its row starts TopicDetailActivity with that insight. A
 * reading-habit map chooses which insight the habit section shows. A long press on a category chip
 * behaves differently on the main screen's Paths tab than in the list hosted alone by
 * FragmentActivity. Categories are put straight into RemoteConfig's activated cache. The @After
 * hook tears down any main screen a test built and clears InsightCategories.categories, so the
 * next test starts without them.
 */
package com.evrovan.erudirereader.paths.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContainer;
import unnamed.ConfigSettings;
import unnamed.InsightCategories;
import unnamed.InsightsFragment;
import unnamed.PathsFragment;
import unnamed.RemoteConfig;
import unnamed.TopicPresenter;

/**
 * The insights list, hosted alone by the app's fragment host (not as the main screen's tab), shows a published insight to a signed-in reader (her profile cached, as the
 * sign-in does) in its sections and opens it.
 */
@RunWith(AppRunner.class)
public class InsightsJobsTest {

    @Test
    public void insightsListShowsAPublishedInsightAndOpensIt() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        // The author is stored under the same uid that the insight's userUid names.
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
        TopicsModel topic = new TopicsModel();
        topic.setUid("topic1");
        topic.setUserUid("author1");
        topic.setTitle("Rivers");
        // The insight is marked both online and published, the state the list is expected to show.
        topic.setOnline(true);
        topic.setPublish(true);
        FirebaseFirestore.getInstance().collection("Insights").document("topic1").set(topic);

        FragmentActivity activity = openInsightListAlone();

        // findText matches the exact title on a visible TextView, which may sit inside the
        // clickable row rather than be the row.
        View title = findText(activity.getWindow().getDecorView(), "Rivers");
        assertNotNull("the insight's row", title);
        while (!title.hasOnClickListeners()) title = (View) title.getParent();
        // The tap goes to the nearest ancestor of the title that has a click listener, found by
        // the loop above.
        TestApp.tap(title);
        // getNextStartedActivity returns the intent the tap started, or null if nothing was
        // started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The insight arrives as a parcelable TopicsModel under INSIGHT_EXTRA, and its uid must
        // match the stored document.
        assertEquals("topic1", ((TopicsModel) opened.getParcelableExtra("INSIGHT_EXTRA")).getUid());
    }

    /** A reader who read more of an author's Nature insights than Space ones is suggested the author's Nature insight. */
    @Test
    public void readingHabitSuggestsTheMostReadCategory() throws Exception {
        StoreAssume.nativeStore();
        // signIn returns the signed-in user's model; its uid names the Habits subcollection
        // written below.
        String me = TestApp.signIn("reader@example.com", "reader").getUid();
        setCategories("[{\"name\":\"Nature\"},{\"name\":\"Space\"}]");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        store.collection("Users").document("author1").set(author);
        // Timestamps 1 and 2 make Stars the newer insight, so recency alone cannot explain Rivers
        // being the one suggested.
        storeInsight("topic1", "Rivers", "Nature", 1);
        storeInsight("topic2", "Stars", "Space", 2);
        Map<String, Object> habits = new LinkedHashMap<>();
        // Nature counts 5 and Space counts 1, which sum to the frequency 6 set below;
        // LinkedHashMap keeps the categories in insertion order.
        habits.put("Insights_Nature", 5L);
        habits.put("Insights_Space", 1L);
        Map<String, Object> habit = new HashMap<>();
        habit.put("frequency", 6L);
        habit.put("habits", habits);
        // The habit document is keyed by the author's uid under the reader's Habits subcollection.
        store.collection("Users/" + me + "/Habits").document("author1").set(habit);

        FragmentActivity activity = openInsightListAlone();

        View section = findText(activity.getWindow().getDecorView(), "Based on Reading Habit");
        assertNotNull("the reading-habit section", section);
        while (!(section.getParent() instanceof RecyclerView)) section = (View) section.getParent();
        // The loop above climbs to the RecyclerView's direct child, so the whole section item is
        // searched, not only its heading.
        String shown = TestApp.shownTexts(section);
        // The section must hold Rivers and must not hold Stars, which shows that only the
        // most-read category's insight is suggested.
        assertTrue(shown, shown.contains("Rivers") && !shown.contains("Stars"));
    }

    /** The insight list hosted alone, as the link picker opens it. */
    private static FragmentActivity openInsightListAlone() throws InterruptedException {
        // The fragment's class name travels in the "type" extra for FragmentActivity to host.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("type", InsightsFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // Lets the list's pending work run before callers search its views.
        TestApp.idle();
        return activity;
    }

    /** The insight categories that the remote config serves, as JSON. */
    private static void setCategories(String json) throws Exception {
        ConfigSettings.Builder config = ConfigSettings.newBuilder();
        // configs maps config keys to values; the categories JSON goes under
        // InsightCategories.CONFIG_KEY.
        config.configs.put(InsightCategories.CONFIG_KEY, json);
        // The built settings go straight into the activated cache, with no fetch; closeMain resets
        // InsightCategories.categories so this setting does not outlive the test.
        RemoteConfig.getInstance().activatedCache.put(config.build());
    }

    private static void storeInsight(String id, String title, String category, long time) {
        TopicsModel topic = new TopicsModel();
        topic.setUid(id);
        topic.setUserUid("author1");
        topic.setTitle(title);
        topic.setCategory(category);
        topic.setUnixTimestamp(time);
        topic.setOnline(true);
        topic.setPublish(true);
        FirebaseFirestore.getInstance().collection("Insights").document(id).set(topic);
    }

    /** On the Paths tab's insights section, a long press on a category chip opens that category's page. */
    @Test
    public void categoryChipOpensTheCategoryPageOnThePathsTab() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        UserModel reader = TestApp.signIn("reader@example.com", "reader");
        // Only Insights is chosen as a read path, and the changed model is written to the user
        // cache so the app reads this choice.
        reader.setChosenReadPaths(new ArrayList<>(Arrays.asList("Insights")));
        AppContainer.getInstance().getUserCacheManger().addCache(reader);
        setCategories("[{\"name\":\"Nature\"}]");
        // Kept in a field so closeMain can pause, stop and destroy it after the test.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Tapping R.id.book is how the test reaches the Paths tab.
        TestApp.tap(activity.findViewById(R.id.book));
        TestApp.idleClock(20, 50);
        // The Paths fragment is found by its class's position in the pager adapter, not by a fixed
        // index.
        PathsFragment paths = (PathsFragment) activity.getPagerAdapter().getFragment(activity.getPagerAdapter().indexOfClass(PathsFragment.class));

        View chip = findText(activity.getWindow().getDecorView(), "Nature");
        while (!chip.isLongClickable()) chip = (View) chip.getParent();
        // The press goes to the nearest long-clickable ancestor of the Nature text, found by the
        // loop above.
        TestApp.longPress(chip);
        TestApp.idleClock(10, 20);
        // The Paths fragment's own pager must now show a TopicPresenter.
        assertTrue(paths.getPagerUtils().getCurrentFragment() instanceof TopicPresenter);
    }

    /** In the list hosted alone (as the link picker opens it), a long press on a category chip opens nothing and the list stays. */
    @Test
    public void categoryChipOfTheListHostedAloneOpensNothing() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        setCategories("[{\"name\":\"Nature\"}]");
        FragmentActivity activity = openInsightListAlone();

        View chip = findText(activity.getWindow().getDecorView(), "Nature");
        while (!chip.isLongClickable()) chip = (View) chip.getParent();
        TestApp.longPress(chip);
        TestApp.idle();
        // The Nature text is still found, so the list stayed on screen, and no activity was
        // started.
        assertNotNull("the list's chips", findText(activity.getWindow().getDecorView(), "Nature"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private ActivityController<MainActivity> main;

    /** The reader leaves the main screen; the categories kept from this test's setting are dropped. */
    @After
    public void closeMain() {
        // Only the Paths-tab test sets main; in the other tests it stays null and nothing is torn
        // down.
        if (main != null) main.pause().stop().destroy();
        // Clears the static categories, so the next test reads its own setting.
        InsightCategories.categories = null;
    }

    /**
     * Depth-first search that returns the first visible TextView whose text equals text exactly.
     * An invisible or gone view prunes its whole subtree, and null means no match.
     */
    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters with the CharSequence, so styled text with the same
        // characters still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
