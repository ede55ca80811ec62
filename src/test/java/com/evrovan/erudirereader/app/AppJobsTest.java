/*
 * Runs after the application has started and polls the main looper, up to 40 rounds 25 ms apart,
 * until three notification channels exist. It then reads two Remote Config values through the
 * app's RemoteConfig wrapper.
 */
package com.evrovan.erudirereader.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import com.evrovan.erudirereader.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import unnamed.RemoteConfig;

/** The app's start (Erudire.onCreate) sets up Remote Config's defaults and the notification channels. */
@RunWith(AppRunner.class)
public class AppJobsTest {

    @Test
    public void startLoadsRemoteConfigDefaultsAndCreatesTheChannels() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 40 && notifications.getNotificationChannels().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // The loop can also end after 40 rounds with fewer channels, which this count catches.
        assertEquals(3, notifications.getNotificationChannels().size());
        assertEquals(1L, RemoteConfig.getInstance().getLong("app_version_code"));
        assertEquals(true, RemoteConfig.getInstance().getBoolean("user_energy_enabled"));
    }
}
