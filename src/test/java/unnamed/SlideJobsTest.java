package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 43: the reader's slides page lists a deployed slide, and a tap opens it with its caption. */
@RunWith(AppRunner.class)
public class SlideJobsTest {

    @Test
    public void mySlideIsListedAndOpens() throws Exception {
        StoreAssume.nativeStore();
        Executor direct = Runnable::run;
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(direct).build(), new WorkManagerTaskExecutor(direct), true));
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("maker@example.com", "secret12")
                .getResult().getUser().getUid();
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
        activity.openFragment(SlideListFragment.class, null);
        idle();
        SlideListFragment list = (SlideListFragment) activity.getPagerUtils().getCurrentFragment();
        assertTrue(texts(list.getView()).contains("Travel"));

        list.binding.recyclerView.getChildAt(0).performClick();
        idle();
        assertTrue(activity.getPagerUtils().getCurrentFragment() instanceof SlideParentFragment);
        String shown = texts(activity.getPagerUtils().getCurrentFragment().getView());
        assertTrue(shown, shown.contains("Golden hour over the lake"));
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
