package unnamed;

import static org.junit.Assert.assertEquals;
import static com.evrovan.erudirereader.TestApp.idle;

import android.content.Intent;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 12: a poll written on the create-poll page is published with its question and choices. */
@RunWith(AppRunner.class)
public class PollJobsTest {

    /** Signs a user in (with the profile the sign-in caches) and opens the create-poll page. */
    private CreatePollFragment openPollPage() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("pollster@example.com", "pollster");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("type", CreatePollFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        idle();
        return (CreatePollFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void writeChoice(CreatePollFragment page, int position, String text) {
        ((PollChoiceViewHolder) page.binding.items.findViewHolderForAdapterPosition(position)).binding.choiceInput.setText(text);
    }

    @Test
    public void postButtonPublishesThePoll() throws Exception {
        CreatePollFragment page = openPollPage();
        page.binding.title.setText("Best genre?");
        writeChoice(page, 0, "Poetry");
        writeChoice(page, 1, "Essays");
        page.binding.postButton.performClick();
        idle();

        Task<QuerySnapshot> polls = FirebaseFirestore.getInstance().collection("PollPost").get();
        idle();
        DocumentSnapshot poll = polls.getResult().getDocuments().get(0);
        assertEquals("Best genre?", poll.getString("title"));
        assertEquals("pollster", poll.getString("username"));
        assertEquals(new HashSet<>(Arrays.asList("Poetry", "Essays")), new HashSet<>((List<?>) poll.get("choices")));
    }

    @Test
    public void pollWithAnEmptyChoiceIsNotPublished() throws Exception {
        CreatePollFragment page = openPollPage();
        page.binding.title.setText("Best genre?");
        writeChoice(page, 0, "Poetry");
        page.binding.postButton.performClick();
        idle();

        Task<QuerySnapshot> polls = FirebaseFirestore.getInstance().collection("PollPost").get();
        idle();
        assertEquals(0, polls.getResult().getDocuments().size());
        assertEquals("Fill out all choices to continue", page.getViewModel().getErrorMessageLive().getValue().getContent());
    }
}
