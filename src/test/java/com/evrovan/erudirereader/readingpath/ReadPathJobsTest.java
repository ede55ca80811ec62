package com.evrovan.erudirereader.readingpath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 27: a reader switches from the Books path to the Insights path, and the choice is saved. */
@RunWith(AppRunner.class)
public class ReadPathJobsTest {

    @Test
    public void switchingToInsightsIsSaved() {
        StoreAssume.nativeStore();
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret1")
                .getResult().getUser().getUid();
        UserModel user = new UserModel();
        user.setUid(uid);
        user.setChosenReadPaths(new ArrayList<>(Arrays.asList("Books")));
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(user);

        ChooseReadPathActivity activity = Robolectric.buildActivity(ChooseReadPathActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bookPath).performClick();
        activity.findViewById(R.id.insightPath).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<?> saved = (List<?>) FirebaseFirestore.getInstance().collection("Users").document(uid).get()
                .getResult().get("chosenReadPaths");
        assertEquals(Arrays.asList("Insights"), saved);
    }
}
