package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.databinding.InverseBindingListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evrovan.erudirereader.R;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Pair;

/**
 * The setters that the bindings call to push bound values into views (texts, icons, counts,
 * states), and the small view, resource, check and cache-file helpers that the app's screens and
 * workers share.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        if (text == shown || (text == null && shown.length() == 0)) {
            return;
        }
        // Styled text counts as the same only with the same spans; plain text by its characters.
        boolean same = text instanceof Spanned ? text.equals(shown) : TextUtils.equals(text, shown);
        if (same) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Replaces the watcher that this method set on the view before with one that calls the given
     * callbacks and then tells the two-way binding that the text changed.
     */
    public static void setTextWatcher(TextView view, TextWatcher before, TextWatcher on, TextWatcher after,
            InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        Object old = view.getTag(R.id.bindingTextWatcher);
        view.setTag(R.id.bindingTextWatcher, watcher);
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Converts density-independent pixels to pixels of this screen. */
    public static int toPixels(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static Drawable getDrawable(Resources resources, int drawableRes, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, drawableRes, theme);
    }

    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    /** The gravity with start and end turned into left and right for the layout direction. */
    public static int resolveGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    /** The intent for the parent that the manifest names for this activity, or null. */
    public static Intent getParentActivityIntent(Activity activity) {
        return NavUtils.getParentActivityIntent(activity);
    }

    /** The intent for the parent that the manifest names for this component, or null. */
    public static Intent getParentComponentIntent(Context context, ComponentName component)
            throws PackageManager.NameNotFoundException {
        return NavUtils.getParentActivityIntent(context, component);
    }

    @SafeVarargs
    public static Bundle toBundle(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** A date as the app writes dates ("Mon, 3 Jun 2024"); none leaves the view empty. */
    public static void setDate(TextView view, Date date) {
        BindingAdapters.setText(view, date == null ? null : new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(date));
    }

    public static void setButtonEnabled(MaterialButton button, boolean enabled) {
        button.setEnabled(enabled);
    }

    public static void setButtonBackgroundColor(MaterialButton button, int color) {
        button.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** The text colour from a colour resource; 0 leaves it as it is. */
    public static void setTextColorRes(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** The image from a drawable resource; 0 clears it. */
    public static void setDrawable(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /** A title: the text, or none. */
    public static void setTitle(TextView view, String title) {
        setText(view, title);
    }

    /** The binding setter under its one name: an image view's drawable resource (0 clears it). */
    public static void bind(ImageView view, int drawableRes) {
        setDrawable(view, drawableRes);
    }

    /** The binding setter under its one name: a text view's text. */
    public static void bind(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** The binding setter under its one name: a text view's leading picture (null clears it). */
    public static void bind(TextView view, android.graphics.Bitmap bitmap) {
        BindingAdapters.setDrawableBitmap(view, bitmap);
    }

    /**
     * Gathers a widget's subtree: the widget's receiver is recorded in into (once), and a widget
     * holding children passes them, and then their own subtrees, to it.
     */
    public static void collect(LayoutWidget widget, int flag, java.util.ArrayList<WidgetCallback> into, WidgetCallback receiver) {
        if (!into.contains(receiver)) {
            into.add(receiver);
        }
        if (widget instanceof ChildContainer) {
            ((ChildContainer) widget).gatherInto(into, flag, receiver);
        }
    }

    /** A search of the discussions index, filtered by the facets the caller adds. */
    public static SearchQueryBuilder newQuery() {
        return new SearchQueryBuilder("DiscussionQA", com.evrovan.erudirereader.model.discussion.remote.QuestionModel.class);
    }
    private static final long FADE_MILLIS = 200L;

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        return requireNonNull(value, message);
    }

    /** The image type the first parser that knows it reads from the stream, else UNKNOWN. */
    public static com.bumptech.glide.load.ImageHeaderParser.ImageType getType(
            java.util.List<com.bumptech.glide.load.ImageHeaderParser> parsers, java.io.InputStream is,
            com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException {
        return com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, is, byteArrayPool);
    }

    /** The EXIF orientation the first parser that knows it reads from the stream, else -1. */
    public static int getOrientation(
            java.util.List<com.bumptech.glide.load.ImageHeaderParser> parsers, java.io.InputStream is,
            com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException {
        return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
    }

    public static void setTextAsync(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }

    /** Shows text whose spans (links, mentions) react to taps. */
    public static void setRichText(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setShown(View view, boolean shown) {
        setVisible(view, shown);
    }

    public static void setToggle(View view, boolean shown) {
        setShown(view, shown);
    }

    /** Fades the view in or out, leaving it gone once hidden. */
    public static void animateVisibility(View view, boolean visible) {
        view.animate().cancel();
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(FADE_MILLIS).start();
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(FADE_MILLIS)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    public static void setEnabledState(View view, boolean enabled) {
        setEnabled(view, enabled);
    }

    /** Enables the view, and dims it while it is disabled. */
    public static void setEnabledWithTint(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /** A button stays disabled and dimmed while its action is loading. */
    public static void bindLoading(View view, boolean loading) {
        setEnabledWithTint(view, !loading);
    }

    public static void setActiveState(View view, boolean active) {
        view.setActivated(active);
    }

    /** Marks the view with a faded accent background, or clears it. */
    public static void setHighlighted(View view, boolean highlighted) {
        view.setBackgroundColor(highlighted
                ? ContextCompat.getColor(view.getContext(), R.color.minFadedColorAccent) : Color.TRANSPARENT);
    }

    public static void setTintColor(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    /** Puts a small red dot in the view's top end corner, or takes it away. */
    public static void setRedDotFlag(View view, boolean flagged) {
        if (!flagged) {
            view.setForeground(null);
            return;
        }
        int size = BindingAdapters.toPixels(8f);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(view.getContext(), R.color.red));
        dot.setSize(size, size);
        view.setForegroundGravity(Gravity.TOP | Gravity.END);
        view.setForeground(dot);
    }

    /** The icon at the start of a text, or none for 0. */
    public static void setIconRes(TextView view, int iconRes) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /** An image view's icon is its image. */
    public static void setIconRes(ImageView view, int iconRes) {
        view.setImageResource(iconRes);
    }

    public static void setDrawableRes(View view, int drawableRes) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableRes);
        } else if (view instanceof TextView) {
            setIconRes((TextView) view, drawableRes);
        }
    }

    public static void setDrawableBitmap(View view, Bitmap bitmap) {
        Drawable drawable = bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    /** The file of that name in the app's cache folder, or null if it is not there. */
    public static File findCachedFile(Context context, String name, String suffix) {
        File file = new File(context.getCacheDir(), name + suffix);
        return file.exists() ? file : null;
    }

    /**
     * Creates the file of that name in the app's cache folder, replacing an older one when asked;
     * null if it can't be created.
     */
    public static File createCachedFile(Context context, String name, String suffix, boolean replace) {
        File file = new File(context.getCacheDir(), name + suffix);
        try {
            if (replace && file.exists() && !file.delete()) {
                return null;
            }
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static File createCacheFile(Context context, String name, String suffix, boolean replace) {
        return createCachedFile(context, name, suffix, replace);
    }

    public static File createTempFile(Context context, String name, String suffix, boolean replace) {
        return createCachedFile(context, name, suffix, replace);
    }

    /**
     * A count with its unit in short form: 1 or less takes the unit without a trailing "s", more
     * takes it with one ("1 view", "1.5k views"), as HelperMethodUtil.pluralize words it.
     */
    public static void setCountText(TextView view, long count, String unit) {
        if (unit != null) {
            unit = count <= 1 ? (unit.endsWith("s") ? unit.substring(0, unit.length() - 1) : unit)
                    : (unit.endsWith("s") ? unit : unit + "s");
        }
        BindingAdapters.setText(view, new LargeValueFormatter(unit == null ? "" : " " + unit).getFormattedValue(count, null));
    }

    public static void setCount(TextView view, long count, String unit) {
        setCountText(view, count, unit);
    }

    /** A bare count in short form ("1.2k") on a text view. */
    public static void setCount(View view, long count) {
        if (view instanceof TextView) {
            BindingAdapters.setText((TextView) view, new LargeValueFormatter("").getFormattedValue(count, null));
        }
    }

    public static void setDateText(TextView view, Date date) {
        setDate(view, date);
    }

    /** A unix time in seconds as a date. */
    public static void setDateText(TextView view, long unixSeconds) {
        setDate(view, new Date(unixSeconds * 1000L));
    }

    public static void setTimestamp(TextView view, long unixSeconds) {
        setDateText(view, unixSeconds);
    }

    /** A unix time in seconds relative to now ("5 minutes ago"). */
    public static void setRelativeTime(TextView view, long unixSeconds) {
        BindingAdapters.setText(view, android.text.format.DateUtils.getRelativeTimeSpanString(unixSeconds * 1000L,
                System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS));
    }
    /**
     * Shows a loaded native ad in its ad view: the ad's texts and icon go into the views with the
     * ad ids, views the ad has nothing for are hidden, and the view is handed the ad.
     */
    public static void bindNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd ad,
                                    com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        if (ad == null || adView == null) return;
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        bindAdText(adView.getHeadlineView(), ad.getHeadline());
        bindAdText(adView.getBodyView(), ad.getBody());
        bindAdText(adView.getCallToActionView(), ad.getCallToAction());
        bindAdText(adView.getAdvertiserView(), ad.getAdvertiser());
        if (adView.getIconView() instanceof ImageView) {
            boolean hasIcon = ad.getIcon() != null;
            adView.getIconView().setVisibility(hasIcon ? View.VISIBLE : View.GONE);
            if (hasIcon) ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        adView.setNativeAd(ad);
    }

    /**
     * Shows the ad in its row's ad view (bindNativeAd); true when there is no ad to show, so the
     * row leaves the list (NativeAdViewHolder).
     */
    public static boolean populateNativeAdView(com.google.android.gms.ads.formats.UnifiedNativeAd ad,
                                               com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        if (ad == null) return true;
        bindNativeAd(ad, adView);
        return false;
    }

    public static void bindAdText(View view, String text) {
        if (!(view instanceof TextView)) return;
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) view).setText(text);
    }


    /** The image loader's requests for a screen (Glide's, bound to the context's lifecycle). */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }


    /**
     * Whether url is a local source to upload: it holds "content" or "file" and is not an http(s)
     * URL, whose path may hold those words too.
     */
    public static boolean isLocalSource(String url) {
        String scheme = Uri.parse(url).getScheme();
        return (url.contains("content") || url.contains("file"))
                && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    /**
     * Uploads a local file to storagePath and resolves with Constant.OldUrl -> the local Uri and
     * Constant.NewUrl -> the download Uri, so callers can swap one url for the other. The media
     * the file belongs to (or null) is passed along by callers only to tell uploads apart.
     */
    public static com.google.android.gms.tasks.Task<java.util.Map<String, Object>> uploadFile(Uri source, String storagePath, Object media) {
        com.google.firebase.storage.StorageReference reference =
                com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child(storagePath);
        return reference.putFile(source)
                .onSuccessTask(snapshot -> reference.getDownloadUrl())
                .continueWith(task -> {
                    java.util.Map<String, Object> urls = new java.util.HashMap<>();
                    urls.put(com.evrovan.erudirereader.model.miscellaneous.Constant.OldUrl, source);
                    urls.put(com.evrovan.erudirereader.model.miscellaneous.Constant.NewUrl, task.getResult());
                    return urls;
                });
    }
}
