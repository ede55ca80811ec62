/*
 * Wraps a View's ViewPropertyAnimator in chainable setters that reach the view only through a
 * WeakReference. Once the view has been collected, each call does nothing, and the setters still
 * return this so chains do not break. The listener methods adapt framework Animator callbacks to
 * the androidx listener interfaces and pass the view rather than the animator.
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.ViewPropertyAnimatorListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimationHelper {
    /**
     * Held weakly so this helper alone does not keep the view reachable.
     */
    public WeakReference<View> viewRef;

    public Runnable startAction = null;
    public Runnable endAction = null;

    public int tagId = -1;

    public ViewAnimationHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * view.animate() returns the same animator for a given view, so this duration also applies to
     * later animations started on that view by other code.
     */
    public ViewAnimationHelper setDuration2(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    public ViewAnimationHelper translationY2(float translationY) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
        return this;
    }

    public ViewAnimationHelper fade(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
        return this;
    }

    public void cancelAnimation() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public ViewAnimationHelper setListener2(ViewPropertyAnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            applyListener(view, listener);
        }
        return this;
    }

    /**
     * A null listener clears whatever listener the animator had. Otherwise the start, end and
     * cancel events are forwarded with the view; repeat events are not forwarded.
     */
    public final void applyListener(final View view, final ViewPropertyAnimatorListener listener) {
        if (listener != null) {
            // The adapter captures the view strongly, so the view stays reachable as long as the
            // animator holds this listener.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    /**
     * Passing null removes the update listener. Otherwise each animation frame calls
     * listener.onAnimationUpdate with the view, which the anonymous listener captures strongly
     * while it is set.
     */
    public ViewAnimationHelper setUpdateListener2(ViewPropertyAnimatorUpdateListener listener) {
        View view = viewRef.get();
        if (view != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (listener != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        listener.onAnimationUpdate(view);
                    }
                };
            }
            view.animate().setUpdateListener(updateListener);
        }
        return this;
    }
}
