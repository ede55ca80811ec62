package unnamed;

import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.shownTexts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 43: the reader's slides page lists a deployed slide, and a tap opens it with its caption. */
@RunWith(AppRunner.class)
public class SlideJobsTest {

    /** The slide repository of an earlier test's app (it holds that app's slide cache) is gone, as in a new process. */
    @Before
    public void forgetSlideRepository() {
        SlideRepositoryImpl.instance = null;
    }

    @Test
    public void mySlideIsListedAndOpens() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        String uid = TestApp.signIn("maker@example.com", "maker").getUid();
        // The page's picture is in Storage, as SlideWorker leaves it.
        StorageReference stored = FirebaseStorage.getInstance().getReference("Users/" + uid + "/Slides/slide1/media0.png");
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
        FirebaseFirestore.getInstance().collection("Slides").document("slide1").set(slide);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(activity);
        TestApp.openStartPanelOnPaths(activity);
        scrollIntoView(activity, activity.getStartPanel().binding.slidesItem);
        TestApp.tap(activity.getStartPanel().binding.slidesItem);
        idle(activity);
        SlideListFragment list = (SlideListFragment) activity.getPagerUtils().getCurrentFragment();
        assertTrue(shownTexts(list.getView()).contains("Travel"));

        TestApp.tap(list.binding.recyclerView.getChildAt(0));
        idle(activity);
        assertTrue(activity.getPagerUtils().getCurrentFragment() instanceof SlideParentFragment);
        String shown = shownTexts(activity.getPagerUtils().getCurrentFragment().getView());
        assertTrue(shown, shown.contains("Golden hour over the lake"));

        // The author's badge opens the sheet of the author's links.
        TestApp.tap(activity.findViewById(com.evrovan.erudirereader.R.id.adBadge));
        idle(activity);
        StringBuilder dialogs = new StringBuilder();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) TestApp.texts(dialog.getWindow().getDecorView(), dialogs);
        }
        assertTrue(dialogs.toString(), dialogs.toString().contains(activity.getString(com.evrovan.erudirereader.R.string.connect_website)));
    }

    /** The reader scrolls the view's list until the view shows. */
    static void scrollIntoView(MainActivity activity, View view) throws InterruptedException {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(activity);
    }

    /**
     * Runs the main looper, then draws the window as a device draws a frame: what moves on in
     * drawing (a pager's smooth scroll to a pushed page) comes to rest.
     */
    static void idle(MainActivity activity) throws InterruptedException {
        TestApp.idleClock(20, 50);
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
