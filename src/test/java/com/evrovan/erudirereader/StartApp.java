package com.evrovan.erudirereader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command ({@code mvn -q test -Dtest=StartApp}), not a test: starts the app as
 * Android would under Robolectric (the Application from the manifest, then the launcher activity
 * and each activity that it starts in turn), prints the activity shown and the texts on its
 * screen, and writes a PNG of its window to target/start.png.
 *
 * <p>With {@code -Derudire.signUp=name,email,password} it then signs up through the sign-up page
 * of the sign-in screen (Get started, "sign up with email") and follows the app to the screen it
 * opens next: the main screen, which opens the read-path chooser for a new reader. The device has a
 * connected network, as a phone has: the login work after a sign-up needs one.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        TestApp.startWorkManagerOnThread();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = follow(intent, null);

        String signUp = System.getProperty("erudire.signUp");
        if (signUp != null && activity != null) {
            String[] fields = signUp.split(",", 3);
            View emailSignUp = activity.findViewById(R.id.email_sign_in);
            if (emailSignUp == null) emailSignUp = activity.findViewById(R.id.sign_up);
            TestApp.tap(emailSignUp);
            idle();
            TestApp.drawFrame(activity.getWindow().getDecorView());
            ((EditText) activity.findViewById(R.id.username)).setText(fields[0]);
            ((EditText) activity.findViewById(R.id.email)).setText(fields[1]);
            ((EditText) activity.findViewById(R.id.password)).setText(fields[2]);
            TestApp.tap(activity.findViewById(R.id.sign_up));
            idle();
            activity = follow(shadowOf(activity).getNextStartedActivity(), activity);
        }

        System.out.println("Shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.print("Texts on screen:\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("start.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png);
    }

    /** Starts each activity that the previous one started, up to five hops. */
    private static Activity follow(Intent intent, Activity last) throws Exception {
        Activity activity = last;
        for (int hops = 0; intent != null && hops < 5; hops++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            System.out.println("Started: " + type.getName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper (moving its clock, for delayed posts) and background work for about a second. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
