/*
 * Runs the dashboard's create flow end to end and checks both the stored document and the list. It
 * seeds the editor's Users document and one older Dashboards item, opens the dashboard from the
 * start panel and fills the toolbar "+" form. The form gets a taken photo, text fields and an
 * expiry ten days ahead; a first save without the link must be refused. It then reads the new
 * document back and checks capitalised texts, link, expiry and image reference. Finally it leaves
 * through the toolbar and reopens the list through openDashboard to check newest-first order.
 */
package unnamed;

import static com.evrovan.erudirereader.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard (start panel → History) lists the items stored in Dashboards, newest first; its "+" form shows a picked photo as the cover and stores a new item, whose row shows its text. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardJobsTest {

    @Test
    public void itemCreatedOnTheDashboardIsStoredAndListed() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        UserModel me = TestApp.signIn("editor@example.com", "editor");
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        FeedDashBoardModel item = new FeedDashBoardModel();
        item.setUid("dash1");
        item.setDescription("Book week");
        item.setImageUri("file:///dash1.png");
        // An epoch-zero timestamp makes this item older than one created during the run, so it
        // should list second.
        item.setTimestamp(new Date(0));
        item.setUserUid(me.getUid());
        FirebaseFirestore.getInstance().collection("Dashboards").document("dash1").set(item);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        PathsFragment paths = openDashboard(main);
        TestApp.tap(paths.binding.header.viewModelBinding.iconView);  // the toolbar's "+"
        TestApp.idleClock(10, 20);
        CreateItemScreen form = (CreateItemScreen) paths.getPagerUtils().getCurrentFragment();
        TestApp.tap(form.binding.imagePickerButton);
        idle();
        MediaChooserDialog chooser = (MediaChooserDialog) form.getChildFragmentManager().findFragmentByTag("MediaChooserDialog");
        TestApp.takePhoto(chooser, Color.RED, 40, 30);
        assertEquals(Color.RED, TestApp.centreColour(form.binding.coverImage, Color.RED));  // the photo shows as the form's cover, once decoded and faded in
        // This save comes before description, action text and link are filled, so the check after
        // it expects the missing-link message instead of a stored item.
        TestApp.tap(TestApp.scrolledTo(form.binding.saveButton));
        idle();
        assertTrue(TestApp.shownTexts(main.getWindow().getDecorView()).contains("Add navigation link to continue"));

        ((EditText) form.binding.descriptionField).setText("new releases");
        ((EditText) form.binding.actionTextField).setText("read now");
        ((EditText) form.binding.uriField).setText("https://example.com/new");
        assertEquals("Expiry date", form.binding.expiryDateField.getText().toString());  // the button says what its tap picks
        TestApp.tap(TestApp.scrolledTo(form.binding.expiryDateField));
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar expiry = Calendar.getInstance();
        // The picker gets year, month and day from this calendar, so the stored expiry is compared
        // with its millis.
        expiry.add(Calendar.DAY_OF_MONTH, 10);
        picker.getDatePicker().updateDate(expiry.get(Calendar.YEAR), expiry.get(Calendar.MONTH), expiry.get(Calendar.DAY_OF_MONTH));
        TestApp.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        TestApp.tap(TestApp.scrolledTo(form.binding.saveButton));
        TestApp.idleClock(5, 50);

        // The read is started before idling and its result taken afterwards, so the task has had
        // the idle time to complete.
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("Dashboards").document(form.viewModel.uid.get()).get();
        idle();
        DocumentSnapshot saved = read.getResult();
        // The texts were typed lowercase and come back with a capital first letter, so they are
        // capitalised before storing.
        assertEquals("New releases", saved.getString("description"));
        assertEquals("Read now", saved.getString("actionText"));
        assertEquals("https://example.com/new", saved.getString("uri"));
        // The stored expiry is in seconds, hence millis divided by 1000, with 60 seconds of slack:
        // for 1,700,000,000,000 ms, any stored value from 1,699,999,940 to 1,700,000,060 passes.
        assertEquals(expiry.getTimeInMillis() / 1000, (double) saved.getLong("expiredTimestamp"), 60);
        // Parsing the stored imageUri back into a reference must give the item's own image path,
        // so the stored value points at that exact object.
        assertEquals(com.google.firebase.storage.FirebaseStorage.getInstance().getReference(FeedDashBoardModel.getImagePath(saved.getId())),
                com.google.firebase.storage.FirebaseStorage.getInstance().getReferenceFromUrl(saved.getString("imageUri")));  // its download URL

        // Back out of the dashboard with the toolbar's back, and open it again: it lists the new item first.
        TestApp.tap(paths.binding.header.viewModelBinding.overflowView);
        TestApp.idleClock(5, 50);
        FeedDashBoardFragment list = (FeedDashBoardFragment) openDashboard(main).getPagerUtils().getCurrentFragment();
        assertEquals("New releases", ((FeedDashBoardModel) list.adapter.items.get(0)).getDescription());
        assertEquals("Book week", ((FeedDashBoardModel) list.adapter.items.get(1)).getDescription());
        TextView text = ((FeedDashBoardViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.titleView;
        assertTrue(text.isShown());
        assertEquals("New releases", text.getText().toString());
        // The activity is torn down explicitly, because this test holds its own controller.
        controller.pause().stop().destroy();
    }

    /** Start panel → History: the Paths tab shows the dashboard list. */
    private static PathsFragment openDashboard(MainActivity main) throws InterruptedException {
        PathsFragment paths = TestApp.openStartPanelOnPaths(main);
        TestApp.tap(main.getStartPanel().binding.historyItem);
        TestApp.idleClock(5, 50);
        return paths;
    }
}
