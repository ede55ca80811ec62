/*
 * Runs TopicDetailActivity against stored Firestore documents. The @Before step stores a
 * subscription, an author and a narrated, published insight, opens its page by uid, and waits
 * until the page's pager has a current fragment. The tests check the title, the notice for a
 * missing uid, the subscription lookup, pin and unpin writes (none while offline), the author's
 * next insight, and audio through ExoMediaPlayerService. bindPlayer creates that service and
 * registers its binder with the shadow application, so the page's bind receives it. Every page
 * opened through open is kept in pages, so closePages can shut each one down, and fragment() reads
 * the latest page's current fragment.
 */
package com.evrovan.erudirereader.paths.insight.insight_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.collectTexts;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity;
import com.evrovan.erudirereader.model.topic_subscription.remote.TopicSubscriptionModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import unnamed.AudioPlayerLayoutBinding;
import unnamed.TopicDetailFragment;

/** An insight's page: its detail with the reader's subscription, pinning it, and its audio narration. */
@RunWith(AppRunner.class)
public class TopicDetailJobsTest {
    /**
     * The insight stored by openInsight; tests change its fields and store copies under other
     * uids.
     */
    private TopicsModel topic;
    /**
     * The most recently opened page; openStored replaces it.
     */
    private TopicDetailActivity activity;
    /**
     * Every controller that open builds is kept here so closePages can shut each one down.
     */
    private final List<ActivityController<TopicDetailActivity>> pages = new ArrayList<>();

    /** A reader opens another author's published insight, as a topic row does. */
    @Before
    public void openInsight() throws InterruptedException {
        StoreAssume.nativeStore();
        // Creating the user also signs it in, which gives the page a current reader.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("listener@example.com", "secret1");
        // The reader subscribed to this insight earlier (on another device): the page reads it (subscribing
        // itself is MainJobsTest's library bell).
        FirebaseFirestore.getInstance().collection("SubscribeToContent").document(TopicSubscriptionModel.getGeneratedUid("topic1"))
                .set(new TopicSubscriptionModel("topic1", "Insights"));
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
        topic = new TopicsModel();
        topic.setUid("topic1");
        topic.setUserUid("author1");
        topic.setTitle("Rivers");
        topic.setDescription("Where the great rivers run");
        topic.setOnline(true);
        topic.setPublish(true);
        // The default insight carries a Narrator, so it counts as narrated; the no-narration test
        // clears it.
        topic.setNarrator(new Narrator("file:///sdcard/rivers.mp3", "author1", 60000L, Narrator.SOURCE_CUSTOM, new java.util.Date()));
        FirebaseFirestore.getInstance().collection("Insights").document("topic1").set(topic);
        // Only the uid is passed, so the page loads the insight from Firestore itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("INSIGHT_EXTRA", "topic1");
        activity = open(intent);
        // Polls up to 40 idles until the page's pager shows a fragment, then idles once more so
        // that fragment's own loading runs.
        for (int i = 0; i < 40 && activity.pagerUtils.getCurrentFragment() == null; i++) idle();
        idle();
    }

    @Test
    public void insightPageShowsItsTitle() {
        StringBuilder texts = new StringBuilder();
        collectTexts(fragment().getView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Rivers"));
    }

    @Test
    public void missingInsightShowsTheUnavailableNotice() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("INSIGHT_EXTRA", "gone");
        // Opened through open so this page is also closed after the test.
        TopicDetailActivity missing = open(intent);
        idle();
        // GotIt is the notice's button, and tapping it finishes the page.
        assertEquals(View.VISIBLE, missing.findViewById(R.id.GotIt).getVisibility());
        TestApp.tap(missing.findViewById(R.id.GotIt));
        assertTrue(missing.isFinishing());
    }

    @Test
    public void openedInsightKnowsTheReadersSubscription() {
        // hasSubscribed finds the subscription stored under
        // TopicSubscriptionModel.getGeneratedUid("topic1") before the page opened.
        assertTrue(TopicSubEntity.hasSubscribed(topic));
    }

    @Test
    public void pinningTheInsightWritesThePin() throws InterruptedException {
        TestApp.tap(fragment().binding.pinButton);
        idle();
        // The pin's document id is derived from the insight by Pinned.generateUid, so no query is
        // needed.
        assertTrue(FirebaseFirestore.getInstance().collection("Pinned").document(Pinned.generateUid(topic))
                .get().getResult().exists());
    }

    @Test
    public void secondTapUnpins() throws InterruptedException {
        // The two taps toggle: the first writes the pin, and the second deletes it.
        TestApp.tap(fragment().binding.pinButton);
        idle();
        TestApp.tap(fragment().binding.pinButton);
        idle();
        assertFalse(FirebaseFirestore.getInstance().collection("Pinned").document(Pinned.generateUid(topic))
                .get().getResult().exists());
    }

    @Test
    public void pinWhileOfflineWritesNothing() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the tap must not write the pin.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestApp.tap(fragment().binding.pinButton);
        idle();
        assertFalse(FirebaseFirestore.getInstance().collection("Pinned").document(Pinned.generateUid(topic))
                .get().getResult().exists());
    }

    /** The author's next insight (published after this one) is offered up next, not the insight itself. */
    @Test
    public void authorsNextInsightIsOfferedUpNext() throws InterruptedException {
        topic.setUid("topic5");
        topic.setTitle("Lakes");
        topic.setUnixTimestamp(topic.getUnixTimestamp() + 60);
        FirebaseFirestore.getInstance().collection("Insights").document("topic5").set(topic);
        topic.setUid("topic4");
        topic.setTitle("Deltas");
        // For an original time T, Lakes is stored at T+60 and Deltas at T+60−30 = T+30, so Lakes
        // is the author's next insight after Deltas and must head the page.
        topic.setUnixTimestamp(topic.getUnixTimestamp() - 30);
        openStored(topic);
        idle();
        assertEquals("Lakes", fragment().binding.header.title.getText().toString());
    }

    /** The audio button starts the player service and binds it (Android hands over its binder). */
    @Test
    public void audioButtonStartsTheNarration() throws InterruptedException {
        ServiceController<ExoMediaPlayerService> player = bindPlayer();
        // The assertSame below shows the page ends up holding this same binder, so the test
        // watches the state the page sees.
        ExoMediaPlayerService.PlayerBinder binder = (ExoMediaPlayerService.PlayerBinder) player.get().onBind(null);
        TestApp.tap(fragment().binding.audioButton);
        // The tap only records the service start; the test takes the intent and delivers it with
        // startCommand by hand.
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals(ExoMediaPlayerService.class.getName(), play.getComponent().getClassName());
        // Delivers the play intent with flags 0 and start id 1.
        player.withIntent(play).startCommand(0, 1);
        idle();
        // STATE_CONNECTING is the state expected right after the play command.
        assertEquals(PlaybackStateCompat.STATE_CONNECTING, binder.getPlaybackState());
        assertSame(binder, activity.getViewModel2().getPlayerBinder());
        player.destroy();
    }

    /** The notification's Stop ends the narration the page listens to: the page drops the player, and stays. */
    @Test
    public void stopFromTheNotificationLeavesThePage() throws InterruptedException {
        ServiceController<ExoMediaPlayerService> player = bindPlayer();
        ExoMediaPlayerService.PlayerBinder binder = (ExoMediaPlayerService.PlayerBinder) player.get().onBind(null);
        TestApp.tap(fragment().binding.audioButton);
        player.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 1);
        idle();
        // The cancel action is delivered as a second start, with start id 2, as the notification's
        // Stop sends it.
        player.withIntent(new Intent("com.evrovan.erudirereader.ACTION_CANCEL")).startCommand(0, 2);
        idle();
        assertEquals(PlaybackStateCompat.STATE_STOPPED, binder.getPlaybackState());
        // A null binder on the view model means the page dropped the player while staying open.
        assertNull(activity.getViewModel2().getPlayerBinder());
        assertFalse(activity.isFinishing());
        player.destroy();
    }

    /** On an insight without a narration the audio button hands the player none: nothing plays, the player's strip goes, and the page stays. */
    @Test
    public void audioButtonOnAnInsightWithoutNarrationPlaysNothing() throws InterruptedException {
        topic.setUid("topic2");
        // topic2 is the same insight with its narration removed.
        topic.setNarrator(null);
        openStored(topic);
        ServiceController<ExoMediaPlayerService> player = bindPlayer();
        ExoMediaPlayerService.PlayerBinder binder = (ExoMediaPlayerService.PlayerBinder) player.get().onBind(null);
        TestApp.tap(fragment().binding.audioButton);
        player.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 1);
        TestApp.idleClock(5, 50);

        assertEquals(PlaybackStateCompat.STATE_NONE, binder.getPlaybackState());
        assertNull(activity.getViewModel2().getPlayerBinder());  // the player told the page it has nothing to play
        assertEquals("", TestApp.shownTexts(activity.binding.audioPlayer.getRoot()));  // its strip went, not left at "-- / --"
        assertTrue(TestApp.shownTexts(fragment().getView()).contains("Where the great rivers run"));
        player.destroy();
    }

    /** On a narrated insight the audio button brings up the player at the page's foot, clear of the app bar, with the insight's title; its pause pauses. */
    @Test
    public void audioButtonShowsThePlayerWhosePausePauses() throws InterruptedException {
        // A minute of silence as a µ-law WAV, served by Storage. Robolectric's AudioTrack takes PCM at once (a PCM file
        // ends as it loads); µ-law has no decoder here, so the player plays it on its own clock, the test's.
        ByteBuffer wav = ByteBuffer.allocate(44 + 480000).order(ByteOrder.LITTLE_ENDIAN);
        // The buffer holds a 44-byte header followed by 480000 data bytes, and the loop below
        // fills the data with 0xFF.
        wav.put("RIFF".getBytes()).putInt(36 + 480000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 7).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(480000);
        while (wav.hasRemaining()) wav.put((byte) 0xFF);
        // putBytes uploads the bytes to this Storage path, and getDownloadUrl gives the URL the
        // narrator plays from; both results are read without waiting.
        StorageReference narration = FirebaseStorage.getInstance().getReference("narrations/rivers.wav");
        narration.putBytes(wav.array());
        topic.setUid("topic3");
        topic.setNarrator(new Narrator(narration.getDownloadUrl().getResult().toString(), "author1", 60000L, Narrator.SOURCE_CUSTOM, new java.util.Date()));
        openStored(topic);
        ServiceController<ExoMediaPlayerService> player = bindPlayer();
        ExoMediaPlayerService.PlayerBinder binder = (ExoMediaPlayerService.PlayerBinder) player.get().onBind(null);
        TestApp.tap(fragment().binding.audioButton);
        player.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 1);
        // Advances the clock one step at a time, at most 100 times, until the binder reports
        // playing.
        for (int i = 0; i < 100 && !binder.isPlaying(); i++) TestApp.idleClock(1, 50);

        AudioPlayerLayoutBinding bar = activity.binding.audioPlayer;
        assertEquals("Rivers", bar.nowPlaying.getText().toString());
        Rect controls = new Rect(), appBar = new Rect();
        // Draws a frame so the global rectangles hold real positions before they are compared.
        TestApp.drawFrame(activity.getWindow().getDecorView());
        bar.audioView.getGlobalVisibleRect(controls);
        activity.binding.appBar.getGlobalVisibleRect(appBar);
        // Rect.intersects is false only when the player's controls and the app bar share no area.
        assertFalse(controls + " under the app bar " + appBar, Rect.intersects(controls, appBar));
        TestApp.tap(bar.playPausePlayer);
        // The state is checked right after the tap, with no idle, so the pause must take effect
        // within the click.
        assertEquals(PlaybackStateCompat.STATE_PAUSED, binder.getPlaybackState());
        player.destroy();
    }

    /** The reader leaves the pages: their reading timers (Timer threads posting progress to the main looper) stop. */
    @After
    public void closePages() {
        // Pages are closed in the order they were opened, including the missing-insight page.
        for (ActivityController<TopicDetailActivity> page : pages) page.pause().stop().destroy();
    }

    private TopicDetailActivity open(Intent intent) {
        ActivityController<TopicDetailActivity> page = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        pages.add(page);
        return page.get();
    }

    /** The insight stored, its page opened by its uid, as a link opens it; waits for the page. */
    private void openStored(TopicsModel insight) throws InterruptedException {
        FirebaseFirestore.getInstance().collection("Insights").document(insight.getUid()).set(insight);
        // Replacing activity makes fragment() read the new page.
        activity = open(new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("INSIGHT_EXTRA", insight.getUid()));
        for (int i = 0; i < 40 && activity.pagerUtils.getCurrentFragment() == null; i++) idle();
    }

    /** The player service, created, as the page's bind reaches it. */
    private static ServiceController<ExoMediaPlayerService> bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ExoMediaPlayerService> player = Robolectric.buildService(ExoMediaPlayerService.class).create();
        // Any bindService call for this component now receives the service's binder, as it would
        // from the system.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExoMediaPlayerService.class), player.get().onBind(null));
        return player;
    }

    private static void idle() throws InterruptedException {
        TestApp.idle(5, 50);
    }

    private TopicDetailFragment fragment() {
        // Null until the page's pager has loaded its fragment, which openInsight and openStored
        // wait for.
        return (TopicDetailFragment) activity.pagerUtils.getCurrentFragment();
    }
}
