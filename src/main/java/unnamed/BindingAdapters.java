package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.databinding.InverseBindingListener;

import com.evrovan.erudirereader.R;
import com.google.android.material.button.MaterialButton;

import java.util.Date;

import kotlin.Pair;

/**
 * The setters that the bindings call to push bound values into views, and the small view and
 * resource helpers that the app's views share.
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

    public static void setDate(TextView view, Date date) {
        BindingAdapters2.setDate(view, date);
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
        BindingAdapters2.setDrawableBitmap(view, bitmap);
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
}
