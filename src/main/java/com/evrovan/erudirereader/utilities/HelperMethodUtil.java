/*
 * Static helpers that the reader app's screens call for dialogs (loading, tips, warnings, delete
 * confirmation, notices), theme colours, vibration, view visibility and YoYo animations, text and
 * number formatting, chip groups and finding the host activity of a context or view. Many public
 * methods are alternate names that forward to one implementation: the colour getters end in
 * resolveThemeColor and getThemeResourceId, the host lookups in findHostActivity(Context), and the
 * vibration calls in vibrateShort or vibrateFor. The only shared state is the background executor
 * in ExecutorHolder.instance, created on the first getExecutor call; init and ensureInitialized
 * exist only to force that creation. The vibration helpers first read the vibration setting from
 * ThemeUtils and do nothing when it is off.
 */
package com.evrovan.erudirereader.utilities;

import unnamed.DismissibleDialog;
import androidx.transition.Transition;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.ScreenSize;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.firebase.auth.FirebaseUser;
import unnamed.BaseViewHolder;
import unnamed.ConfirmCallback;
import unnamed.ChipClickListener;
import unnamed.ColorMath;
import unnamed.ColorResolver;
import unnamed.DismissClickListener;
import unnamed.ExecutorFactory;
import unnamed.ExecutorHolder;
import unnamed.GuidelinesAcknowledger;
import unnamed.HostActivity;
import unnamed.InfoDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.LoadingDialog;
import unnamed.MediaChooserDialog;
import unnamed.NestedScrollViewAdapter;
import unnamed.PreferenceStore;
import unnamed.ReviewOptions;
import unnamed.ScrollTracker;
import unnamed.StringUtil;
import unnamed.StringUtils2;
import unnamed.TestUts;
import unnamed.ThemeUtils;
import unnamed.ThreadPoolConfig;
import unnamed.UndeletableNoticeBinding;
import unnamed.AppDialog;
import unnamed.AppUtils;
import unnamed.LayoutChangeAnimator;

/**
 * Has no fields and every member is static, so nothing here keeps state between calls except
 * through ExecutorHolder, PreferenceStore and the shared LayoutChangeAnimator defaults.
 */
public class HelperMethodUtil {

    /**
     * A null message becomes the default waiting text, and whatever text is used goes through
     * capitalize before it is stored as the "content" argument, so "saving" is shown as "Saving".
     * The dialog is only built, not shown; attachLoadingDialog adds dismissal on destroy.
     */
    public static LoadingDialog createLoadingDialog(@Nullable String message, boolean isCancelable) {
        if (message == null) {
            message = "Loading...Please wait.";
        }
        LoadingDialog dialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", capitalize(message));
        dialog.setCancelable(isCancelable);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * On M and later the decor's visibility is kept only when it equals exactly the combined 4100
     * value, and any other value, including 4100 with an extra flag, is reset to 0. On Lollipop
     * and later the status bar takes the theme's colorPrimary, or 0 when that cannot be resolved.
     */
    public static void updateSystemUi(final BaseActivity activity) {

        if (activity != null) {
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            if (SDK_INT >= Build.VERSION_CODES.M) {
                int oldFlag = activity.getWindow().getDecorView().getSystemUiVisibility();
                // 4100 = SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                int flag = oldFlag != 4100 ? 0 : 4100;
                activity.getWindow().getDecorView().setSystemUiVisibility(flag);
            }
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(resolveThemeColor(activity, R.attr.colorPrimary));
            }
        }
        // This runs after both branches and replaces whatever visibility they set, so the decor
        // always ends with activity.getSecureFlags(); Objects.requireNonNull throws here for a
        // null activity.
        Objects.requireNonNull(activity).getWindow().getDecorView().setSystemUiVisibility(activity.getSecureFlags());
    }

    /**
     * Joins MANUFACTURER, PRODUCT and MODEL with hyphens, giving one string of the form
     * "maker-product-model".
     */
    public static String getDeviceName() {
        return android.os.Build.MANUFACTURER
                + "-"
                + android.os.Build.PRODUCT
                + "-"
                + android.os.Build.MODEL; // A name that represents that make, product and model of device;
    }

    /** Opens the help page (InfoPageFragment) from a help button. */
    public static void showHelp(View view) {
        // The host comes from the view's context through findHostActivity and is passed on as is,
        // with null and 0 as the remaining arguments.
        com.evrovan.erudirereader.activities.FragmentActivity.startFromActivity(findHostActivity(view), null, unnamed.InfoPageFragment.class, 0);
    }

    /** The "Open" button of a book info screen: the book (its ChapterManageViewModel's) opens on its page. */
    public static void onActionClick(View view) {
        // A null host, such as a view whose context is not an activity, ends the click with
        // nothing opened.
        HostActivity activity = findHostActivity(view);
        if (activity == null) return;
        // ViewModelProvider is scoped to the activity, so this is the same ChapterManageViewModel
        // instance that the activity's other screens share, and its book is whatever they loaded.
        com.evrovan.erudirereader.model.library.remote.BooksModel book =
                new androidx.lifecycle.ViewModelProvider(activity).get(unnamed.ChapterManageViewModel.class).getBook();
        // Until the view model holds a book, the click does nothing.
        if (book != null) com.evrovan.erudirereader.paths.library.review.BookReviewActivity.openBookModel(activity, book, false);
    }

    /** A header image gets a dark fade at its bottom, so what lies over it stays readable. */
    public static void decorateView(View view) {
        // Replaces any foreground the view had with a top-to-bottom gradient that runs from
        // transparent to black with alpha 0x80, which darkens only the lower part of the image.
        view.setForeground(new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{android.graphics.Color.TRANSPARENT, 0x80000000}));
    }

    /** Makes sure the shared background executor exists before work is handed to it. */
    public static void init() {
        // The returned executor is discarded; the call is made only for its side effect of
        // creating the shared executor.
        getExecutor();
    }

    /**
     * Makes sure the shared helpers exist (the background executor that the comment sheets and
     * loaders hand their work to) before a screen sets up its comment sheet.
     */
    public static void ensureInitialized() {
        getExecutor();
    }

    /**
     * The first call creates the holder and its executor from a ThreadPoolConfig of 10. Every
     * later call returns that same executor.
     */
    public static ThreadPoolExecutor getExecutor() {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = new ExecutorHolder();
            ExecutorHolder.instance.executor = new ExecutorFactory(new ThreadPoolConfig(10)).executor;
        }
        return ExecutorHolder.instance.executor;
    }

    /**
     * Null or whitespace-only text gives an empty array. Newlines are deleted rather than turned
     * into spaces, so "one\ntwo" is one word. The split is on each single whitespace character, so
     * "a  b" with two spaces gives ["a", "", "b"].
     */
    public static String[] splitWords(String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return new String[]{};
        }
        text = text.trim().replaceAll("\n", "");
        return text.split("\\s");
    }

    /**
     * A signed-out user and an anonymous user are never restricted. For any other user the path is
     * restricted when UserEntity does not list it for the current user id.
     */
    public static boolean isPathRestricted(String path) {
        FirebaseUser currentUser = getCurrentUser();
        if (currentUser == null) return false;
        return !getCurrentUser().isAnonymous() && !UserEntity.containPath(path, Erudire.getCurrentUserId());
    }

    /**
     * Every character that is not an ASCII letter, digits and spaces included, becomes an
     * underscore, so "My Book 2" becomes "My_Book__". A null text throws.
     */
    public static String toSlug(String text) {
        return text.replaceAll("[^a-zA-Z]", "_").trim();
    }

    /**
     * Null stays null, and "" stays "", so callers must still check for empty text after trimming.
     */
    @Nullable
    public static String trimOrNull(@Nullable String text) {
        if (text == null) return null;
        return text.trim();

    }

    /**
     * Gives a fixed 10 ms pulse. Before Android O the plain millisecond overload is used, and from
     * O onward a one-shot VibrationEffect at default amplitude. Unlike vibrateFor, this is not
     * wrapped in a try.
     */
    public static void vibrateShort(Context context) {
        if (!ThemeUtils.getInstance(context).isVibrationOn()){
            return;
        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            if (v != null) {
                v.vibrate(10);
            }
        } else {
            // Create a VibrationEffect (8.0 and above)
            if (v != null) {
                v.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
    }

    /** The short vibration a dragged chip gives as it lifts (vibrateShort). */
    public static void performDragFeedback(Context context) {
        vibrateShort(context);
    }

    /**
     * True only on API 18 and below.
     */
    public static boolean shouldUseLegacy() {
        return android.os.Build.VERSION.SDK_INT <= 18;
    }

    public static void beginAnimatedTransition(ViewGroup sceneRoot) {
        // The cast chooses the listener overload. A bare null would match both that overload and
        // the Transition overload, and the call would not compile.
        beginAnimatedTransition(sceneRoot, (Transition.TransitionListener) null);
    }

    /** Animates the next change of the scene with the given transition (a title's text change). */
    public static void beginAnimatedTransition(ViewGroup sceneRoot, Transition transition) {
        // Sets 200 ms on the caller's own Transition object, so the caller's instance keeps that
        // duration afterwards.
        transition.setDuration(200L);
        LayoutChangeAnimator.beginDelayedTransition(sceneRoot, transition);
    }

    public static Drawable loadDrawable(Context context, int id) {
        // Both 0 and -1 are taken as "no drawable" and give null without asking ColorResolver.
        if (id == -1 || id == 0) // both are invalid;
            return null;
        return ColorResolver.resolveDrawable(context, id);
    }

    public static boolean isDarkColor(int color) {
        // A luminance below 0.5 counts as dark. setStatusBarColor2 uses this to decide whether the
        // status bar needs dark icons.
        return ColorMath.luminance(color) < 0.5;
    }

    /**
     * Follows the same rules as splitWords, so repeated whitespace adds empty tokens to the count:
     * "a  b" counts 3, and blank or null text counts 0.
     */
    public static int countWords(String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return 0;
        }
        text = text.trim().replaceAll("\n", "");
        return text.split("\\s").length;
    }

    public static void beginAnimatedTransition(ViewGroup sceneRoot, @Nullable Transition.TransitionListener transitionCallback) {
        // LayoutChangeAnimator.defaults is a static object, so the 200 ms stays set for every
        // later transition that uses the defaults.
        LayoutChangeAnimator.defaults.setDuration(200L);
        LayoutChangeAnimator.beginTransition(sceneRoot, transitionCallback);
    }

    /**
     * Returns null when nobody is signed in. isPathRestricted and isCurrentUser test for that
     * before they use the user.
     */
    public static FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public static boolean isTestContent(BaseFirestoreModel model) {
        // Content counts as test content if its author uid is a test user according to TestUts, or
        // if its metadata holds a non-null "testData" entry.
        return TestUts.isTestUserById(model.getUserUid()) || model.getMetadata().get("testData") != null;
    }

    public static boolean isCurrentUser(String userId) {
        // A signed-out user matches no id. After that, a null userId gives false, because equals
        // is called on the current id and not on the argument.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return false;
        return Erudire.getCurrentUserId().equals(userId);
    }

    /** Same as isCurrentUser. */
    /** A title, description or note as rows show it: trimmed (null stays null). */
    public static String formatText(@Nullable String text) {
        return trimOrNull(text);
    }

    /** A username as a title shows it ("Name's ..."): trimmed, first letter upper case; none is "User". */
    public static String formatName(@Nullable String username) {
        // Blank and null names both become "User", because trimOrNull turns blank into "".
        // Otherwise "  alice " becomes "Alice".
        String name = trimOrNull(username);
        if (TextUtils.isEmpty(name)) return "User";
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /** Same as formatText, for titles. */
    public static String formatTitle(@Nullable String title) {
        return formatText(title);
    }

    /**
     * Blank or null text gives "--".
     */
    public static String estimateReadTime(@Nullable String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return "--";
        }
        // scaleFactor gives words divided by 130, and the int cast drops the fraction. So 260
        // words gives 2 and "2 min read", while 100 words gives 0.77, which truncates to 0 and
        // returns the "a min less" text.
        int readTime = (int) scaleFactor(countWords(text));
        if (readTime == 0) {
            return "a min less";
        }
        return readTime + " min read";
    }

    /**
     * Shows the tip at most once per install. The key is derived from the respondToTextTip string,
     * and finding that key in PreferenceStore ends the call.
     */
    public static void showRespondTip(@NonNull FragmentManager dialogManager, Context context) {
        SpannableStringBuilder message = new SpannableStringBuilder("Tap post to ")
                .append("insert")
                .append(". Hold to ")
                .append(AppUtils.boldSpannable("insert text"))
                .append(" using the selection menu");

        InfoDialog.InfoDialogBuilder d = new InfoDialog.InfoDialogBuilder();
        InfoDialog.InfoDialogBuilder.setMessage(d, message);

        String respondToText = context.getResources().getString(R.string.respondToTextTip);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        String tipKey = InfoDialog.DialogPrefs.getDialogKey(respondToText);
        // The message and builder are made before this check, so they are built even when the tip
        // is skipped.
        if (preferenceStore.contains(tipKey)) return; // tip have been seen before;
        // The key is stored before show is attempted, so the tip counts as seen even when show
        // throws.
        preferenceStore.putBoolean(tipKey, true);
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.params = d;
        infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(d));
        // Any exception from show is swallowed, so a failed show leaves no dialog and reports no
        // error.
        try {
            infoDialog.show(dialogManager, infoDialog.getTag());
        } catch (Exception ignored) {
        }
    }

    public static String formatViewCount(BaseFirestoreModel model) {
        // The number shown is AppUtils.modelEcoinCost(model), formatted with English grouping, so
        // 12345 becomes "12,345" whatever the device locale.
        return String.format(Locale.ENGLISH, "%,d", AppUtils.modelEcoinCost(model));
    }

    /** A short tick (when vibration is on) as the reader moves to another chapter. */
    public static void onChapterNavigation(Context context) {
        // A fixed 20 ms pulse, through vibrateFor.
        vibrateFor(context, 20);
    }

    /** A tick of the given length (ms, when vibration is on) once a chapter's details are shown. */
    public static void onChapterBound(Context context, int durationInMs) {
        vibrateFor(context, durationInMs);
    }

    public static void vibrateFor(Context context, int durationInMs) {
        // Works like vibrateShort but takes any duration. The whole body, including the ThemeUtils
        // lookup, sits in a try, so any failure ends the call with no vibration.
        try {
            if (!ThemeUtils.getInstance(context).isVibrationOn()){
                return;
            }
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                if (v != null) {
                    v.vibrate(durationInMs);
                }
            } else {
                // Create a VibrationEffect (8.0 and above)
                if (v != null) {
                    v.vibrate(VibrationEffect.createOneShot(durationInMs, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            }
        } catch (Exception ignore) {
        }
    }

    public static String formatNumber(long value) {
        // The locale is fixed to English, so the separator is always a comma: 1234567 becomes
        // "1,234,567".
        return String.format(Locale.ENGLISH, "%,d", value);
    }

    /**
     * The first view that is already INVISIBLE, or already tagged SlideOutUp, ends the whole loop
     * with return, so the views after it are left untouched.
     */
    public static void slideOutUp(long duration, View... views) {
        for (View view : views) {
            if (view.getVisibility() == View.INVISIBLE) return;
            if (view.getTag() != null && view.getTag().equals(Techniques.SlideOutUp)) return;
            // The SlideOutUp tag marks a slide already under way, so a second call does not
            // restart it. Nothing here clears that tag; slideInDown replaces it.
            view.setTag(Techniques.SlideOutUp);
            YoYo.AnimationComposer builder = YoYo.with(Techniques.SlideOutUp).duration(duration);
            AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // INVISIBLE rather than GONE, so the view keeps its place in the layout after
                    // it slides out.
                    view.setVisibility(View.INVISIBLE);
                }
            };
                        builder.withListener(listener).playOn(view);
        }
    }

    @Nullable
    public static HostActivity findHostActivity(Context context) {
        if (context == null) return null;
        // BaseActivity is checked before HostActivity; both checks return the same object.
        if (context instanceof BaseActivity) return (BaseActivity) context;
        if (context instanceof HostActivity) return (HostActivity) context;
        if (context instanceof ContextThemeWrapper)
            return findHostActivity(((ContextThemeWrapper) context).getBaseContext());
        return null;
    }

    /**
     * As in slideOutUp, the first view already tagged SlideInDown ends the loop with return.
     */
    public static void slideInDown(long duration, View... views) {
        for (View view : views) {
            if (view.getTag() != null && view.getTag().equals(Techniques.SlideInDown)) return;
            view.setTag(Techniques.SlideInDown);
            YoYo.AnimationComposer builder = YoYo.with(Techniques.SlideInDown).duration(duration);
            AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The tag is cleared once the animation starts, so the guard only blocks calls
                    // made between tagging and the start. The view becomes visible as the slide
                    // begins.
                    view.setTag(null);
                    view.setVisibility(View.VISIBLE);
                }
            };
                        builder.withListener(listener).playOn(view);
        }
    }

    /**
     * Shown on every call, with no seen-before check as in showRespondTip. The positive button
     * runs the given listener, and exceptions from show are swallowed.
     */
    public static void showAdultContentWarning(@NonNull FragmentManager dialogManager, InfoDialog.PromoButtonListener listener) {
        InfoDialog.InfoDialogBuilder d = new InfoDialog.InfoDialogBuilder();
        d.title = "Adult Content";
        d.iconId = R.drawable.ic_pg_18;
        d.positiveListener = listener;
        SpannableStringBuilder message = new SpannableStringBuilder("This post may contain elements that are not suitable for ")
                .append("some readers")
                .append(". To access this content enable adult content in ")
                .append(AppUtils.boldSpannable("settings"));
        InfoDialog.InfoDialogBuilder.setMessage(d, message);

        InfoDialog infoDialog = new InfoDialog();
        infoDialog.params = d;
        infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(d));
        try {
            infoDialog.show(dialogManager, infoDialog.getTag());
        } catch (Exception ignored) {
        }
    }

    public static YoYo.YoYoString fadeIn(View... views) {
        // Uses a 400 ms default and returns fadeIn's result, which is always null.
        return fadeIn(400, views);
    }

    /**
     * The attribute is first mapped to a resource id through getThemeResourceId, which reads
     * R.style.AppTheme rather than the context's current theme, and then to a colour. Any failure,
     * such as an id of 0, gives 0, which is fully transparent black.
     */
    public static int resolveThemeColor(Context context, int attr) {
        try {
            return context.getResources().getColor(getThemeResourceId(context, attr));
        } catch (Exception ignored) {

        }
        return 0;
    }

    public static HostActivity findHost(Context context) {
        return findHostActivity(context);
    }

    /**
     * Returns a resolved colour value, not a resource id.
     */
    public static int getColorRes(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }

    /** The theme colour an attribute names (see {@link #resolveThemeColor}). */
    public static int getAttrColor(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }

    /** Same as resolveThemeColor. */
    /** The resource id an attribute of the theme names (see {@link #getThemeResourceId}). */
    public static int getAttrResId(Context context, int attr) {
        return getThemeResourceId(context, attr);
    }

    /**
     * A view that implements GuidelinesAcknowledger opens the page only until it is acknowledged.
     * The first click marks it and opens the page, and later clicks return early. Other views open
     * the page every time.
     */
    public static void openContentGuidelines(View view) {
        if (view instanceof GuidelinesAcknowledger) {
            GuidelinesAcknowledger acknowledger = ((GuidelinesAcknowledger) view);
            if (acknowledger.isAcknowledged())
                return;
            acknowledger.acknowledge();
        }
        AppUtils.openCustomTab(view.getContext(), Uri.parse("https://readerhub.example/content-guidelines?source=mobile_app"));
    }

    /**
     * When no currency is stored the default "USD" applies and gives "$". Any other stored value
     * gives the single other symbol in the code.
     */
    public static String getCurrencySymbol() {
        return PreferenceStore.getInstance(Erudire.getInstance()).preferences
                .getString("defaultCurrency", "USD").equals("USD") ? "$" : "\u20a6";
    }

    public static void showRequestDialog(FragmentManager manager, Activity context, int notesDebtCount) {
        // The keyboard is hidden before the chooser is shown, so it does not cover the chooser.
        AppUtils.hideKeyboard(context);
        MediaChooserDialog.companion.show(manager, false, notesDebtCount, false);
    }

    public static String formatDate(Date date) {
        // A new SimpleDateFormat is made for each call in the device locale. The pattern gives a
        // short weekday, the day without padding, the short month name and a four-digit year.
        return new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(date);
    }

    public static void setStatusBarColor2(Activity a, int color) {
        Window window = a.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar would draw over the colour, so that flag is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect while the window draws its system bar
            // backgrounds, which is why this flag is added before the colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The whole system UI visibility is replaced by either 0 or the light-status-bar flag,
            // so any other flags set earlier, such as the fullscreen ones, are dropped.
            boolean isDark = isDarkColor(color);
            // light status bar icons are only needed on light colors
            a.getWindow().getDecorView().setSystemUiVisibility(isDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The content's unlock cost in ecoins, as shown beside the coin icon.
     */
    public static String formatCost(BaseFirestoreModel model) {
        // No grouping, unlike formatViewCount: 12345 becomes "12345".
        return String.valueOf(AppUtils.modelEcoinCost(model));
    }

    public static void hideView(View view) {
        // Uses GONE, so the view gives up its layout space. A null view is ignored.
        setViewsVisibility(View.GONE, view);
    }

    /** The wallet page's name for {@link #setViewsVisibility(int, View...)}. */
    public static void setVisibility(int visibility, View... views) {
        setViewsVisibility(visibility, views);
    }

    /**
     * Null entries are skipped, so callers can pass views that are not always inflated.
     */
    public static void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setViewsVisibility(int visibility, List<? extends View> views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(visibility);
        }
    }

    /**
     * Moves one item by a chain of adjacent swaps, which shifts the items in between by one place.
     * With [A,B,C,D], moving 0 to 2 gives [B,C,A,D], and moving 3 to 1 gives [A,D,B,C].
     */
    public static void moveItem(List<?> list, int startIndex, int endIndex) {
        // An endIndex past the last element, or a list of one item, leaves the list unchanged.
        if (endIndex > list.size() - 1) return;
        if (list.size() == 1) return;
        int MAX_COUNT = list.size();

        if (startIndex < endIndex) {
            for (int i = startIndex; i < endIndex; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = startIndex; i > endIndex; i--) {
                // Swaps are skipped while i is still past the end. With size 4, start 6 and end 1,
                // indices 6 to 4 do nothing, then 3 and 2 swap, so the last item moves to index 1.
                if (i < MAX_COUNT) { // skip indices outside the list;
                    Collections.swap(list, i, i - 1);
                }
            }
        }
    }

    public static int calculateColumnCount(Context context, boolean fixed, int columnWidthDp) {
        // A null context or a non-positive column width gives the fallback of 10 columns.
        if (context == null || columnWidthDp <= 0) return 10;
        // fixed chooses ScreenSize's width, and otherwise its height is used.
        int screenWidthDp = fixed ? ScreenSize.getScreenWidth()
                : ScreenSize.getScreenHeight();
        if (screenWidthDp == 0) return 10; // 10 columns if screenWidth is undetermined;
        // The screen value is divided by the column width turned into pixels by dpToPx, with
        // integer division. A value of 1080 with 100 dp at density 2.625 gives 262 px and 4
        // columns. A column wider than the screen value gives 0.
        int columnCount = screenWidthDp / dpToPx(columnWidthDp, context);
        return columnCount;
    }

    @Nullable
    public static Bitmap drawableToBitmap(@Nullable Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        width = width > 0 ? width : 96;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's bounds as a side effect, so a drawable still in use elsewhere
        // keeps these bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Nullable
    public static String capitalize(String input) {
        if (input == null) return null;

        return !TextUtils.isEmpty(input) ? input.substring(0, 1).toUpperCase() + input.substring(1) : "";
    }

    /**
     * Shows something only when the model cannot be deleted and belongs to the signed-in user; in
     * every other case nothing happens.
     */
    public static void showUndeletableNotice(BaseFirestoreModel model, BaseActivity activity) {
        if (!model.isDeletable()) {
            if (model.getUserUid().equals(Erudire.getCurrentUserId())) {
                ReviewOptions.show(
                        R.layout.undeletable_content_notice_layout,
                        false, activity, new ReviewOptions.ViewBinder() {
                            @Override
                            public void bind(View mView, final AppDialog dialog) {
                                UndeletableNoticeBinding binding = UndeletableNoticeBinding.bind(mView);
                                // The notice text opens the content guidelines, going through
                                // openContentGuidelines and its acknowledgement rule.
                                binding.noticeText.setOnClickListener(HelperMethodUtil::openContentGuidelines);
                                // The button dismisses the dialog and then calls close() on it.
                                // Cancelling runs close() alone.
                                binding.actionButton.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    ((ReviewOptions) dialog).close();
                                });
                            }

                            @Override
                            public void onCancel(AppDialog dialog) {
                                ((ReviewOptions) dialog).close();
                            }
                        });
            }
        }
    }

    public static void showMessage(@Nullable String message, @Nullable View anchorView) {
        // A null message shows nothing.
        if (message == null) return;
        if (anchorView != null) {
            // With an anchor, the capitalized text shows in a snackbar.
            SnackUtils snackUtils = new SnackUtils(anchorView);
            snackUtils.makeSnackbar(capitalize(message));
        } else {
            // Without an anchor, the message shows as a toast on the application context, and here
            // it is not capitalized.
            Toast.makeText(Erudire.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(@Nullable String message, Activity activity) {
        if (message == null) return;
        // The content root of the activity serves as the snackbar's anchor. The toast fallback is
        // used only when that root is missing.
        final View view = activity
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        if (view != null) {
            SnackUtils snackUtils = new SnackUtils(view);
            snackUtils.makeSnackbar(capitalize(message));
        } else {
            Toast.makeText(Erudire.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Tells the reader their work was saved; closing the notice runs the action (with a context). */
    public static void showSavedDialog(androidx.fragment.app.FragmentManager manager, java.util.function.Consumer<Context> onClosed) {
        unnamed.SavedDialog.show(manager, onClosed);
    }

    /** The creator-only notice under the name the discussion screen uses. */
    public static void showRestrictedDialog(final BaseActivity activity, final BaseViewHolder<Void> callback) {
        showCreatorOnlyNotice(activity, callback);
    }

    /** Clears a row's tag chips (a recycled row shows none of its previous item's tags). */
    public static void chipGroup(ChipGroup chipGroup) {
        // Removes the chips rather than hiding them, so the next populateChips call finds no
        // children and builds new chips.
        chipGroup.removeAllViews();
    }

    // Names other screens use for the helpers of this class.
    public static boolean isCurrentUserUid(String userId) {
        // Forwards to isCurrentUser, so a signed-out user matches no id.
        return isCurrentUser(userId);
    }

    /** Whether the uid is someone other than the signed-in user. */
    public static boolean isOtherUser(String userId) {
        // Because isCurrentUser is false when signed out, every uid, null included, counts as
        // another user then.
        return !isCurrentUser(userId);
    }

    public static int getColorFromAttr(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor2(activity, color);
    }

    /** The entries of a string array as selector sheet rows. */
    public static ArrayList<com.evrovan.erudirereader.dialogs.SelectorBottomSheet.SelectionItem> toSelectorItems(String[] entries) {
        ArrayList<com.evrovan.erudirereader.dialogs.SelectorBottomSheet.SelectionItem> items = new ArrayList<>();
        // One row per entry, in array order; a null array throws.
        for (String entry : entries) items.add(new com.evrovan.erudirereader.dialogs.SelectorBottomSheet.SelectionItem(entry));
        return items;
    }

    /** A value as text; null stays null. */
    @Nullable
    public static String toText(@Nullable Object value) {
        return value == null ? null : value.toString();
    }

    public static void showViews(View[] views) {
        // Unlike setViewsVisibility, these two loops do not skip null entries.
        for (View view : views) view.setVisibility(View.VISIBLE);
    }

    public static void hideViews(View[] views) {
        for (View view : views) view.setVisibility(View.GONE);
    }

    /**
     * The layout's dismiss button closes the notice first and then calls callback.onComplete. This
     * binder overrides no onCancel.
     */
    public static void showCreatorOnlyNotice(final BaseActivity activity, final BaseViewHolder<Void> callback) {
        ReviewOptions.show(R.layout.creator_only_layout, false, activity, new ReviewOptions.ViewBinder() {
            @Override
            public void bind(View view, AppDialog dialog) {
                view.findViewById(R.id.dismiss).setOnClickListener(v -> { dialog.dismiss(); callback.onComplete(); });
            }
        });
    }

    @Nullable
    public static HostActivity findHostActivity(ViewDataBinding viewDataBinding) {
        // A null binding gives null. Otherwise the binding's root view context is searched as in
        // findHostActivity(Context).
        if(viewDataBinding == null) return null;
        return findHostActivity(viewDataBinding.getRoot().getContext());
    }

    /**
     * Each channel is mixed linearly: ratio 0 gives color1 and ratio 1 gives color2. Opaque black
     * and white at 0.5 give 127.5 on each colour channel, truncated to 127, so 0xFF7F7F7F.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float a = Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio;
        final float r = Color.red(color1) * inverseRatio + Color.red(color2) * ratio;
        final float g = Color.green(color1) * inverseRatio + Color.green(color2) * ratio;
        final float b = Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public static long getViewCount(BaseFirestoreModel model) {
        // Returns the ecoin cost from AppUtils.modelEcoinCost, the same number formatViewCount
        // formats.
        return AppUtils.modelEcoinCost(model);
    }

    /**
     * Builds a mutable single-element list; a null item gives [null], not an empty list.
     */
    public static <T> List<T> wrapInList(T items) {
        ArrayList<T> list = new ArrayList<>();
        list.add(items);
        return list;
    }

    /** The panels' child gesture regions for one area (wrapInList). */
    public static List<android.graphics.Rect> toGestureRegions(android.graphics.Rect rect) {
        return wrapInList(rect);
    }

    /**
     * Returns the dialog without showing it. The observer dismisses the dialog if it is still
     * showing when the owner is destroyed, so it does not outlive its screen.
     */
    public static LoadingDialog attachLoadingDialog(LifecycleOwner lifecycleOwner, String message, boolean isCancelable) {
        LoadingDialog dialog = createLoadingDialog(message, isCancelable);
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Any exception from dismissing is swallowed, so the observer still removes itself
                // below.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // The cast requires the owner's lifecycle to be a LifecycleRegistry, which is what
                // androidx activities and fragments use; any other lifecycle throws
                // ClassCastException here.
                LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
                lifecycle.removeObserver(this);
            }
        });
        return dialog;
    }

    /**
     * Divides the word count by 130 and rounds to two decimals: 200 words gives 1.538, which
     * rounds to 1.54. estimateReadTime then truncates that to whole minutes.
     */
    public static float scaleFactor(int words) {
        float read_time_min = words / 130f;
        return (float) (Math.round(read_time_min * 100.0) / 100.0);
    }

    /** The unavailable-content notice (buildUnavailableMessage) under the preview screen's name. */
    public static SpannableString getLinkedMessage(Context context, TextView messageView) {
        return buildUnavailableMessage(context, messageView);
    }

    /** showMessage under the name the preview screen uses. */
    public static void showSnackbar(@Nullable String message, @Nullable View anchorView) {
        showMessage(message, anchorView);
    }

    public static SpannableString buildUnavailableMessage(Context context, TextView messageView) {
        String title = "Post Not Available";
        String message = "" + title +
                "\nContent is no longer available\u2026for more info see. " +
                "Content guideline" +
                "";
        String clickableText = message.substring(message.length() - 9);
        String otherText = message.substring(0, message.length() - clickableText.length());
        clickableText = otherText + clickableText;

        SpannableString notice = new SpannableString(clickableText);

        // The 16 dp size covers everything after the title, while the title keeps the view's own
        // size and is made bold and set in the theme's textColor.
        notice.setSpan(new AbsoluteSizeSpan(16, true), title.length(), notice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new ForegroundColorSpan(resolveThemeColor(context, R.attr.textColor)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final int evroVanColor = context.getResources().getColor(R.color.colorAccent);
        // Both the accent colour and the click target cover the last "Content guideline".length()
        // characters. Tapping those characters opens the guidelines through openContentGuidelines.
        notice.setSpan(new ForegroundColorSpan(evroVanColor), message.length() - "Content guideline".length(), clickableText.length(), 0);
        notice.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openContentGuidelines(widget);
            }
        },message.length()-"Content guideline".length(),clickableText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is never set on messageView; the caller must set it. The view only gets
        // LinkMovementMethod, without which the ClickableSpan never receives taps. A null view
        // gets the text back with links not enabled.
        if (messageView == null) return notice;
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return notice;
    }

    public static <T> ArrayList<T> toArrayList(@Nullable final T... items) {
        // Null varargs give an empty list. Otherwise the fixed-size Arrays.asList view is copied
        // into an ArrayList, so the result can grow and shrink.
        if (items == null) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The same confirmation for a ConfirmCallback: it gets the model, marked for deletion. */
    public static <T extends BaseFirestoreModel> void confirmDelete(BaseActivity activity, final T toDelete, final ConfirmCallback callback) {
        // The adapter overrides only onDeleteConfirmed, so onDeleteStart does whatever
        // BaseViewHolder does by default.
        confirmDelete(activity, toDelete, new BaseViewHolder<T>() {
            @Override
            public void onDeleteConfirmed(T model) {
                callback.onConfirm(model);
            }
        });
    }

    public static <T extends BaseFirestoreModel> void confirmDelete(BaseActivity activity, final T toDelete, final BaseViewHolder<T> holder) {

        // The conditional binds before the append chain, so the appends apply only to non-comment
        // models: a comment gets the plain question, while others name their bold title cut to 150
        // with "..", or "post" when the title is empty, and add that the delete cannot be undone.
        final SpannableStringBuilder message = toDelete instanceof CommentModel ?
                new SpannableStringBuilder("Are you sure you want to delete this comment")
                : new SpannableStringBuilder("Are you sure you want to delete ")
                .append(TextUtils.isEmpty(toDelete.getTitle()) ?
                        AppUtils.boldSpannable("post") :
                        AppUtils.boldSpannable(StringUtil.truncate(toDelete.getTitle(), 150, "..")))
                .append(". This cannot be undone");

        final FragmentManager dialogManager = activity.getSupportFragmentManager();
        InfoDialog.InfoDialogBuilder d = new InfoDialog.InfoDialogBuilder();
        InfoDialog.InfoDialogBuilder.setMessage(d, message);
        d.textColor = activity.getResources().getColor(R.color.red);
        d.negativeText = "Cancel";
        d.negativeListener = DismissibleDialog::dismiss;
        d.positiveText = "Delete";
        d.positiveListener = dialog -> {
            // The delete goes ahead only when Erudire.getInstance().isDebuggable() is true.
            // Otherwise a network-problem toast shows and the model is left unmarked.
            if (!Erudire.getInstance().isDebuggable()) {
                Toast.makeText(dialog.requireContext(), dialog.getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
            } else {
                // The model is marked before the holder is told, so onDeleteStart and
                // onDeleteConfirmed already see the deletion flag.
                toDelete.setMark4Deletion(true);
                holder.onDeleteStart();
                holder.onDeleteConfirmed(toDelete);
            }
            // Runs in both branches, so the confirmation closes whether or not the delete went
            // ahead.
            dialog.dismiss();
        };

        final InfoDialog infoDialog = StringUtils2.buildDialog(d);
        infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(d));
        try {
            infoDialog.show(dialogManager, infoDialog.getTag());
        } catch (Exception ignored) {
        }
    }

    public static void populateChips(ChipGroup chipGroup, List<String> labelList) {
        // Uses the default chip style and no listener, so taps on chips made here do nothing.
        populateChips(chipGroup, labelList, R.attr.customChipEntryStyle, null);
    }

    /** populateChips under the name the book page uses. */
    public static void setChips(ChipGroup chipGroup, List<String> labelList, int addChipStyle, ChipClickListener listener) {
        populateChips(chipGroup, labelList, addChipStyle, listener);
    }

    /**
     * Reuses the chips already in the group and changes their text and visibility, creating new
     * chips only when there are too few. Hidden chips stay in the group, so a later longer list
     * brings them back.
     */
    public static void populateChips(final ChipGroup chipGroup,
                                     List<String> labelList,
                                     int addChipStyle, ChipClickListener listener) {

        int currChildCount = chipGroup.getChildCount();

        // An empty or null list hides every chip but removes none.
        if (labelList == null || labelList.isEmpty()) {

            // hide all chips;
            for (int i = 0; i < currChildCount; i++) {
                ((Chip) chipGroup.getChildAt(i)).setVisibility(View.GONE);
            }

        } else {

            final int newSize = labelList.size();

            // With no chips yet, one chip is built for each label in addChipStyle.
            if (currChildCount == 0) {

                // no chips added yet so add them
                for (String label : labelList) {
                    final Chip c = new Chip(chipGroup.getContext(), null, addChipStyle);
                    // position is copied before the counter increases, so the chip at index i
                    // reports i to the listener. It also reports the chip's current text, which
                    // changes when the chip is reused.
                    final int position = currChildCount;
                    c.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onChipClick(v, position, ((Chip) v).getText());
                        }
                    });
                    c.setText(label);
                    chipGroup.addView(c);
                    currChildCount++;
                }
            } else if (currChildCount < newSize) {

                // With fewer chips than labels, existing chips are shown and relabelled. Missing
                // ones are built in customChipEntryStyle, not addChipStyle, with a minimum height
                // of 25 dp.
                for (int i = 0; i < newSize; i++) {
                    // getChildAt returns null once i passes the last child; that null is what
                    // sends the loop to the else branch that builds new chips.
                    final Chip chip = ((Chip) chipGroup.getChildAt(i));

                    if (chip != null) { // if chip exist then edit its contents;
                        chip.setVisibility(View.VISIBLE);
                        chip.setText(labelList.get(i));
                    } else { // create a new chip and add it to group;
                        final Chip c = new Chip(chipGroup.getContext(), null, R.attr.customChipEntryStyle);
                        c.setText(labelList.get(i));
                        final int position = i;
                        c.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onChipClick(v, position, ((Chip) v).getText());
                            }
                        });

                        c.setChipMinHeight(AppUtils.dpToPx(chipGroup.getContext(), 25));
                        chipGroup.addView(c);
                    }

                }

            } else if (currChildCount > newSize) {

                // For 5 chips and 3 labels, debt is 2. Chips 0 to 2 get the new labels, and the
                // hide loop runs from 3 to 4.
                int debt = currChildCount - newSize;

                // currently drawn are more than new size
                for (int i = 0; i < newSize; i++) {
                    Chip chip = ((Chip) chipGroup.getChildAt(i));
                    chip.setVisibility(View.VISIBLE);
                    chip.setText(labelList.get(i));
                }

                // Hide the rest
                for (int i = currChildCount - debt; i < currChildCount; i++) {
                    ((Chip) chipGroup.getChildAt(i)).setVisibility(View.GONE);
                }
            } else { // now for equal chips
                // Same count: every chip is shown again and relabelled, and no chip is created or
                // hidden.
                for (int i = 0; i < newSize; i++) {
                    Chip chip = ((Chip) chipGroup.getChildAt(i));
                    chip.setVisibility(View.VISIBLE);
                    chip.setText(labelList.get(i));
                }
            }
        }
    }

    public static int getVersionCode(BaseActivity baseActivityModel) {
        // Stays 0 when the package info is not found.
        int versionCode = 0;
        try {
            versionCode = baseActivityModel.getPackageManager().getPackageInfo(baseActivityModel.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void clearChipText(ChipGroup chipGroup) {
        // Clears the text but leaves visibility as it is. Every child must be a Chip, or the cast
        // throws.
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Chip t = (Chip) chipGroup.getChildAt(i);
            t.setText(null);
        }
    }

    public static void tintDrawable(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) return;
        // Colour 0 is tinted transparent, hiding the drawable's content, and here the drawable is
        // not mutated first.
        if (color == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable.setTint(Color.TRANSPARENT);
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // mutate keeps the tint from reaching other drawables that share the same constant
            // state. Below Lollipop no tint is applied at all.
            drawable = drawable.mutate();
            drawable.setTint(color);
        }
    }

    public static void setAppBarScrolling(View view, boolean enabled) {
        // Acts only on a direct child of an AppBarLayout, whose params are
        // AppBarLayout.LayoutParams; for any other view the call does nothing.
        if (view.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) view.getLayoutParams();
            if (enabled) {
                // scrolling enabled--auto appbar scrolling (scroll | enterAlways | snap)
                params.setScrollFlags(21);
            } else {
                // scrolling disabled---appbar cannot auto scroll
                params.setScrollFlags(0);
            }
            // Setting the params back makes the changed scroll flags take effect.
            view.setLayoutParams(params);
            view.invalidate();
        }
    }

    /**
     * Acts only when the pager sits directly in a CoordinatorLayout. An existing behaviour is kept
     * when enabling, and removing it stops the pager from moving with the app bar.
     */
    public static void setPagerScrollingBehavior(boolean enabled, ViewPager pager) {
        if (pager.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) pager.getLayoutParams();
            if (enabled) {
                // scrolling enabled--pager scrolling
                if(params.getBehavior() == null) {
                    params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                }
            } else {
                // scrolling disabled--pager cannot scroll
                if (params.getBehavior() != null) {
                    params.setBehavior(null);
                }
            }
            pager.setLayoutParams(params);
        }
    }

    public static ScrollTracker createScrollTracker(NestedScrollView view) {
        return new ScrollTracker(new NestedScrollViewAdapter(view));
    }

    @Nullable
    public static HostActivity findHostActivity(View view) {
        return findHostActivity(view.getContext());
    }

    /**
     * Views that are already INVISIBLE are skipped. clearAnimation stops any running view
     * animation first, and each fade takes a fixed 400 ms and ends with the view INVISIBLE, so it
     * keeps its layout space.
     */
    public static void fadeOut(View... views) {
        for (View view : views) {
            if (view.getVisibility() != View.INVISIBLE) {
                view.clearAnimation();
                YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeOut).duration(400L);
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                };
                                builder.withListener(listener).playOn(view);
            }
        }
    }

    public static YoYo.YoYoString fadeIn(long duration, View... views) {
        for (final View view : views) {
            // Null views and views that are already VISIBLE are skipped.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.clearAnimation();
                YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn).duration(duration);
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The view is made visible at the start, so the fade-in can be seen.
                        view.setVisibility(View.VISIBLE);
                    }
                };
                                builder.withListener(listener).playOn(view);
            }
        }
        // Always returns null, so callers get no handle for stopping the animations.
        return null;
    }

    public static int dpToPx(float dp, Context context) {
        // The cast truncates: 25 dp at density 2.625 is 65.625, which gives 65 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A count of 0 or 1 removes one trailing "s" and a larger count adds one, so (1, "books")
     * gives "book", (0, "book") stays "book" and (5, "book") gives "books". The number is then
     * formatted by MPAndroidChart's LargeValueFormatter, which shortens large values, with the
     * unit appended after a space.
     */
    public static String pluralize(long count, String unit) {

        if (unit == null) {
            unit = null;
        } else if (count <= 1) {
            unit = unit.endsWith("s") ? unit.substring(0, unit.length() - 1) : unit;
        } else {
            unit = !unit.endsWith("s") ? unit + "s" : unit;
        }

        return new LargeValueFormatter(unit == null ? "" : " " + unit).getFormattedValue(count, null);
    }

    public static String formatCompactNumber(long count) {
        // The same shortened number with nothing appended.
        return new LargeValueFormatter("").getFormattedValue(count, null);
    }

    public static void setupRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // Only applies the swipe colours below.
        applySwipeColors(swipeRefreshLayout);
    }

    public static void applySwipeColors(SwipeRefreshLayout swipeRefreshLayout) {
        // In dark mode the spinner's background is the card colour and its arrow white. In light
        // mode the background is white and the arrow the app's text colour.
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(swipeRefreshLayout.getResources().getColor(ThemeUtils.isDarkMode() ? R.color.cardBackground : R.color.white));
        swipeRefreshLayout.setColorSchemeResources((!ThemeUtils.isDarkMode() ? R.color.erudire_text_color : R.color.white));
    }

    public static int getThemeResourceId(Context context, int attrId) {
        Resources.Theme theme = context.getTheme();

        // Values come from R.style.AppTheme rather than from the context's current theme, so theme
        // overlays on this context are not seen. An attribute the style lacks gives 0.
        final TypedArray ta = theme.obtainStyledAttributes(R.style.AppTheme, new int[]{attrId});
        int attributeResourceId = ta.getResourceId(0, 0);
        // The TypedArray is recycled only after its value has been read.
        ta.recycle();
        return attributeResourceId;
    }

    public static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // With no focused view, a new unattached View stands in so there is a view to take a
        // window token from.
        if (view == null) {
            view = new View(context);
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean copyToClipboard(Context context, @Nullable CharSequence text, boolean showMessage) {
        // Null or empty text returns false and leaves the clipboard unchanged.
        if (TextUtils.isEmpty(text)) return false;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip's label is "question" whatever the text is. The result is false only when the
        // clipboard service is missing.
        ClipData clip = ClipData.newPlainText("question", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (showMessage) {
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;

    }

    public static void openPlayStore(Context context) {
        // A null context opens nothing.
        if (context != null) {
            try {
                // The market scheme is tried first. If no app handles it, startActivity throws and
                // the web store address is opened instead; that fallback is not wrapped, so a
                // failure there reaches the caller.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (Exception ignored) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        }
    }

    /** The names the reader screens call these helpers by. */
    public static int getThemeColor(Context context, int attr) {
        // Forwards to resolveThemeColor, which falls back to 0 on any failure.
        return resolveThemeColor(context, attr);
    }

    @Nullable
    public static HostActivity findActivity(Context context) {
        return findHostActivity(context);
    }

    @Nullable
    public static HostActivity getActivity(View view) {
        return findHostActivity(view);
    }

    /** The activity a context belongs to (findActivity), for callers that hold a Context. */
    @Nullable
    public static HostActivity getActivity(Context context) {
        return findHostActivity(context);
    }

    public static void animateLayoutChange(ViewGroup sceneRoot) {
        // Goes through the overload without a listener, so the shared 200 ms default applies.
        beginAnimatedTransition(sceneRoot);
    }

    public static void beginTransition(ViewGroup sceneRoot) {
        beginAnimatedTransition(sceneRoot);
    }

    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        // Unlike beginAnimatedTransition with a Transition, this sets no duration, so the
        // transition keeps its own.
        LayoutChangeAnimator.beginDelayedTransition(sceneRoot, transition);
    }

    public static void vibrate(Context context, int durationInMs) {
        vibrateFor(context, durationInMs);
    }

    public static Spanned fromHtml(String html) {
        // A null string is parsed as "", so callers always get a Spanned.
        return android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    /** An analytics event from a screen (as AnalyticsHelper.logEvent). */
    public static void logEvent(String event, android.app.Activity activity) {
        // Only the event name is passed to AnalyticsHelper.logEvent.
        unnamed.AnalyticsHelper.logEvent(event);
    }
}
