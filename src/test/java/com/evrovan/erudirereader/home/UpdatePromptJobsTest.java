/*
 * Checks that when Remote Config reports a newer app version, the main screen shows the update
 * prompt, and that a connectivity broadcast neither dismisses it nor finishes the activity. A
 * local HttpServer, started once for the class, serves a fixed JSON config. A system property
 * points RemoteConfig's fetch URL at that server, and the class teardown clears the property and
 * stops the server. The test waits for the fetched value, signs in, and drains the main looper
 * after each step so posted work runs before the assertions.
 */
package com.evrovan.erudirereader.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import unnamed.RemoteConfig;

/** A newer app version in Remote Config (served here) brings up the update prompt on the main screen, which a network change leaves up. */
@RunWith(AppRunner.class)
public class UpdatePromptJobsTest {

    /** WorkManager with its work on the calling thread (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }
    private static HttpServer server;

    @BeforeClass
    public static void serveRemoteConfig() throws Exception {
        // Port 0 lets the OS pick a free port, so no fixed port has to be available; the real port
        // is read back from getAddress when the fetch URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            // The version is served as the string "5", and the test's wait loop expects getLong to
            // read it as the number 5.
            byte[] body = "{\"app_version_code\":\"5\"}".getBytes(StandardCharsets.UTF_8);
            // Passing the exact body length makes the server send a fixed Content-Length instead
            // of a chunked body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set in @BeforeClass so the URL is in place before any test in the class touches
        // RemoteConfig.
        System.setProperty(RemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later classes do not fetch from a
        // closed port.
        System.clearProperty(RemoteConfig.FETCH_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void newerVersionShowsTheUpdatePrompt() throws Exception {
        StoreAssume.nativeStore();
        // Waits at most 40 × 25 ms = 1 s for the fetch to land, and stops early once the value
        // reads 5; if it never arrives, the test goes on and the assertions decide.
        for (int i = 0; i < 40 && RemoteConfig.getInstance().getLong("app_version_code") != 5; i++) Thread.sleep(25);
        FirebaseAuth.getInstance().signInAnonymously();
        // Drains the work the sign-in posted to the main looper before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The network changes while the prompt is up: the screen stays.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // The prompt is found by its fragment tag "update".
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("update"));
        assertNull(activity.startPanel);
        assertFalse(activity.isFinishing());
    }
}
