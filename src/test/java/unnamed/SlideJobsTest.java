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

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 43: the reader's slides page lists a deployed slide, and a tap opens it with its caption. */
@RunWith(AppRunner.class)
public class SlideJobsTest {

    @Test
    public void mySlideIsListedAndOpens() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        String uid = TestApp.signIn("maker@example.com", "maker").getUid();
        SlideItem page = new SlideItem();
        page.setUri("file:///sunset.jpg");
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
        idle();
        HomeFragment home = (HomeFragment) activity.getPagerAdapter().getFragment(activity.binding.viewPager.getCurrentItem());
        home.binding.header.viewModelBinding.menuIcon.performClick();
        idle();
        activity.getStartPanel().binding.slidesItem.performClick();
        idle();
        SlideListFragment list = (SlideListFragment) activity.getPagerUtils().getCurrentFragment();
        assertTrue(shownTexts(list.getView()).contains("Travel"));

        list.binding.recyclerView.getChildAt(0).performClick();
        idle();
        assertTrue(activity.getPagerUtils().getCurrentFragment() instanceof SlideParentFragment);
        String shown = shownTexts(activity.getPagerUtils().getCurrentFragment().getView());
        assertTrue(shown, shown.contains("Golden hour over the lake"));

        // The author's badge opens the sheet of the author's links.
        activity.findViewById(com.evrovan.erudirereader.R.id.adBadge).performClick();
        idle();
        StringBuilder dialogs = new StringBuilder();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) TestApp.texts(dialog.getWindow().getDecorView(), dialogs);
        }
        assertTrue(dialogs.toString(), dialogs.toString().contains(activity.getString(com.evrovan.erudirereader.R.string.connect_website)));
    }

    private static void idle() throws InterruptedException {
        TestApp.idleClock(20, 50);
    }
}
