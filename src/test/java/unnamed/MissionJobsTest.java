package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 53: the missions page lists the missions; tapping a completed one has its reward granted. */
@RunWith(AppRunner.class)
public class MissionJobsTest {

    @Test
    public void completedMissionRewardIsGranted() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("mission@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel me = new UserModel();
        me.setUid(uid);
        store.collection("Users").document(uid).set(me);
        MissionModel mission = new MissionModel();
        mission.setUid("read10");
        mission.setReward(50);
        store.collection("Missions").document("read10").set(mission);
        MissionModel done = new MissionModel();
        done.setUid(MissionModel.getUserMissionUid("read10", uid));
        done.setUserUid(uid);
        done.setCompleted(true);
        store.collection("Missions").document(done.getUid()).set(done);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("type", MissionFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MissionFragment page = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MissionFragment) page = (MissionFragment) fragment;
        }
        assertNotNull(page);
        RecyclerView list = page.binding.listitemRecycler;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        MissionItemHolder row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof MissionItemHolder && "read10".equals(((MissionItemHolder) holder).binding.mission.getUid())) {
                row = (MissionItemHolder) holder;
            }
        }
        assertNotNull(row);
        assertEquals(true, row.binding.mission.isCompleted());
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Task<QuerySnapshot> read = store.collection("Users").document(uid).collection("Rewards").get();
        shadowOf(Looper.getMainLooper()).idle();
        QuerySnapshot rewards = read.getResult();
        assertEquals(1, rewards.getDocuments().size());
        assertEquals("read10", rewards.getDocuments().get(0).getString("key"));
    }
}
