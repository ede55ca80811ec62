package com.evrovan.erudirereader;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import unnamed.AppContainer;
import unnamed.HomeFragment;
import unnamed.PathsFragment;
import unnamed.MediaChooserDialog;

/** The set-up steps and waits that the job tests share. */
public final class TestApp {
    private TestApp() {
    }

    /** WorkManager with an in-memory database, its work run on the calling thread (the manifest gives it no initializer here). */
    public static void startWorkManager() {
        Executor direct = Runnable::run;
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(direct).build(), new WorkManagerTaskExecutor(direct), true));
    }

    /** WorkManager with its workers on a thread of their own, on a connected network. */
    public static Application startWorkManagerOnThread() {
        Application app = RuntimeEnvironment.getApplication();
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
        return app;
    }

    /**
     * Called by AppRunner after each test: the test's worker thread ends and its WorkManager database
     * closes while the test's Android still stands, so no thread or finalizer reaches into it later.
     */
    public static void stopWorkManager() throws InterruptedException {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager == null) return;
        if (workManager.getConfiguration().getExecutor() instanceof ExecutorService) {
            ExecutorService workers = (ExecutorService) workManager.getConfiguration().getExecutor();
            workers.shutdown();
            if (!workers.awaitTermination(5, TimeUnit.SECONDS)) {
                workers.shutdownNow();
                workers.awaitTermination(5, TimeUnit.SECONDS);
            }
        }
        workManager.getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    /** Signs a new user up through the FirebaseAuth stand-in and caches her profile, as the sign-in does. */
    public static UserModel signIn(String email, String username) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12");
        return cacheUser(username);
    }

    /** Caches the signed-in user's profile (her uid and name) in the app's user cache, as the sign-in does. */
    public static UserModel cacheUser(String username) {
        UserModel user = new UserModel();
        user.setUid(FirebaseAuth.getInstance().getUid());
        user.setUsername(username);
        AppContainer.getInstance().getUserCacheManger().addCache(user);
        return user;
    }

    /** Stores author1's published insight "Rivers" (topic1), with its share link, as the reference pickers list it. */
    public static void storeSharedInsight() {
        TopicsModel topic = new TopicsModel();
        topic.setUid("topic1");
        topic.setUserUid("author1");
        topic.setTitle("Rivers");
        topic.setShareLink("https://example.com/insight/topic1");
        topic.setOnline(true);
        topic.setPublish(true);
        FirebaseFirestore.getInstance().collection("Insights").document("topic1").set(topic);
    }

    /** Runs the main looper twenty times, 50 ms apart, for the work that other threads hand back to it. */
    public static void idle() throws InterruptedException {
        idle(20, 50);
    }

    /** Runs the main looper {@code rounds} times, {@code sleepMillis} apart; its clock stands still. */
    public static void idle(int rounds, long sleepMillis) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(sleepMillis);
        }
    }

    /** As {@link #idle(int, long)}, moving the main looper's clock 100 ms each round, so delayed posts run. */
    public static void idleClock(int rounds, long sleepMillis) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(sleepMillis);
        }
    }

    /**
     * A finger's tap on {@code view}: refuses a view that is not shown, is 0 px wide or high, lies
     * wholly outside its window or is disabled, then clicks it.
     */
    public static void tap(View view) {
        assertReachable(view);
        view.performClick();
    }

    /**
     * A finger's tap at the middle of {@code view}, through its window: whichever view is on top
     * there gets it, so a view that another covers is not clicked.
     */
    public static void touch(View view) {
        assertReachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The reader scrolls the screen until {@code view} shows; returns it. */
    public static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** A finger's swipe across {@code view}, from and to the given fractions of its width and height. */
    public static void swipe(View view, float fromX, float fromY, float toX, float toY) throws InterruptedException {
        drawFrame(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x0 = at[0] + view.getWidth() * fromX, y0 = at[1] + view.getHeight() * fromY;
        float x1 = at[0] + view.getWidth() * toX, y1 = at[1] + view.getHeight() * toY;
        long time = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x1, y1, 0));
        idleClock(10, 30);
    }

    /**
     * A finger's pull on the list that holds {@code view}: its SwipeRefreshLayout's own listener, called as the
     * spinner's scale-up end calls it on a device (under this host that animation never ends).
     */
    public static void pull(View view) throws ReflectiveOperationException {
        while (!(view instanceof SwipeRefreshLayout)) view = (View) view.getParent();
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(view)).onRefresh();
    }

    /** A finger's long press on {@code view}, refused as {@link #tap} refuses. */
    public static void longPress(View view) {
        assertReachable(view);
        view.performLongClick();
    }

    private static void assertReachable(View view) {
        drawFrame(view.getRootView());
        String name = view.toString();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px",
                view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " lies outside its window", view.getGlobalVisibleRect(new Rect()));
        assertTrue(name + " is disabled", view.isEnabled());
    }

    /**
     * The frame a device draws before the finger lands, in which a pager's scroll to its new page
     * ends (Robolectric draws none).
     */
    public static void drawFrame(View window) {
        if (window.getWidth() > 0 && window.getHeight() > 0)
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The reader taps the Paths tab, then its header's menu icon: the start panel is open over the Paths tab, which is returned. */
    public static PathsFragment openStartPanelOnPaths(MainActivity main) throws InterruptedException {
        idle();
        tap(main.findViewById(R.id.book));
        idle();
        PathsFragment paths = (PathsFragment) main.getPagerAdapter().getFragment(main.binding.viewPager.getCurrentItem());
        tap(paths.binding.header.viewModelBinding.menuIcon);
        idle();
        return paths;
    }

    /** The reader taps the Home tab's header menu icon: the start panel is open over Home, which is returned. */
    public static HomeFragment openStartPanelOnHome(MainActivity main) throws InterruptedException {
        idle();
        HomeFragment home = (HomeFragment) main.getPagerAdapter().getFragment(main.binding.viewPager.getCurrentItem());
        tap(home.binding.header.viewModelBinding.menuIcon);
        idle();
        return home;
    }

    /** The reader takes a photo of one {@code colour}, {@code width} x {@code height} px, with the chooser's camera. */
    public static void takePhoto(MediaChooserDialog chooser, int colour, int width, int height) throws IOException {
        tap(MediaChooserDialog.requireBinding(chooser).secondFab);
        try (FileOutputStream photo = new FileOutputStream(chooser.getViewModel().getCurrentFile())) {
            Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            shot.eraseColor(colour);
            shot.compress(Bitmap.CompressFormat.PNG, 100, photo);
        }
        chooser.onActivityResult(MediaChooserDialog.CAPTURE_REQUEST_CODE, Activity.RESULT_OK, null);
    }

    /** The colour {@code view} draws at ({@code x}, {@code y}), once it draws {@code expected} there (within 50 frames, as its picture loads). */
    public static int drawnColour(View view, int x, int y, int expected) throws InterruptedException {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50 && drawn.getPixel(x, y) != expected; i++) {
            drawn.eraseColor(Color.TRANSPARENT);
            view.draw(new Canvas(drawn));
            idleClock(1, 20);
        }
        return drawn.getPixel(x, y);
    }

    /** As {@link #drawnColour}, at the centre of {@code view}. */
    public static int centreColour(View view, int expected) throws InterruptedException {
        return drawnColour(view, view.getWidth() / 2, view.getHeight() / 2, expected);
    }

    /** The first text view under {@code view} that shows exactly {@code text}, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text view showing exactly {@code text} in a dialog open over the activity, or null. */
    public static TextView findInDialogs(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                TextView found = find(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the dialogs open over the activity, one a line. */
    public static String dialogTexts(FragmentActivity activity) {
        StringBuilder shown = new StringBuilder();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null)
                texts(((DialogFragment) f).getDialog().getWindow().getDecorView(), shown);
        }
        return shown.toString();
    }

    /** The texts of the text views under {@code view}, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    /** Appends the texts of the text views under {@code view} to {@code out}, one a line. */
    public static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of the visible text views under {@code view}, one a line. */
    public static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    /** Appends the texts of the visible text views under {@code view} to {@code out}, one a line. */
    public static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
