/*
 * Moves a target view along translationY as content scrolls, pushing it out while scrolling
 * forward and bringing it back while scrolling back. currentTranslation records how far the view
 * is pushed, between restingTranslation and the view's height plus its edge margin, and fromBottom
 * sets the direction: positive offsets hide it downward, negative offsets hide it upward.
 * RecyclerView scrolls arrive as relative dy steps through onRecyclerScrolled, while
 * NestedScrollView scrolls arrive as old and new positions through attachToNestedScrollView.
 * Reaching the end of the content shows the view again, and scroll, visibility and end events go
 * out to the registered ScrollListeners. A lifecycle observer drops the listeners and the target
 * on destroy.
 */
package com.evrovan.erudirereader.utilities;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAdapters;
import unnamed.LifecycleCallbacks;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.PropertyAnimator;
import unnamed.ScrollForwarder;

/**
 * Moves a view in and out of sight as a RecyclerView or NestedScrollView scrolls.
 */
public class CustomScrollBehavior
{
    // View to move
    public View target;

    /**
     * When false, scrolling never moves the target, although the RecyclerView path still tracks
     * scrollY and notifies listeners.
     */
    public boolean enabled = true;
    /**
     * True for a view at the bottom edge, which is hidden by moving it down; false moves the view
     * up.
     */
    public boolean fromBottom;
    public boolean reachedBottom;
    /**
     * Lower bound for currentTranslation and the offset that show returns the view to.
     */
    public int restingTranslation;
    /**
     * Accumulated RecyclerView scroll offset, never below 0.
     */
    public int scrollY;
    public int currentTranslation;
    public List<ScrollListener> scrollListeners;

    public CustomScrollBehavior(View view, LifecycleOwner lifecycleOwner)
    {
        this.target = view;

        // On destroy the listeners are dropped and target is set to null, so any later call that
        // touches target fails; the observer also removes itself.
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (scrollListeners != null) {
                    scrollListeners.clear();
                }

                if (target instanceof RecyclerView) {
                    ((RecyclerView) target).clearOnScrollListeners();
                } else if (target instanceof NestedScrollView) {
                    ((NestedScrollView) target).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
                }
                target = null;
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
        });
    }

    public CustomScrollBehavior(View view, RecyclerView recyclerView, LifecycleOwner lifecycleOwner)
    {
        this(view, lifecycleOwner);
        if (recyclerView != null)
        {
            attachToRecyclerView(recyclerView);
        }
    }

    public void translateTo(int translation)
    {
        // Clamps into restingTranslation..height plus margin; for example with resting 0 and a
        // limit of 64, a request of 80 becomes 64 and -10 becomes 0.
        this.currentTranslation = Math.max(restingTranslation, Math.min(translation, getHeightWithMargin()));

        if (enabled)
        {
            if (fromBottom)
            {
                target.setTranslationY(BindingAdapters.clamp(currentTranslation, restingTranslation, getHeightWithMargin()));
            }
            else
            {
                // A top view hides upward, so the offset is negated; in the example above 64
                // becomes a translationY of -64.
                target.setTranslationY(BindingAdapters.clamp(-currentTranslation, -getHeightWithMargin(), restingTranslation));
            }
        }
    }

    public void translateBy(int translation)
    {
        // Works like translateTo but starts from the current offset; for example current 40 plus
        // dy 30 with a limit of 64 gives 64.
        this.currentTranslation = Math.max(restingTranslation, Math.min(currentTranslation + translation, getHeightWithMargin()));
        if (enabled)
        {
            if (fromBottom)
            {
                target.setTranslationY(BindingAdapters.clamp(currentTranslation, restingTranslation, getHeightWithMargin()));
            }
            else
            {
                target.setTranslationY(BindingAdapters.clamp(-currentTranslation, -getHeightWithMargin(), restingTranslation));
            }
        }
    }

    public final void onReachEnd()
    {
        // Reaching the end always brings the view back with animation before listeners are told.
        reachedBottom = true;
        show(true);

        if (scrollListeners != null)
        {
            for (ScrollListener scrollListener : scrollListeners)
            {
                scrollListener.onBottomReached();
            }
        }
    }

    public void addListener(ScrollListener scrollListener)
    {
        // The list is created on first use; the same listener added twice is called twice.
        if (scrollListeners == null)
        {
            scrollListeners = new ArrayList<>();
        }

        scrollListeners.add(scrollListener);
    }

    public int getScrollY()
    {
        return scrollY;
    }

    public void show(boolean animate)
    {
        target.setVisibility(View.VISIBLE);
        PropertyAnimator.clearAnimation(target);
        if (animate)
        {
            PropertyAnimator animator = new PropertyAnimator<>(target);
            animator.addProperty(View.TRANSLATION_Y, restingTranslation);
            animator.start();
        }
        else
        {
            target.setTranslationY(restingTranslation);
        }
        // Resetting the offset keeps later relative scroll steps starting from the shown position.
        currentTranslation = restingTranslation;

        if (scrollListeners != null)
        {
            for (ScrollListener scrollListener : scrollListeners)
            {
                scrollListener.onVisibilityChanged(true, animate);
            }
        }
    }

    public void hide(boolean animate)
    {
        PropertyAnimator.clearAnimation(target);

        // The full hide distance in the direction set by fromBottom.
        int translation = fromBottom ? getHeightWithMargin() : -getHeightWithMargin();

        // An animated hide leaves the view VISIBLE but moved fully out of sight; only the
        // immediate path also sets GONE.
        if (animate)
        {
            PropertyAnimator animator = new PropertyAnimator<>(target);
            animator.addProperty(View.TRANSLATION_Y, translation);
            animator.start();
        }
        else
        {
            target.setVisibility(View.GONE);
            target.setTranslationY(translation);
        }
        // The offset is set to its maximum, so the next backward scroll brings the view back from
        // fully hidden.
        currentTranslation = getHeightWithMargin();

        if (scrollListeners != null)
        {
            for (ScrollListener scrollListener : scrollListeners)
            {
                scrollListener.onVisibilityChanged(false, animate);
            }
        }
    }

    public final int getHeightWithMargin()
    {
        // Returns 0 before layout; for example a height of 56 with a bottomMargin of 8 and
        // fromBottom true gives 64.
        int height = target.getHeight();
        if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            height += fromBottom ? marginLayoutParams.bottomMargin : marginLayoutParams.topMargin;
        }

        return height;
    }

    /** attachToNestedScrollView under the name the book page uses. */
    public void attach(NestedScrollView nestedScrollView, NestedScrollView.OnScrollChangeListener onScrollChangeListener)
    {
        attachToNestedScrollView(nestedScrollView, onScrollChangeListener);
    }

    public void attachToNestedScrollView(NestedScrollView nestedScrollView, NestedScrollView.OnScrollChangeListener onScrollChangeListener)
    {
        // setOnScrollChangeListener replaces any existing listener, so the caller's own listener
        // is passed in and called first.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (onScrollChangeListener != null)
            {
                onScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }

            if (enabled)
            {
                // For example, scrolling from 300 to 340 gives a delta of 40, which pushes the
                // view 40 further out; an unchanged position moves nothing.
                int delta = scrollY - oldScrollY;

                if (scrollY > oldScrollY)
                {
                    translateTo(currentTranslation + delta);
                }
                else if (oldScrollY > scrollY)
                {
                    translateTo(currentTranslation + delta);
                }

                if (scrollY > 0)
                {
                    // The view counts as at the end only when it has scrolled away from the top
                    // and cannot scroll further down.
                    if (!v.canScrollVertically(1))
                    {
                        onReachEnd();
                    }
                    else
                    {
                        reachedBottom = false;
                    }
                }
                else
                {
                    reachedBottom = false;
                }
            }
        });
    }

    public void attachToRecyclerView(RecyclerView recyclerView)
    {
        // addOnScrollListener adds rather than replaces, so attaching twice registers two
        // forwarders.
        recyclerView.addOnScrollListener(new ScrollForwarder(this));
    }

    public void onRecyclerScrolled(RecyclerView recyclerView, int dy)
    {
        // At the top, when the list cannot scroll up, the offset resets to 0; otherwise dy is
        // added, for example 100 with dy -30 gives 70.
        scrollY = recyclerView.canScrollVertically(-1) ? scrollY + dy : 0;
        scrollY = Math.max(scrollY, 0);

        if (scrollListeners != null)
        {
            for (ScrollListener scrollListener : scrollListeners)
            {
                // Listeners hear every scroll step even while enabled is false.
                scrollListener.onScrollOffsetChanged(dy, getScrollY(), dy > 0, recyclerView);
            }
        }

        if (enabled)
        {
            translateBy(dy);
            if (dy > 0)
            {
                if (!recyclerView.canScrollVertically(1))
                {
                    onReachEnd();
                }
                else
                {
                    reachedBottom = false;
                }
            }
            else
            {
                reachedBottom = false;
            }
        }
    }

    /**
     * Allows interested parties to listen for view change events.
     */
    public abstract static class ScrollListener
    {
        /**
         * Invoked whenever the view scrolls.
         *
         * @param dy The amount of vertical scroll between the previous scroll event and this one.
         */
        public void onScrolled(RecyclerView recyclerView, int dy)
        {
        }

        /**
         * Invoked whenever the view scrolls.
         *
         * @param dy            The amount of vertical scroll between the previous scroll event and this one.
         * @param scrollY       The total amount of vertical scroll
         * @param scrollingDown If the scroll direction is FORWARD (scrolling downward the scrolled feed
         *                      has more content) or BACKWARD (scrolling upward the top of the scrolled
         *                      feed has been reached)
         */
        public void onScrollOffsetChanged(int dy, int scrollY, boolean scrollingDown, RecyclerView recyclerView)
        {
        }

        /**
         * Invoked whenever the view changes.
         *
         * @param shown View is showing now.
         * @param animate Change was done with animation.
         */
        @SuppressWarnings("unused")
        public void onVisibilityChanged(boolean shown, boolean animate)
        {
        }

        /**
         * Invoked whenever the view scroll to the end.
         */
        @SuppressWarnings("unused")
        public void onBottomReached()
        {
        }
    }
}
