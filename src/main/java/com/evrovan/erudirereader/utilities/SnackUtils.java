/*
 * Builds Material snackbars on an anchor view, recolours the background, message text and action
 * text with the stored colours, and shows them. Short plain messages are only coloured and shown.
 * The action variants route clicks through SnackbarClickListener and go through dismissOnDestroy,
 * which colours and shows the snackbar and then adds an observer that dismisses it when the host
 * activity is destroyed. The default background depends on dark mode.
 */
package com.evrovan.erudirereader.utilities;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.evrovan.erudirereader.R;
import com.google.android.material.snackbar.Snackbar;

import unnamed.LifecycleCallbacks;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.google.common.base.Preconditions;
import unnamed.SnackbarClickListener;
import unnamed.ThemeUtils;

public class SnackUtils {
    public int backgroundColor;
    public View anchorView;
    /** anchorView under the name the editor uses. */
    public View anchor;
    public int textColor, actionColor;

    public interface ActionListener {
        void onAction(View view, Snackbar snackbar);
    }

    public SnackUtils(@NonNull View anchorView) {
        // In dark mode the background is the accent colour; otherwise it is black.
        this(anchorView, ThemeUtils.isDarkMode() ? anchorView.getResources().getColor(R.color.colorAccent) : anchorView.getResources().getColor(R.color.black));
    }

    public SnackUtils(@NonNull View anchorView, int backgroundColor) {
        Preconditions.checkNotNull(anchorView, "view must not be null");
        this.anchorView = anchorView;
        this.anchor = anchorView;
        this.backgroundColor = backgroundColor;

        // Text and action colours are both white, whatever background was chosen.
        textColor = this.anchorView.getResources().getColor(R.color.white);
        actionColor = this.anchorView.getResources().getColor(R.color.white);
    }

    public Snackbar makeSnackbar(CharSequence text) {
        Snackbar snackbar = Snackbar.make(anchorView, text, Snackbar.LENGTH_SHORT);
        applyColors(snackbar);
        snackbar.show();

        return snackbar;
    }

    public Snackbar makeSnackbarWithAction(CharSequence text, String action, ActionListener actionListener) {
        // LENGTH_INDEFINITE never times out, so the snackbar stays until it is dismissed, which is
        // why it is tied to the activity's destruction below.
        Snackbar snackbar = Snackbar.make(anchorView, text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(action, new SnackbarClickListener(actionListener, snackbar));

        dismissOnDestroy(snackbar);

        return snackbar;
    }

    /**
     * duration takes any Snackbar duration value; the snackbar is always tied to the host
     * activity's lifecycle.
     */
    public Snackbar makeSnackbarWithActionAndDuration(int duration, CharSequence text, String action, ActionListener actionListener) {
        Snackbar snackbar = Snackbar.make(anchorView, text, duration);
        snackbar.setAction(action, new SnackbarClickListener(actionListener, snackbar));

        dismissOnDestroy(snackbar);

        return snackbar;
    }

    // The same steps under the names other screens use.
    public void applyStyle(@NonNull Snackbar snackbar) {
        applyColors(snackbar);
    }

    /** Colours and shows the snackbar, dismissing it with the host activity. */
    public Snackbar applyStyleAndShow(@NonNull Snackbar snackbar) {
        // dismissOnDestroy already colours and shows the snackbar before attaching the observer.
        return dismissOnDestroy(snackbar);
    }

    /**
     * Colours and shows the snackbar without any lifecycle tie, so it is not dismissed with the
     * activity.
     */
    public Snackbar show(@NonNull Snackbar snackbar) {
        applyColors(snackbar);
        snackbar.show();
        return snackbar;
    }

    public Snackbar showMessage(CharSequence text) {
        return makeSnackbar(text);
    }

    public Snackbar showWithAction(CharSequence text, String action, ActionListener actionListener) {
        return makeSnackbarWithAction(text, action, actionListener);
    }

    public final void applyColors(@NonNull Snackbar snackbar) {
        // The message and action views are found by id inside the snackbar's own view and cast to
        // TextView.
        snackbar.getView().setBackgroundColor(backgroundColor);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(textColor);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_action)).setTextColor(actionColor);
    }

    public final Snackbar dismissOnDestroy(@NonNull Snackbar snackbar) {
        applyColors(snackbar);
        snackbar.show();

        // The anchor must sit inside a ComponentActivity, because the observer is added to that
        // activity's lifecycle.
        ComponentActivity activity = HelperMethodUtil.findHostActivity(anchorView);

        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Dismisses only a snackbar that is still shown, then the observer removes itself;
                // the cast assumes the lifecycle is a LifecycleRegistry.
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
                LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
                lifecycle.removeObserver(this);
            }

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                LifecycleCallbacks.onCreate(this, owner);
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                LifecycleCallbacks.onStart(this, owner);
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                LifecycleCallbacks.onResume(this, owner);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                LifecycleCallbacks.onPause(this, owner);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                LifecycleCallbacks.onStop(this, owner);
            }
        };

        activity.getLifecycle().addObserver(observer);

        return snackbar;
    }
}
