/*
 * Static helpers grouped by what they return: StringBuilders seeded with text, joined strings,
 * text with one bold stretch, one-shot messages posted to LiveData, and small list, bundle, task
 * and dialog builders. Several methods under different names repeat the same expression, and only
 * the dialog and bold-text variants delegate to a sibling, so editing one body leaves the repeats
 * unchanged. The class has no fields and keeps nothing between calls.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small string, list and bundle helpers that the callers share.
 */
public final class StringUtils2 {

    // Builders started with some text.

    public static StringBuilder newBuilder(String start) {
        // String.valueOf turns a null start into the text "null" rather than letting the
        // StringBuilder(String) constructor throw on null.
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder newBuilder(String start, String next) {
        // append also writes "null" for a null next, so newBuilder(null, null) holds "nullnull".
        return new StringBuilder(String.valueOf(start)).append(next);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder builder(String first, String second, String third) {
        return new StringBuilder(String.valueOf(first)).append(second).append(third);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder builderOf(String start, String next) {
        return new StringBuilder(String.valueOf(start)).append(next);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder startPath(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder acquire(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder concatToBuilder(String start, String next) {
        return new StringBuilder(String.valueOf(start)).append(next);
    }

    public static StringBuilder concatBuilder(String start, int value, String end) {
        // The int is appended as decimal text: concatBuilder("page ", 3, "/") holds "page 3/".
        return new StringBuilder(String.valueOf(start)).append(value).append(end);
    }

    // Joined strings.

    public static String concat(String first, Object second) {
        // String concatenation renders a null second as "null": concat("id=", null) returns
        // "id=null".
        return first + second;
    }

    public static String concat(StringBuilder builder, Object value, String end) {
        // Writes into the caller's builder, which keeps the appended parts after the call.
        return builder.append(value).append(end).toString();
    }

    public static String concatInt(String first, int value) {
        return first + value;
    }

    public static String append(String first, String second) {
        return first + second;
    }

    public static String appendInt(String first, int value) {
        return first + value;
    }

    public static String appendSuffix(String first, String suffix) {
        return first + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String join(String first, Object second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String format(String message, int value) {
        return message + value;
    }

    public static String format(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String formatWithCount(String label, int count) {
        return label + count;
    }

    public static int lengthPlus(String text, int extra) {
        // A null text counts as the four characters of "null", so lengthPlus(null, 1) is 5.
        return String.valueOf(text).length() + extra;
    }

    public static int hashWithSeed(Object value, int seed, int multiplier) {
        // A null value adds 0, and int overflow wraps: hashWithSeed(null, 17, 31) is 17 * 31 =
        // 527.
        return (seed + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static float interpolate(float end, float start, float fraction, float base) {
        // The scaled difference is added to base, not to start: interpolate(10, 2, 0.5f, 1) is 8 *
        // 0.5 + 1 = 5.
        return (end - start) * fraction + base;
    }

    // Text with a bold part: prefix + bold(highlighted) + suffix.

    public static SpannableStringBuilder appendHighlighted(String highlighted, SpannableStringBuilder prefix, String suffix) {
        // The start is taken before the append so the span covers only highlighted: prefix "Hi "
        // gives start 3, and "Bob" ends it at 6.
        int start = prefix.length();
        prefix.append(highlighted);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at the span's edges out of it, so the
        // suffix stays plain: "Hi Bob!" bolds only "Bob". The prefix builder is changed in place
        // and returned.
        prefix.setSpan(new StyleSpan(Typeface.BOLD), start, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return prefix.append(suffix);
    }

    public static SpannableStringBuilder appendParts(String highlighted, SpannableStringBuilder prefix, String suffix) {
        return appendHighlighted(highlighted, prefix, suffix);
    }

    public static SpannableStringBuilder buildPhrase(String highlighted, SpannableStringBuilder prefix, String suffix) {
        return appendHighlighted(highlighted, prefix, suffix);
    }

    // Messages handed to the screen as one-shot events.

    public static void postMessage(String message, androidx.lifecycle.MutableLiveData<Event<String>> target) {
        // postValue may be called off the main thread; LiveData delivers on the main thread, and
        // of several posts made before it runs only the last arrives.
        target.postValue(new Event<>(message));
    }

    /**
     * This overload takes this package's MutableLiveData instead of androidx's, so callers holding
     * either type find a match.
     */
    public static void postMessage(String message, MutableLiveData<Event<String>> target) {
        target.postValue(new Event<>(message));
    }

    public static void postEvent(String message, androidx.lifecycle.MutableLiveData<Event<String>> target) {
        target.postValue(new Event<>(message));
    }

    public static void postEvent(String message, MutableLiveData<Event<String>> target) {
        target.postValue(new Event<>(message));
    }

    public static void sendEvent(String message, androidx.lifecycle.MutableLiveData<Event<String>> target) {
        target.postValue(new Event<>(message));
    }

    public static void sendEvent(String message, MutableLiveData<Event<String>> target) {
        target.postValue(new Event<>(message));
    }

    // Lists and bundles.

    /**
     * The element at index; a negative index counts from the end (-1 is the last element).
     */
    public static <T> T elementAt(List<T> list, int index) {
        // A negative index is shifted by the size: on a list of 3, -1 reads index 2. Below -size
        // it stays negative and get throws IndexOutOfBoundsException.
        return list.get(index < 0 ? list.size() + index : index);
    }

    public static void addAllTo(List<String> list, String... values) {
        // Values are added in argument order; the list must accept additions.
        Collections.addAll(list, values);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static <T> Task<List<T>> empty() {
        // Tasks.forResult returns an already successful task, and each call makes a fresh
        // ArrayList, so one caller's changes never reach another's list.
        return Tasks.forResult(new ArrayList<>());
    }

    public static <T> Task<List<T>> emptyResult() {
        return Tasks.forResult(new ArrayList<>());
    }

    public static <T> Task<List<T>> emptyListTask() {
        return Tasks.forResult(new ArrayList<>());
    }

    /** A dialog showing the builder's title, message and buttons. */
    public static InfoDialog buildDialog(InfoDialog.InfoDialogBuilder builder) {
        InfoDialog dialog = new InfoDialog();
        dialog.params = builder;
        return dialog;
    }

    public static InfoDialog createDialog(InfoDialog.InfoDialogBuilder builder) {
        // createDialog, buildInfoDialog and createInfoDialog all delegate to buildDialog, so a
        // change there reaches all four.
        return buildDialog(builder);
    }

    public static InfoDialog buildInfoDialog(InfoDialog.InfoDialogBuilder builder) {
        return buildDialog(builder);
    }

    public static InfoDialog createInfoDialog(InfoDialog.InfoDialogBuilder builder) {
        return buildDialog(builder);
    }
}
