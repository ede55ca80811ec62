package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the dashboard lists the carousel items stored in Dashboards. */
@RunWith(AppRunner.class)
public class DashboardJobsTest {

    @Test
    public void dashboardListsStoredItems() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("viewer@example.com", "secret12");
        FeedDashBoardModel item = new FeedDashBoardModel();
        item.setUid("dash1");
        item.setDescription("Book week");
        item.setImageUri("file:///dash1.png");
        item.setTimestamp(new Date());
        item.setUserUid("editor1");
        UserModel editor = new UserModel();
        editor.setUid("editor1");
        editor.setUsername("editor");
        FirebaseFirestore.getInstance().collection("Users").document("editor1").set(editor);
        FirebaseFirestore.getInstance().collection("Dashboards").document("dash1").set(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("type", FeedDashBoardFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        TestApp.idle();

        FeedDashBoardFragment page = (FeedDashBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(1, page.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Book week", ((FeedDashBoardModel) page.adapter.items.get(0)).getDescription());
    }
}
