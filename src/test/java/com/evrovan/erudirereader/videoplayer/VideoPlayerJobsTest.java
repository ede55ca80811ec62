/*
 * Drives the video player from launch to a filed report. A plain activity calls the player's start
 * helper, and the intent it fires is captured and used to build the player activity. The test then
 * checks the title and media URI, shows the controls, opens the report dialog, picks a reason and
 * submits it. Last, the report is read back from the UserReports collection, where the topic's id
 * and author must appear.
 */
package com.evrovan.erudirereader.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.ReportDialog;

/** The video player, and reporting content from the player's report button. */
@RunWith(AppRunner.class)
public class VideoPlayerJobsTest {

    @Test
    public void playsTheVideoAndReportsIt() {
        // Creates the signed-in user; the returned task is not awaited.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("watcher@example.com", "secret1");
        TopicsModel topic = new TopicsModel();
        topic.setUid("topic1");
        topic.setUserUid("author1");
        topic.setTitle("Rivers");
        String url = "file:///sdcard/rivers.mp4";
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        // The report arguments are built from the topic and carried in the launch intent, which is
        // where the topic1 and author1 values checked at the end come from.
        VideoPlayerActivity.companion.start(reader, "Rivers", url, ReportDialog.buildArguments(topic));
        // The helper only fires an intent from reader, so the intent is taken back here and the
        // player is built with exactly that intent.
        Intent intent = shadowOf(reader).getNextStartedActivity();
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PlayerView playerView = activity.findViewById(R.id.playerView);
        assertEquals("Rivers", ((TextView) playerView.findViewById(R.id.title)).getText().toString());
        // The player's current item must point at the given URL, showing that the intent's URL
        // reached the player.
        assertEquals(url, playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        // A tap on the video shows its controls.
        TestApp.tap(playerView);
        shadowOf(Looper.getMainLooper()).idle();
        // The report button sits among the controls that the previous tap shows, so these taps
        // must run in this order.
        TestApp.tap(playerView.findViewById(R.id.report));
        shadowOf(Looper.getMainLooper()).idle();
        ReportDialog dialog = (ReportDialog) activity.getSupportFragmentManager().findFragmentByTag("ReportDialog");
        // Choosing report3 must be stored as violationType 1, as the last assertion expects.
        TestApp.tap(dialog.binding.report3);
        TestApp.tap(dialog.binding.report);
        shadowOf(Looper.getMainLooper()).idle();

        List<DocumentSnapshot> reports = FirebaseFirestore.getInstance().collection("UserReports").get().getResult().getDocuments();
        // Exactly one document may exist, so a single submit writes a single report.
        assertEquals(1, reports.size());
        assertEquals("topic1", reports.get(0).getString("contextUid"));
        assertEquals("author1", reports.get(0).getString("reportedUser"));
        assertEquals(1L, (long) reports.get(0).getLong("violationType"));
    }
}
