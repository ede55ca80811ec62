/*
 * Ties teardown of one PaginatedModelAdapter, given at construction, to a lifecycle owner's
 * destroy event; it runs only once the observer is added to that owner's lifecycle.
 */
package com.evrovan.erudirereader.adapters;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import unnamed.PaginatedModelAdapter;
import unnamed.HeaderCreator;
import unnamed.ItemBinder;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.PageChangeListener;
import unnamed.PayloadBinder;
import unnamed.ViewTypeProvider;

/**
 * Releases the feed adapter's listeners, recycler view and ad views, then stops observing the lifecycle.
 */
public class CleanAdapter$1 implements DefaultLifecycleObserver {
    public final PaginatedModelAdapter feedsAdapter;

    public CleanAdapter$1(PaginatedModelAdapter feedsAdapter) {
        this.feedsAdapter = feedsAdapter;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        final PaginatedModelAdapter adapter = this.feedsAdapter;
        if (adapter.deferredItems != null) {
            adapter.deferredItems.clear();
        }
        adapter.setViewTypeProvider((ViewTypeProvider) null);
        adapter.setHeaderCreator((HeaderCreator) null);
        adapter.setPageListener((PageChangeListener) null);
        adapter.setPayloadBinder((PayloadBinder) null);
        // The factory and view holder listener are nulled as fields directly, while the other
        // callbacks go through setters.
        adapter.holderFactory = null;
        adapter.setItemBinder((ItemBinder) null);
        adapter.viewHolderListener = null;
        // The scroll listeners and adapter are detached from the view before the field is nulled,
        // because the field is the only handle to the view here.
        adapter.recyclerView.clearOnScrollListeners();
        adapter.recyclerView.setAdapter(null);
        adapter.recyclerView = null;
        if (adapter.adViews != null) {
            for (UnifiedNativeAdView adView : (List<UnifiedNativeAdView>) adapter.adViews) {
                // Each ad view is destroyed before the list is emptied.
                adView.destroy();
            }
            adapter.adViews.clear();
        }
        // The cast requires the owner's lifecycle to be a LifecycleRegistry; any other type throws
        // ClassCastException.
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        lifecycle.removeObserver(this);
        this.feedsAdapter.viewCache = null;
    }
}
