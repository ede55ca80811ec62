/*
 * Shows the loading row of a RecyclerView list. Without a SkeletonConfig it shows the progress
 * view and loading text; with one it fills container with placeholder layouts under a shimmer.
 * showSkeletons inflates those layouts, either asynchronously or in place, and hands each one to
 * addSkeletonItem. After the last one, addSkeletonItem starts the shimmer and ties it to the
 * adapter's LifecycleOwner through an observer. bind sizes the row and either restarts the shimmer
 * or rebuilds when the config asks, and unbind and stopShimmer stop the animation; the
 * skeletonBuild counter lets only callbacks of the latest build add views.
 */
package com.evrovan.erudirereader.viewholders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdapterContract;
import unnamed.BaseBindingHolder;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.DefaultLifecycleObserver;

public class LoaderViewHolder extends BaseBindingHolder {

    /**
     * Null selects the progress-and-text mode. A non-null config is read on every skeleton build,
     * and bind clears its needsRebuild flag.
     */
    public final SkeletonConfig config;
    public RecyclerView recyclerView;
    public LinearLayout container;
    /**
     * Created lazily on the first shimmer build and reused by later builds.
     */
    public AsyncLayoutInflater skeletonLoader;
    public TextView loadingText;
    /**
     * Observer registered by the last completed build, kept so the next build or unbind can remove
     * it from the owner's lifecycle.
     */
    public DefaultLifecycleObserver lifecycleObserver;
    /**
     * Read once at construction and used by bind for isEmpty; addSkeletonItem and unbind read the
     * adapter from recyclerView again.
     */
    public AdapterContract<?> adapter;
    /**
     * Generation counter raised by each showSkeletons call; async inflation callbacks compare
     * their captured value with it and drop views from an older build.
     */
    private int skeletonBuild;

    public LoaderViewHolder(View itemView, RecyclerView recyclerView, SkeletonConfig config) {
        super(itemView);
        this.config = config;
        this.recyclerView = recyclerView;
        container = itemView.findViewById(R.id.container);
        adapter = (AdapterContract<?>) recyclerView.getAdapter();
        // With a config the skeletons are built here, at construction, and bind afterwards only
        // restarts the shimmer unless needsRebuild is set.
        if (config == null) {
            ProgressWheel progressWheel = itemView.findViewById(R.id.progress);
            loadingText = itemView.findViewById(R.id.loading);
        } else showSkeletons();

        itemView.setBackground(null);
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void bind(Object data) {
        //item view type 347 gets no full span and no loading text
        if (getItemViewType() != 347) {
            // With no data the loader fills the space left beside the first laid-out child. For a
            // 1200 px tall RecyclerView whose first child is 200 px and an item 300 px tall,
            // setSize gets the measured width and max(1000, 300) = 1000. With no layout manager or
            // no child, setSize is not called.
            if (adapter.isEmpty()) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View view;
                if (layoutManager != null && (view = layoutManager.getChildAt(0)) != null) {
                    int viewHeight = view.getHeight();
                    setSize(recyclerView.getMeasuredWidth(), Math.max((recyclerView.getHeight() - viewHeight), itemView.getHeight()));
                }

            } else {
                setFullSpan(true);
            }
        } else {
            setFullSpan(false);
        }

        if (config == null) {
            itemView.setVisibility(View.VISIBLE);
            if (loadingText != null) {
                if (getItemViewType() != 347)
                    loadingText.setVisibility(View.VISIBLE);
                else
                    loadingText.setVisibility(View.GONE);
            }
        } else {
            //if we have a shimmer layout then start the animation
            if (config != null) {
                // The flag is cleared before showSkeletons runs, so one setSingleLayout call
                // causes one rebuild; the rebuild starts the shimmer itself once its last view is
                // added.
                if (config.needsRebuild) {
                    config.needsRebuild = false;
                    showSkeletons();
                } else {
                    // Without a rebuild the existing skeleton views are kept and only the
                    // animation restarts; the lookup is null when the layouts hold no shimmer
                    // view.
                    ShimmerFrameLayout shimmerFrameLayout = itemView.findViewById(R.id.shimmer);
                    if (shimmerFrameLayout != null)
                        shimmerFrameLayout.startShimmer();
                }
            }
        }
    }

    /**
     * Stops the animation but leaves the lifecycle observer registered, so a later onResume of the
     * owner starts it again.
     */
    @Override
    public void stopShimmer() {
        ShimmerFrameLayout shimmerFrameLayout = itemView.findViewById(R.id.shimmer);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
        }
    }

    //build the shimmer layout
    public final void showSkeletons() {
        itemView.setEnabled(false);
        //get the layout manager which attached to this view holder
        //if it is linear layout manager then change the orientation of the linear layout parent
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A horizontal list lays the skeletons side by side; otherwise the container keeps the
        // orientation from its layout.
        if (layoutManager != null && layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            container.setOrientation(LinearLayout.HORIZONTAL);
        }

        // Old skeleton views are removed first so a rebuild replaces rather than appends; late
        // callbacks of the earlier build are filtered by the build check.
        container.removeAllViews();

        // showSkeletons needs a config and throws NullPointerException without one.
        SkeletonConfig config = Objects.requireNonNull(this.config);
        //get the total shimmer items that should be added
        BaseActivity activity = getActivity();
        final int total;
        // A dimensionAttr of -1 means unset, so the fixed count is used; any other value makes the
        // count come from calculateColumnCount.
        if (config.dimensionAttr != -1)
            total = HelperMethodUtil.calculateColumnCount(activity, config.dimensionRes, config.dimensionAttr);
        else total = config.count;

        // Counts views actually added, so whichever view arrives last, in sync or async mode,
        // triggers the shimmer start.
        final AtomicInteger count = new AtomicInteger(0);
        // Each callback of this build captures this value; a later showSkeletons call raises the
        // counter, and this build's callbacks then add nothing.
        final int build = ++skeletonBuild;

        //create array of layouts
        ArrayDeque<Integer> temp = new ArrayDeque<>(this.config.layoutIds);

        setFullSpan(false);
        // Each pass takes a layout from temp, a copy of layoutIds, so the config's own deque is
        // not consumed. With layouts [A, B] and a total of 4, the passes get A, B, B, B.
        for (int i = 0; i < total; i++) {

            if (this.config.useShimmer) {
                if (skeletonLoader == null)
                    skeletonLoader = new AsyncLayoutInflater(itemView.getContext());

                // The AsyncLayoutInflater callback runs on the main thread after inflation
                // finishes elsewhere; only this path can deliver views after a newer build has
                // started.
                skeletonLoader.inflate(this.config.nextLayout(temp), container, (view, resource, root) -> {
                    if (build == skeletonBuild)
                        addSkeletonItem(view, count.incrementAndGet(), total);
                });

            } else {
                // Inflated against container without attaching, so the view carries
                // LinearLayout.LayoutParams for addSkeletonItem to adjust.
                View view = getActivity().getLayoutInflater().inflate(this.config.nextLayout(temp), container, false);
                addSkeletonItem(view, count.incrementAndGet(), total);
            }
        }

    }

    //add the item to the container
    // @cnt the number that is already added
    // @total the total number that should be added to the parent
    public final void addSkeletonItem(View view, int cnt, int total) {
        container.addView(view);

        // An itemHeight of 0 keeps the layout's own height. The LinearLayout.LayoutParams cast
        // holds because both inflation paths pass container, a LinearLayout, as the parent.
        if (Objects.requireNonNull(config).itemHeight != 0) {
            //set the height of the inflated layout
            ViewGroup.LayoutParams outViewParams = view.getLayoutParams();
            ((LinearLayout.LayoutParams) outViewParams).height = config.itemHeight;
            view.setLayoutParams(outViewParams);
        }

        //if we have added all of the shimmer layout then start the animation
        if (cnt >= total) {
            // Runs once per build, when the last view is in: the shimmer starts and the lifecycle
            // observer is replaced.
            ShimmerFrameLayout shimmerFrameLayout = itemView.findViewById(R.id.shimmer);
            if (shimmerFrameLayout != null)
                shimmerFrameLayout.startShimmer();

            AdapterContract<?> adapter = (AdapterContract<?>) recyclerView.getAdapter();
            if (adapter != null && adapter.getLifecycleOwner() != null) {
                // Removing the previous build's observer first keeps one observer per holder, so
                // rebuilds do not stack start and stop calls.
                if (lifecycleObserver != null)
                    adapter.getLifecycleOwner().getLifecycle().removeObserver(lifecycleObserver);
                // Pause stops and resume restarts the shimmer along with the owner, and onDestroy
                // unregisters the observer itself; the other overrides only call the defaults.
                lifecycleObserver = new DefaultLifecycleObserver() {
                    @Override
                    public void onResume(LifecycleOwner owner) {
                        ShimmerFrameLayout shimmerFrameLayout = itemView.findViewById(R.id.shimmer);
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.startShimmer();
                        }
                    }

                    @Override
                    public void onPause(LifecycleOwner owner) {
                        ShimmerFrameLayout shimmerFrameLayout = itemView.findViewById(R.id.shimmer);
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.stopShimmer();
                        }
                    }

                    @Override
                    public void onDestroy(LifecycleOwner owner) {
                        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
                        lifecycle.removeObserver(this);
                    }

                    @Override
                    public void onCreate(LifecycleOwner owner) {
                        DefaultLifecycleObserver.super.onCreate(owner);
                    }

                    @Override
                    public void onStop(LifecycleOwner owner) {
                        DefaultLifecycleObserver.super.onStop(owner);
                    }

                    @Override
                    public void onStart(LifecycleOwner owner) {
                        DefaultLifecycleObserver.super.onStart(owner);
                    }
                };
                // An observer added to an already resumed owner receives the events up to its
                // current state, so onResume fires at once and starts the shimmer again.
                adapter.getLifecycleOwner().getLifecycle().addObserver(lifecycleObserver);
            }

        }
    }

    @Override
    public void unbind() {
        // Stops the animation and detaches the lifecycle observer, so a recycled holder no longer
        // follows the owner's pause and resume.
        ShimmerFrameLayout shimmerFrameLayout = itemView.findViewById(R.id.shimmer);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
        }

        AdapterContract<?> adapter = (AdapterContract<?>) recyclerView.getAdapter();
        if (adapter == null)
            return;

        if (adapter.getLifecycleOwner() != null && lifecycleObserver != null)
            adapter.getLifecycleOwner().getLifecycle().removeObserver(lifecycleObserver);
    }

    /**
     * Describes what showSkeletons builds: which layouts, how many, at what height, and whether
     * inflation is async.
     */
    public static class SkeletonConfig {
        /**
         * Order of the placeholders; per nextLayout, the last entry fills all remaining slots.
         */
        public ArrayDeque<Integer> layoutIds = new ArrayDeque<>();

        /**
         * Forced height of each placeholder in pixels, as LayoutParams takes it; 0 keeps the
         * layout's own height.
         */
        public int itemHeight;
        public int count;
        /**
         * True inflates through AsyncLayoutInflater; false inflates synchronously with the
         * activity's LayoutInflater.
         */
        public boolean useShimmer = true;
        public boolean needsRebuild;
        public boolean dimensionRes;
        public int dimensionAttr = -1;

        /**
         * Java picks the fixed-arity constructor below for exactly one layout id, so this one runs
         * only for zero or several ids and does no -1 substitution. With zero ids, nextLayout's
         * first pop throws NoSuchElementException.
         */
        public SkeletonConfig(int count, int... layoutIds) {
            this.count = count;
            for (int layoutId : layoutIds)
                this.layoutIds.add(layoutId);
        }

        public SkeletonConfig(int count, int layoutId) {
            this.count = count;
            // A layoutId of -1 is replaced with the preview_post_layout layout.
            this.layoutIds.add(layoutId == -1 ? R.layout.preview_post_layout : layoutId);
        }


        /**
         * Pops entries in order until one remains, then keeps returning that one without removing
         * it: [A, B, C] gives A, B, C, C, and so on.
         */
        public int nextLayout(ArrayDeque<Integer> layoutIds) {
            if (layoutIds.size() == 1)
                return layoutIds.getFirst();
            else
                return layoutIds.pop();
        }

        /**
         * Replaces all layouts with one and flags a rebuild for the next bind.
         */
        public void setSingleLayout(int layoutId) {
            layoutIds.clear();
            layoutIds.add(layoutId);

            needsRebuild = true;
        }

        /** The single skeleton layout, under the name the books list uses. */
        public void setLayout(int layoutId) {
            setSingleLayout(layoutId);
        }
    }

    /** SkeletonConfig under the name the chapter lists use. */
    public static class Config extends SkeletonConfig {
        public Config(int count, int layoutId) {
            super(count, layoutId);
        }
    }
}
