/*
 * Opens the feedback page on the main screen, picks Bug in its type sheet, types a message and
 * submits it. It then checks that UserFeedback holds exactly one document, with the user's uid,
 * the text, MainActivity's class name as the section and the Bug type. The main looper is idled
 * after each tap, so the click and any dialog it opens take effect before the next lookup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feedback.UserFeedBack;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Feedback written on the main screen's feedback page, of the type picked in its sheet, reaches the UserFeedback collection. */
@RunWith(AppRunner.class)
public class FeedbackJobsTest {

    @Test
    public void feedbackIsSent() throws Exception {
        StoreAssume.nativeStore();
        String uid = TestApp.signIn("critic@example.com", "critic").getUid();
        TestApp.startWorkManager();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.openFragment(FeedbackFragment.class, null);
        TestApp.idleClock(10, 0);  // the page slides in

        TestApp.tap(activity.findViewById(R.id.typeSelector));  // the type sheet: General, Bug, Suggestion
        shadowOf(Looper.getMainLooper()).idle();
        View bug = TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bug");
        while (!bug.hasOnClickListeners()) bug = (View) bug.getParent();
        TestApp.tap(bug);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.feedbackInput)).setText("The font is too small");
        TestApp.tap(activity.findViewById(R.id.submitButton));
        shadowOf(Looper.getMainLooper()).idle();

        // The whole collection is read, so a count of 1 also shows that submit wrote exactly one
        // document.
        List<DocumentSnapshot> sent = FirebaseFirestore.getInstance().collection("UserFeedback").get().getResult().getDocuments();
        assertEquals(1, sent.size());
        assertEquals(uid, sent.get(0).getString("userUid"));
        assertEquals("The font is too small", sent.get(0).getString("feedback"));
        assertEquals(MainActivity.class.getName(), sent.get(0).getString("sectionName"));
        // getLong returns a boxed Long; the cast unboxes it for the comparison with
        // UserFeedBack.Bug.
        assertEquals(UserFeedBack.Bug, (long) sent.get(0).getLong("type"));
    }
}
