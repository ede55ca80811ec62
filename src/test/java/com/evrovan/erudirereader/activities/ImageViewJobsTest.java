/*
 * Writes a 40 x 30 PNG into the app's cache and makes the shadow content resolver serve it for its
 * file URI, then opens ImageViewActivity on that URI. The test polls until the activity's bitmap
 * field is set, taps the download button and polls again for the chooser it starts. The NATIVE
 * graphics mode gives real bitmap encoding and decoding.
 */
package com.evrovan.erudirereader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.TestApp;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The image viewer loads an image and shares it as a file through the app's FileProvider. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewJobsTest {

    @Test
    public void viewedImageIsSavedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("viewer@example.com", "secret1");
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank ARGB_8888 bitmap compressed at quality 100 still gives a complete PNG that
            // decodes again.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(png);
        // The supplier opens a new stream on every call, so each open of the URI reads the file
        // from its start; the checked IOException is wrapped because the supplier's method cannot
        // throw it.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        Intent intent = new Intent(app, ImageViewActivity.class).putExtra("URI", uri);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        // At most 100 rounds of 20 ms of looper time and 20 ms of sleep, about 4 s of wall time,
        // ending as soon as the bitmap is set.
        for (int i = 0; i < 100 && activity.bitmap == null; i++) idle();
        assertNotNull(activity.bitmap);

        TestApp.tap(activity.findViewById(R.id.downloadButton));
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            idle();
            // getNextStartedActivity removes the intent it returns, so the loop stops on the first
            // started activity.
            chooser = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the send intent carries the
        // file's URI in EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The package name plus ".provider" is the FileProvider's authority, so the image is
        // shared as a content URI, not a file URI.
        assertEquals(app.getPackageName() + ".provider", shared.getAuthority());
        assertTrue(activity.imageFile.length() > 0);
    }

    /**
     * Moves the looper clock 20 ms so short delayed posts run, then sleeps so other threads can
     * hand their work back.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }
}
