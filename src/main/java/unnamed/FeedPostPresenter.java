/*
 * Drives a dashboard carousel inside a list holder from a view model. One observer rebuilds the
 * pager pages whenever the dashboard models change. A second, one-shot observer decides from the
 * first load-state event whether the status view shows. The host list's start, stop and destroy
 * calls go to the inner DashboardCarouselViewHolder, which owns the pager, its adapter and the
 * started flag.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

import java.util.ArrayList;
import androidx.lifecycle.Observer;

public class FeedPostPresenter extends BaseBindingHolder {
    public DashboardCarouselViewHolder adapterHolder;

    public FeedPostPresenter(FeedCarouselBinding binding,
                      PostListViewModel chaptersOwner,
                      BaseFragment fragment) {
        super(binding.root);

        // The status view stays hidden until a load-state value of true says it may show.
        binding.statusView.setVisibility(View.GONE);

        adapterHolder = new DashboardCarouselViewHolder(binding.carousel,
                fragment.getViewLifecycleOwner());
        chaptersOwner.getDashboardModels().observe(fragment.getViewLifecycleOwner(), dashboardModels -> {
            DashboardCarouselViewHolder holder = this.adapterHolder;
            // An existing adapter is reused and only its pages are rebuilt. Otherwise a new
            // adapter is created and given its item listener and page callback, so these are
            // attached only once per pager.
            if (holder.binding.pager.getAdapter() != null) {
                holder.setDashboardModels(dashboardModels);
                // The indicator hides only for exactly one model. For example, 0 or 3 models leave
                // it visible.
                holder.binding.indicator.setVisibility(
                        dashboardModels.size() != 1 ? View.VISIBLE : View.GONE);
                CarouselPagerAdapter pagerAdapter = holder.dashboardData;
                pagerAdapter.pages = holder.createPages(dashboardModels.size());
                // Gives pageViews a fresh empty list sized to the new page count, dropping views
                // from the previous set.
                pagerAdapter.pageViews = new ArrayList<>(pagerAdapter.pages.length);
                holder.dashboardData.notifyChanged();
                // Posted to the pager so the indicator refresh runs on a later pass of the view's
                // message queue, after the change notification.
                holder.binding.pager.post(holder::refreshIndicator);
            } else {
                holder.setDashboardModels(dashboardModels);
                holder.binding.indicator.setVisibility(
                        dashboardModels.size() != 1 ? View.VISIBLE : View.GONE);
                holder.dashboardData = new CarouselPagerAdapter<>();
                CarouselPagerAdapter pagerAdapter = holder.dashboardData;
                pagerAdapter.pages = holder.createPages(dashboardModels.size());
                pagerAdapter.pageViews = new ArrayList<>(pagerAdapter.pages.length);
                holder.dashboardData.listener = new CarouselItemListener(holder);
                holder.binding.pager.addPageCallback(new CarouselPageCallback(holder));
                holder.binding.pager.setAdapter(holder.dashboardData);
                holder.binding.pager.post(holder::resetIndicator);
            }

            // Covers a load state that arrived as true before the models did: the status view
            // shows once the models are set.
            if (chaptersOwner.getLoadState().getValue() != null &&
                    (Boolean) ((Event) chaptersOwner.getLoadState().getValue()).content) {
                binding.statusView.setVisibility(View.VISIBLE);
            }
        });

        // Reacts to the first load-state value only, because it removes itself at the end of
        // onChanged.
        Observer loadStateObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                Event event = (Event) o;

                LayoutChangeAnimator.animateChanges(binding.container, null);

                // Both conditions must hold. For example, content true with zero dashboard models
                // keeps the view gone.
                binding.statusView.setVisibility(
                        ((Boolean) event.content).booleanValue() && !adapterHolder.dashboardModels.isEmpty() ? View.VISIBLE :
                                View.GONE);

                chaptersOwner.getLoadState().removeObserver(this);
            }
        };
        chaptersOwner.getLoadState().observe(fragment.getViewLifecycleOwner(), loadStateObserver);
    }


    @Override
    public void onPostChanged(Object item) {
        adapterHolder.bindPost((FeedPost) item);
    }

    @Override
    public void onStart() {
        // The flag lives on the inner holder, which reads it while the host is started.
        adapterHolder.started = true;
    }

    @Override
    public void onStop() {
        adapterHolder.started = false;
    }

    @Override
    public void onDestroy() {
        // The inner holder frees its carousel resources when the list holder is destroyed.
        adapterHolder.release();
    }
}
