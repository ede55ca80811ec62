/*
 * A Robolectric test of the slides path through the main screen. It signs in, puts a file in
 * Storage under the user's Slides folder, and writes a deployed SlideModel whose one page points
 * at that file's download URL and carries a caption. It then opens the start panel's slides item
 * and checks that the list shows the category. Next it taps the first row and checks that the
 * pager shows a SlideParentFragment with the caption. Finally it taps the adBadge view and looks
 * for the connect_website string in the dialogs that are showing.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.shownTexts;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The reader's slides page lists a deployed slide, and a tap opens it with its caption. */
@RunWith(AppRunner.class)
public class SlideJobsTest {

    @Test
    public void mySlideIsListedAndOpens() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        // The returned user's uid is used both in the Storage path and as the slide's userUid.
        String uid = TestApp.signIn("maker@example.com", "maker").getUid();
        // The page's picture is in Storage, as SlideWorker leaves it.
        StorageReference stored = FirebaseStorage.getInstance().getReference("Users/" + uid + "/Slides/slide1/media0.png");
        // The upload is not awaited, and getResult on a Task throws if the task has not completed,
        // so the next line relies on the upload and the URL lookup finishing at once.
        stored.putBytes(new byte[] {1, 2, 3, 4});
        SlideItem page = new SlideItem();
        page.setUri(stored.getDownloadUrl().getResult().toString());
        page.setCaption("Golden hour over the lake");
        SlideModel slide = new SlideModel();
        slide.setUid("slide1");
        slide.setUserUid(uid);
        slide.setCategory("Travel");
        slide.setDeployed(true);
        slide.setState(SlideModel.DEPLOYED_STATE);
        slide.setSlideItems(Collections.singletonList(page));
        // The document id "slide1" matches both the slide's uid and the Storage folder name.
        FirebaseFirestore.getInstance().collection("Slides").document("slide1").set(slide);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleClock(20, 50);
        TestApp.openStartPanelOnPaths(activity);
        TestApp.scrolledTo(activity.getStartPanel().binding.slidesItem);
        TestApp.tap(activity.getStartPanel().binding.slidesItem);
        TestApp.idleClock(20, 50);
        // The cast throws ClassCastException if the tap opened some other page.
        SlideListFragment list = (SlideListFragment) activity.getPagerUtils().getCurrentFragment();
        assertTrue(shownTexts(list.getView()).contains("Travel"));

        // getChildAt(0) is the first row that the RecyclerView has laid out; it is null if no row
        // was bound.
        TestApp.tap(list.binding.recyclerView.getChildAt(0));
        TestApp.idleClock(20, 50);
        assertTrue(activity.getPagerUtils().getCurrentFragment() instanceof SlideParentFragment);
        String shown = shownTexts(activity.getPagerUtils().getCurrentFragment().getView());
        assertTrue(shown, shown.contains("Golden hour over the lake"));

        // The author's badge opens the sheet of the author's links.
        TestApp.tap(activity.findViewById(com.evrovan.erudirereader.R.id.adBadge));
        TestApp.idleClock(20, 50);
        StringBuilder dialogs = new StringBuilder();
        // getShownDialogs also returns dialogs that have since been dismissed, so only those still
        // showing contribute text.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) TestApp.texts(dialog.getWindow().getDecorView(), dialogs);
        }
        // The expected text is read from the string resource, so the check follows whatever text
        // that resource holds.
        assertTrue(dialogs.toString(), dialogs.toString().contains(activity.getString(com.evrovan.erudirereader.R.string.connect_website)));
    }
}
