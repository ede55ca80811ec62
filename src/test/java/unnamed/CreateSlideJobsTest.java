package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 44: a slide made from a picked picture, named and saved, is uploaded by SlideWorker into Slides. */
@RunWith(AppRunner.class)
public class CreateSlideJobsTest {

    @Test
    public void savedSlideIsUploaded() throws Exception {
        StoreAssume.nativeStore();
        // The upload work needs a connected network.
        TestApp.startWorkManagerOnThread();
        String uid = TestApp.signIn("maker@example.com", "maker").getUid();
        // The default showing period costs ecoins; the maker has enough.
        UserModel maker = new UserModel();
        maker.setUid(uid);
        maker.setUsername("maker");
        maker.setEcoins(5000);
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(maker);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(com.evrovan.erudirereader.R.id.add).performClick();
        idle();
        TestApp.findInDialogs(activity, "Create a slide").performClick();
        idle();
        CreateSlideFragment editor = (CreateSlideFragment) activity.getPagerUtils().getCurrentFragment();

        UploadResult picked = new UploadResult();
        picked.mediaType = 1;
        picked.setUri(Uri.fromFile(picture).toString());
        editor.onMediaSelected(picked, 0);
        idle();
        editor.binding.fab.performClick();
        idle();
        editor.slideInfoHandler.viewModel.updateCategory("Travel");
        editor.binding.toolbarContent.noteEdit.setText("Evening walk");
        editor.binding.toolbarContent.primaryButton.performClick();
        idle();

        for (int i = 0; i < 100 && !FirebaseFirestore.getInstance().collection("Slides")
                .document(editor.viewModel.getSlideModel().getUid()).get().getResult().exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        DocumentSnapshot saved = FirebaseFirestore.getInstance().collection("Slides")
                .document(editor.viewModel.getSlideModel().getUid()).get().getResult();
        assertTrue(saved.exists());
        assertEquals(uid, saved.getString("userUid"));
        assertEquals("Evening walk", saved.getString("title"));
        assertEquals("Travel", saved.getString("category"));
        long ecoins = FirebaseFirestore.getInstance().collection("Users").document(uid).get().getResult().getLong("ecoins");
        assertTrue(String.valueOf(ecoins), ecoins < 5000);
    }

    private static void idle() throws InterruptedException {
        TestApp.idleClock(20, 50);
    }
}
