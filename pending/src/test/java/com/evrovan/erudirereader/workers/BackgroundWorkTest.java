package com.evrovan.erudirereader.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.evrovan.erudirereader.ObjectBoxTestRunner;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.services.ErudireMessagingJob;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppContainer;
import unnamed.DateUtils;
import unnamed.PreferenceStore;
import unnamed.TrueTimeClient;
import unnamed.WorkScheduler;

/**
 * The app's background work as the app starts it: WorkScheduler's requests and the pushes that the
 * messaging service routes, run by the real WorkManager (workers on a thread of their own).
 */
@RunWith(ObjectBoxTestRunner.class)
public class BackgroundWorkTest {
    private Application app;

    @Before
    public void startWorkManager() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setDefaultProcessName(app.getPackageName()).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
    }

    // job 60: the daily time sync asks the time server that the erudire.ntpHost setting names
    @Test
    public void timeSyncTakesTheTimeServersClock() throws Exception {
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> answerSntp(server, 3_600_000L)).start();
            System.setProperty("erudire.ntpHost", "127.0.0.1:" + server.getLocalPort());
            WorkScheduler.scheduleTrueTimeSync();
            runUntil(TrueTimeClient::isInitialized);
        } finally {
            System.clearProperty("erudire.ntpHost");
        }
        assertEquals(3_600_000L, DateUtils.currentMillis() - System.currentTimeMillis(), 5_000L);
    }

    // job 60: a new token that the messaging service hears of is written to the user's document
    @Test
    public void newTokenIsSavedOnTheUser() throws Exception {
        String uid = signUp();
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"));
        runUntil(() -> "token-1".equals(userDocument(uid).getString("token")));
        assertEquals("token-1", userDocument(uid).getString("token"));
    }

    // job 3: after sign-up the login work creates the user's document with its name and device token
    @Test
    public void loginWorkSetsUpTheNewUser() throws Exception {
        assumeObjectBox();
        String uid = signUp();
        WorkScheduler.scheduleLogin(new Data.Builder().putString("username", "reader").build());
        runUntil(() -> finished("LoginWorker"));
        WorkInfo login = WorkManager.getInstance().getWorkInfosForUniqueWork("LoginWorker").get().get(0);
        assertEquals(2, login.getOutputData().getInt("state", -1));
        assertEquals("reader", userDocument(uid).getString("username"));
        assertTrue(PreferenceStore.getInstance(app).preferences.getBoolean("AuthComplete", false));
    }

    // job 57: a poll push becomes a notification with its title and text
    @Test
    public void pollPushIsShownAsANotification() throws Exception {
        assumeObjectBox();
        String uid = signUp();
        UserModel user = new UserModel();
        user.setUid(uid);
        AppContainer.getInstance().getUserCacheManger().addCache(user);
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("dataType", "PollNotification")
                .putExtra("title", "Poll closed").putExtra("subtitle", "Your poll has a winner"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        runUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Poll closed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your poll has a winner", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    // job 56: a push telling of a sign-in on another device signs this one out
    @Test
    public void signInElsewhereSignsOut() throws Exception {
        signUp();
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("dataType", "OnNewSignIn")
                .putExtra("deviceName", "tablet"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private String signUp() throws Exception {
        Task<AuthResult> signUp = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret123");
        runUntil(signUp::isComplete);
        return signUp.getResult().getUser().getUid();
    }

    private void deliver(Intent intent) {
        Robolectric.buildService(ErudireMessagingJob.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DocumentSnapshot userDocument(String uid) throws Exception {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().document("Users/" + uid).get();
        runUntil(read::isComplete);
        return read.getResult();
    }

    private static boolean finished(String uniqueName) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance().getWorkInfosForUniqueWork(uniqueName).get();
            return !infos.isEmpty() && infos.get(0).getState().isFinished();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread and the worker thread run until done holds (at most 5 s). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void assumeObjectBox() {
        String arch = System.getProperty("os.arch");
        assumeTrue("ObjectBox's native library (objectbox-linux) is served for x86_64 only",
                "amd64".equals(arch) || "x86_64".equals(arch));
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
