/*
 * One ValueAnimator runs at a time, filling one bar from 0 to MAX. On its natural end it calls
 * finishCurrent, which fills that bar and starts the next through setCurrent, or calls onComplete
 * after the last. cancel() stops the animator, and a per-animator flag keeps a cancelled animation
 * from advancing. The paused flag is passed on to each new bar, so a paused view stays paused as
 * stories change. setStoriesCount must come first, since setCurrent ignores positions outside the
 * bars it built.
 */
package com.evrovan.erudirereader.customviews.story_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of progress bars, one per story of a slide. The current story's bar fills over the
 * duration its listener gives; when it is full the next story starts (the listener moves its pager
 * forward), and after the last one the listener is told the stories are complete.
 */
public class StoriesProgressView extends LinearLayout {

    public interface Listener {
        /**
         * The story's length in milliseconds.
         */
        long getStoryDuration(int position);

        /**
         * Called after the next bar has already started; after the last story onComplete is called
         * instead.
         */
        void goForward();

        void goBackward();

        void onComplete();
    }

    /**
     * Each bar runs from 0 to 1000, so progress moves in steps of a thousandth of the duration.
     */
    private static final int MAX = 1000;

    private final List<ProgressBar> bars = new ArrayList<>();
    private Listener listener;
    private ValueAnimator animator;
    /**
     * -1 until a story starts, and again after setStoriesCount; skip and previous do nothing while
     * it is -1.
     */
    private int current = -1;
    private boolean paused;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count, Listener listener) {
        this.listener = listener;
        // The old animator is cancelled before its bars are removed, so its end cannot call
        // finishCurrent on them.
        cancel();
        removeAllViews();
        bars.clear();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            bar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
            bar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
            // Zero width with weight 1 shares the row equally among the bars; each bar after the
            // first gets a 2dp start margin.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMarginStart(i == 0 ? 0 : gap);
            addView(bar, params);
            bars.add(bar);
        }
        current = -1;
    }

    /**
     * Colours one story's bar, e.g. an ad's.
     */
    public void setProgressColors(int index, int progressColor, int backgroundColor) {
        if (index >= 0 && index < bars.size()) {
            bars.get(index).setProgressTintList(ColorStateList.valueOf(progressColor));
            bars.get(index).setProgressBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
    }

    public void setCurrent(int position) {
        setCurrent(position, false);
    }

    /**
     * Starts the story at position from empty, the ones before it full; pauseOnCurrent keeps it
     * still until resume.
     */
    public void setCurrent(int position, boolean pauseOnCurrent) {
        if (position < 0 || position >= bars.size()) return;
        cancel();
        current = position;
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < position ? MAX : 0);
        }
        long duration = listener == null ? 0 : listener.getStoryDuration(position);
        ProgressBar bar = bars.get(position);
        animator = ValueAnimator.ofInt(0, MAX);
        // Clamped to at least 1 ms, so with no listener (duration 0) the bar fills at once and the
        // next story follows.
        animator.setDuration(Math.max(duration, 1));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> bar.setProgress((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel, so this flag is what stops a
            // cancelled bar from moving on.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) finishCurrent();
            }
        });
        paused = pauseOnCurrent;
        animator.start();
        // Started and then paused, so the new bar stays at 0 until resume.
        if (pauseOnCurrent) animator.pause();
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Ends the current story now and moves on.
     */
    public void skip() {
        if (current < 0) return;
        // Cancelling first stops the ended animator from also calling finishCurrent, which would
        // skip two stories.
        cancel();
        finishCurrent();
    }

    /**
     * Goes back one story (or restarts the first).
     */
    public void previous() {
        if (current < 0) return;
        // From story 0 this restarts story 0, and goBackward is still called.
        int position = Math.max(current - 1, 0);
        setCurrent(position, paused);
        if (listener != null) listener.goBackward();
    }

    public void pause() {
        paused = true;
        if (animator != null) animator.pause();
    }

    public void resume() {
        paused = false;
        if (animator != null) animator.resume();
    }

    public void destroy() {
        cancel();
        listener = null;
    }

    private void finishCurrent() {
        // Fills the bar even when skip ended it early.
        bars.get(current).setProgress(MAX);
        if (current + 1 < bars.size()) {
            setCurrent(current + 1, paused);
            if (listener != null) listener.goForward();
        } else if (listener != null) {
            listener.onComplete();
        }
    }

    private void cancel() {
        if (animator != null) {
            // Nulled so that pause and resume do nothing until the next setCurrent.
            animator.cancel();
            animator = null;
        }
    }
}
