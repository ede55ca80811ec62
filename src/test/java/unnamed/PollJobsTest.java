/*
 * Robolectric tests of poll creation and voting against a Firestore store. openPollPage signs a
 * user in, opens the create-poll page from the add button's dialog and returns it, and writeChoice
 * types into a choice row by its adapter position. One test posts a complete poll and reads its
 * PollPost document back, and one leaves a choice empty and checks that nothing is stored and an
 * error message is set. The third seeds the choice counters and a feed entry, signs in as another
 * reader and votes twice from the home feed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.find;
import static com.evrovan.erudirereader.TestApp.idle;

import android.view.View;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A poll written on the create-poll page is published with its question and choices, and
 * a reader votes in it from the home feed.
 */
@RunWith(AppRunner.class)
public class PollJobsTest {

    /** Signs a user in (with the profile the sign-in caches) and opens the create-poll page from the "+" dialog. */
    private CreatePollFragment openPollPage() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        TestApp.signIn("pollster@example.com", "pollster");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TestApp.tap(activity.findViewById(R.id.add));
        idle();
        // The dialog item is found by its label among the open dialogs, not in the activity's
        // window.
        TestApp.tap(TestApp.findInDialogs(activity, "Create a poll"));
        TestApp.idleClock(20, 50);
        // writeChoice needs the recycler's view holders at positions 0 and 1, which exist only
        // once the list has been laid out.
        TestApp.drawFrame(activity.getWindow().getDecorView());
        return (CreatePollFragment) activity.getPagerUtils().getCurrentFragment();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so a
     * position past the shown rows would throw NullPointerException here.
     */
    private static void writeChoice(CreatePollFragment page, int position, String text) {
        ((PollChoiceViewHolder) page.binding.items.findViewHolderForAdapterPosition(position)).binding.choiceInput.setText(text);
    }

    @Test
    public void postButtonPublishesThePoll() throws Exception {
        CreatePollFragment page = openPollPage();
        page.binding.title.setText("Best genre?");
        writeChoice(page, 0, "Poetry");
        writeChoice(page, 1, "Essays");
        // The activity is taken before posting, because requireActivity throws once the composer
        // fragment is detached.
        MainActivity activity = (MainActivity) page.requireActivity();
        TestApp.tap(page.binding.postButton);
        TestApp.idleClock(20, 50);
        // The stored poll leaves the composer: the home feed is shown again.
        assertTrue(activity.getPagerUtils().getCurrentFragment() instanceof HomeFeedFragment);

        Task<QuerySnapshot> polls = FirebaseFirestore.getInstance().collection("PollPost").get();
        idle();
        assertEquals(1, polls.getResult().getDocuments().size());
        DocumentSnapshot poll = polls.getResult().getDocuments().get(0);
        assertEquals("Best genre?", poll.getString("title"));
        // The stored username equals the second argument given to signIn in openPollPage.
        assertEquals("pollster", poll.getString("username"));
        // Compared as sets, so neither the stored order nor duplicate choices are checked here.
        assertEquals(new HashSet<>(Arrays.asList("Poetry", "Essays")), new HashSet<>((List<?>) poll.get("choices")));
    }

    @Test
    public void pollWithAnEmptyChoiceIsNotPublished() throws Exception {
        CreatePollFragment page = openPollPage();
        page.binding.title.setText("Best genre?");
        // Only the first choice is filled; the second row, present as the other tests show, stays
        // empty and must block publishing.
        writeChoice(page, 0, "Poetry");
        TestApp.tap(page.binding.postButton);
        idle();

        Task<QuerySnapshot> polls = FirebaseFirestore.getInstance().collection("PollPost").get();
        idle();
        // No stored document shows that the post was stopped before any write.
        assertEquals(0, polls.getResult().getDocuments().size());
        assertEquals("Fill out all choices to continue", page.getViewModel().getErrorMessageLive().getValue().getContent());
    }

    @Test
    public void readerVotesInThePollFromTheHomeFeed() throws Exception {
        CreatePollFragment page = openPollPage();
        page.binding.title.setText("Best genre?");
        writeChoice(page, 0, "Poetry");
        writeChoice(page, 1, "Essays");
        TestApp.tap(page.binding.postButton);
        idle();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        Task<QuerySnapshot> polls = store.collection("PollPost").get();
        idle();
        DocumentSnapshot poll = polls.getResult().getDocuments().get(0);
        List<?> choices = (List<?>) poll.get("choices");

        // What the server does with a new poll: one choice document for each choice, in the
        // poll's order, and the poll in a reader's feed.
        String reader = TestApp.signIn("reader@example.com", "reader").getUid();
        // Choice documents are named choice0, choice1 and so on by index; choice0 starts at 0
        // votes and every later one at 1, so after one vote on the first choice both hold 1.
        for (int i = 0; i < choices.size(); i++) {
            store.collection("PollPost").document(poll.getId()).collection("Choices").document("choice" + i)
                    .set(Map.of("counts", i == 0 ? 0L : 1L));
        }
        FeedsModel feed = new FeedsModel();
        feed.setUid("feed1");
        feed.setUserUid(poll.getString("userUid"));
        feed.setRecipient(reader);
        feed.setContentUid(poll.getId());
        feed.setContentSource("PollPost");
        feed.setFeedType(FeedsModel.FEED_TYPE_POLL);
        // The feed entry points at the poll by content uid and source collection and is addressed
        // to the reader.
        store.collection("Feeds").document("feed1").set(feed);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleClock(20, 50);
        View feedView = activity.getWindow().getDecorView();
        assertNotNull(TestApp.shownTexts(feedView), find(feedView, "Best genre?"));
        // The tap goes to the parent row of the view showing the choice text, not to the text
        // itself.
        View choiceRow = (View) find(feedView, (String) choices.get(0)).getParent();
        TestApp.tap(choiceRow);
        idle();
        // A second tap, on the other choice, counts no second vote.
        TestApp.tap((View) find(feedView, (String) choices.get(1)).getParent());
        idle();

        Task<QuerySnapshot> counts = store.collection("PollPost").document(poll.getId()).collection("Choices").get();
        idle();
        // A query without an order returns documents by id, so index 0 is choice0, now 0 + 1 = 1,
        // and index 1 is choice1, still 1 because the second tap is refused.
        assertEquals(Long.valueOf(1L), counts.getResult().getDocuments().get(0).getLong("counts"));
        assertEquals(Long.valueOf(1L), counts.getResult().getDocuments().get(1).getLong("counts"));
        String shown = TestApp.shownTexts(choiceRow);
        // With 1 of 2 total votes on the first choice the row shows 50%; the expected string is
        // the choice, 50% and a trailing newline, one line per shown text.
        assertEquals(shown, choices.get(0) + "\n50%\n", shown);
    }
}
