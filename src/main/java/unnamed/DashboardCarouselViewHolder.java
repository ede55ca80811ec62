/*
 * Drives an auto-advancing dashboard carousel inside a feed list. A Timer is started on each
 * resume of the lifecycle owner and cancelled on pause, and every five seconds it posts
 * slideRunnable to the handler. slideRunnable moves the pager one slide forward unless the data is
 * missing, the holder is detached, the user is touching, or the current slide's ad video is
 * playing. onTouch and setTouching track how long a touch lasts, and updateIndicators fills the
 * dot for the current page.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DashboardCarouselViewHolder extends BaseBindingHolder<FeedPost> implements View.OnTouchListener
{

    public DashboardCarouselBinding binding;
    public Timer autoScrollTimer;
    public boolean userTouching;
    /**
     * Unix seconds at which the current touch began, or 0 when no touch is in progress.
     */
    public long touchStartTime;
    @Nullable
    public DataHolder<DashboardResponse> dashboardData;

    public List<FeedDashBoardModel> dashboardModels = new ArrayList<>();

    /**
     * Created with the constructing thread's looper, so the timer thread posts slideRunnable here
     * and the pager changes only on that thread.
     */
    public Handler handler;
    public Runnable slideRunnable;

    public DashboardCarouselViewHolder(@NonNull DashboardCarouselBinding binding, @NonNull LifecycleOwner owner)
    {
        super(binding.getRoot());
        this.binding = binding;
        handler = new Handler();

        slideRunnable = () ->
        {
            if (dashboardData != null && attached && !userTouching)
            {
                FeedDashBoardModel dashBoardModel = dashboardModels.get(binding.pager.getCurrentItem());

                if (dashBoardModel.getAdModel() != null && dashBoardModel.getAdModel().isVideoPlaying())
                    return;

                // Advance to the next slide, wrapping around to the first one
                int currentPosition = binding.pager.getCurrentItem() + 1;
                // With 4 items, position 3 becomes 4, which exceeds 3, so it wraps to 0, while
                // position 1 simply becomes 2.
                currentPosition = currentPosition > (dashboardData.items.length - 1) ? 0 : currentPosition;

                binding.pager.setCurrentItem(currentPosition, true);
            }
        };

        owner.getLifecycle().addObserver(new DefaultLifecycleObserver()
        {
            @Override
            public void onResume(@NonNull LifecycleOwner owner)
            {
                scheduleAutoScroll();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner)
            {
                // A cancelled Timer cannot schedule again, so scheduleAutoScroll builds a new one
                // on every resume.
                autoScrollTimer.cancel();
                autoScrollTimer.purge();
            }
        });
    }

    public void setTouching(boolean touching)
    {
        userTouching = touching;

        // Only the first true call of a touch stores the start time, so repeated downs keep the
        // earliest time, and any false call resets it to 0.
        if(touchStartTime == 0 && touching)
        {
            touchStartTime = DateUtils.unixSeconds();
        }
        else if(!touching)
        {
            touchStartTime = 0;
        }
    }

    public void refreshIndicator()
    {
        updateIndicators(binding.pager.getCurrentItem());
    }

    public void resetIndicator()
    {
        updateIndicators(binding.pager.getCurrentItem());
    }

    public final void scheduleAutoScroll()
    {
        autoScrollTimer = new Timer();
        autoScrollTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                handler.post(slideRunnable);
            }
        }, 500, 5000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Down marks touching; up or cancel always releases, consuming the event only when the
        // touch lasted at least one second.
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                setTouching(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(userTouching)
                {
                    long touchDuration = DateUtils.getInstanceAtSeconds(touchStartTime).getElapsedSeconds();
                    setTouching(false);

                    // A down at second 100 and an up at 101 give 1, so the event is consumed,
                    // while an up within the same second returns false.
                    if(touchDuration >= 1)
                    {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    public void setDashboardModels(List<FeedDashBoardModel> dashboardModels)
    {
        this.dashboardModels = dashboardModels;
    }

    public final int[] createDots(int currentPosition)
    {
        // Dots are inflated only for indices below currentPosition, so 5 models and position 3
        // give 3 dots and a tabIcons array with two trailing zeros.
        int[] tabIcons = new int[dashboardModels.size()];
        binding.dotsContainer.removeAllViews();

        for (int i = 0; i < currentPosition; i++)
        {
            tabIcons[i] = R.layout.dashboard_item_layout;

            getActivity().getLayoutInflater().inflate(R.layout.dot_layout, binding.dotsContainer, true);
        }

        return tabIcons;
    }

    public final void updateIndicators(int position)
    {
        setTouching(false);

        int totalCount = binding.dotsContainer.getChildCount();

        // Every dot is reset to the outline first, and then only the one at position is filled;
        // the count check skips the fill when there are no dots.
        for (int i = 0; i < totalCount; i++)
        {
            ImageView imageView;
            imageView = (ImageView) binding.dotsContainer.getChildAt(i);
            imageView.setImageResource(R.drawable.ic_circle_outline_white_dark_24dp);
        }

        ImageView imageView;
        imageView = (ImageView) binding.dotsContainer.getChildAt(position);
        if (totalCount > 0)
            imageView.setImageResource(R.drawable.circle_shape);
    }
}
