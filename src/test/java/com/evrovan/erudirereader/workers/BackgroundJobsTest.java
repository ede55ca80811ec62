package com.evrovan.erudirereader.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;


import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.evrovan.erudirereader.deeplink.DeepLinkActivity;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.services.ErudireMessagingJob;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.DateUtils;
import unnamed.PreferenceStore;
import unnamed.TrueTimeClient;
import unnamed.WorkScheduler;

/**
 * The app's background work as the app starts it (sign-in screen, main screen, pushes to the
 * messaging service), run by the real WorkManager with workers on a thread of their own.
 */
@RunWith(AppRunner.class)
public class BackgroundJobsTest {
    private Application app;

    @Before
    public void startWorkManager() {
        app = TestApp.startWorkManagerOnThread();
    }

    // a signed-in user opening the sign-in screen is set up by the login work, then sent on
    @Test
    public void loginWorkSetsUpTheUserAndOpensTheMainScreen() throws Exception {
        StoreAssume.nativeStore();
        String uid = signUp();
        await(FirebaseAuth.getInstance().getCurrentUser().updateProfile(
                new UserProfileChangeRequest.Builder().setDisplayName("reader").build()));
        Activity signIn = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Intent next = runUntil(() -> shadowOf(signIn).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("reader", userDocument(uid).getString("username"));
        assertTrue(PreferenceStore.getInstance(app).preferences.getBoolean("AuthComplete", false));
    }

    // a push telling of a sign-in on another device signs this one out
    @Test
    public void signInElsewhereSignsOut() throws Exception {
        signUp();
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("dataType", "OnNewSignIn")
                .putExtra("deviceName", "tablet"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    // the push reaching a device already signed out is taken without a crash
    @Test
    public void signInElsewhereWhileSignedOutIsTakenQuietly() throws Exception {
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("dataType", "OnNewSignIn")
                .putExtra("deviceName", "tablet"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    // a ban push with the app open signs the user out, tells her so, and the screen goes to sign-in
    @Test
    public void banPushSignsOutTheOpenApp() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("dataType", "BanNotification"));
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertEquals("You've been banned from using Quillbook Services", ShadowToast.getTextOfLatestToast());
            Intent next = runUntil(() -> shadowOf(main.get()).getNextStartedActivity());
            assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            main.pause().stop().destroy();
        }
    }

    // a poll push becomes a notification with its title and text
    @Test
    public void pollPushIsShownAsANotification() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("dataType", "PollNotification")
                .putExtra("title", "Poll closed").putExtra("subtitle", "Your poll has a winner"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = firstNotification(notifications);
        assertEquals("Poll closed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your poll has a winner", shown.extras.getString(Notification.EXTRA_TEXT));
        // a device shows a notification only on a channel the app created
        assertNotNull(runUntil(() -> notifications.getNotificationChannel(shown.getChannelId())));
    }

    // a report push (another worker) shows the reporter's avatar and opens the shared content when tapped
    @Test
    public void reportPushOpensItsLinkWhenTapped() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        File avatar = new File(app.getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("dataType", "ReportNotification")
                .putExtra("title", "Your post was reported").putExtra("avatar", avatar.toURI().toString())
                .putExtra("shareLink", "https://novella.page.example/?link=" + Uri.encode("https://novella.app.example/p?source=Posts&id=post7")));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = firstNotification(notifications);
        assertEquals("Your post was reported", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shown.getLargeIcon());
        ActivityController<DeepLinkActivity> tapped = Robolectric.buildActivity(DeepLinkActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup();
        try {
            Intent next = runUntil(() -> shadowOf(tapped.get()).getNextStartedActivity());
            assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("post7", next.getStringExtra("POST_Extra"));
        } finally {
            tapped.pause().stop().destroy();
        }
    }

    // a new device token goes onto the user's document; the daily sync takes the time
    // server's clock (the server that the erudire.ntpHost setting names)
    @Test
    public void tokenAndTimeAreSynced() throws Exception {
        String uid = signUp();
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"));
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> answerSntp(server, 3_600_000L)).start();
            System.setProperty("erudire.ntpHost", "127.0.0.1:" + server.getLocalPort());
            WorkScheduler.scheduleTrueTimeSync();
            runUntil(() -> TrueTimeClient.isInitialized() ? true : null);
        } finally {
            System.clearProperty("erudire.ntpHost");
        }
        assertEquals(3_600_000L, DateUtils.currentMillis() - System.currentTimeMillis(), 5_000L);
        assertEquals("token-1", runUntil(() -> userDocument(uid).getString("token")));
    }

    private String signUp() throws Exception {
        AuthResult result = await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret123"));
        return result.getUser().getUid();
    }

    /** The first notification posted, once the worker has posted it (null after about five seconds). */
    private static Notification firstNotification(NotificationManager notifications) throws Exception {
        return runUntil(() -> shadowOf(notifications).getAllNotifications().isEmpty()
                ? null : shadowOf(notifications).getAllNotifications().get(0));
    }

    private void deliver(Intent intent) {
        Robolectric.buildService(ErudireMessagingJob.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DocumentSnapshot userDocument(String uid) throws Exception {
        return await(FirebaseFirestore.getInstance().document("Users/" + uid).get());
    }

    private static <T> T await(Task<T> task) throws Exception {
        runUntil(() -> task.isComplete() ? true : null);
        if (task.getException() != null) throw task.getException();
        return task.getResult();
    }

    /** Lets the main thread and the worker thread run until value gives non-null (at most 5 s). */
    private static <T> T runUntil(Callable<T> value) throws Exception {
        T result = value.call();
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            result = value.call();
        }
        return result;
    }

    /** A time server on this machine: answers one SNTP request with its clock offset by offset ms. */
    private static void answerSntp(DatagramSocket server, long offset) {
        try {
            byte[] packet = new byte[48];
            DatagramPacket request = new DatagramPacket(packet, 48);
            server.receive(request);
            System.arraycopy(packet, 40, packet, 24, 8);
            packet[0] = 0x1C;
            packet[1] = 1;
            long now = System.currentTimeMillis() + offset;
            long seconds = now / 1000 + 2_208_988_800L;
            long fraction = (now % 1000) * 0x100000000L / 1000;
            for (int i = 0; i < 4; i++) {
                packet[32 + i] = packet[40 + i] = (byte) (seconds >> (24 - 8 * i));
                packet[36 + i] = packet[44 + i] = (byte) (fraction >> (24 - 8 * i));
            }
            server.send(new DatagramPacket(packet, 48, request.getSocketAddress()));
        } catch (Exception ignored) {
        }
    }
}
