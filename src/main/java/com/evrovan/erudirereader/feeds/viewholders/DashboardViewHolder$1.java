/*
 * Ties a dashboard carousel's automatic scrolling to a lifecycle owner. Resume starts scrolling
 * through a static call on the view holder, while pause and destroy both cancel and purge the
 * holder's shared autoScrollTimer field. Create, start and stop are handed to
 * LifecycleCallbacksDefaults.
 */
package com.evrovan.erudirereader.feeds.viewholders;

import java.util.Timer;

import unnamed.DashboardCarouselViewHolder;
import unnamed.LifecycleCallbacks;
import unnamed.LifecycleCallbacksDefaults;
import androidx.lifecycle.LifecycleOwner;

public class DashboardViewHolder$1 implements LifecycleCallbacks {
    public final DashboardCarouselViewHolder viewHolder;

    public DashboardViewHolder$1(DashboardCarouselViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        DashboardCarouselViewHolder.startAutoScroll(this.viewHolder);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        LifecycleCallbacksDefaults.onCreate(this, lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        // The timer is read fresh from the holder on each event, and a null timer skips both
        // calls, so pausing before any timer exists does nothing.
        Timer timer = this.viewHolder.autoScrollTimer;
        if (timer != null) {
            timer.cancel();
            // After cancel, purge removes the cancelled tasks from the timer's queue. It reads the
            // holder field again rather than the local copy.
            this.viewHolder.autoScrollTimer.purge();
        }
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        LifecycleCallbacksDefaults.onStop(this, lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // Same steps as onPause, so a destroy that follows a pause cancels an already cancelled
        // timer, which Timer permits.
        Timer timer = this.viewHolder.autoScrollTimer;
        if (timer != null) {
            timer.cancel();
            this.viewHolder.autoScrollTimer.purge();
        }
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        LifecycleCallbacksDefaults.onStart(this, lifecycleOwner);
    }
}
