package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.viewholders.LoaderViewHolder;

import java.util.List;

/**
 * Builds the {@link PaginatedModelAdapter} of a list screen: the rows come from the holder factory,
 * the header, preview (skeleton) rows and empty state are set on {@link #adapter} before
 * {@link #build}, which hands the adapter the view model's item list and puts it on the
 * RecyclerView.
 */
public class AdapterFactory<M extends BaseFirestoreModel> {

    public final PaginatedModelAdapter<M> adapter = new PaginatedModelAdapter<>();
    public final RecyclerView recyclerView;

    public AdapterFactory(RecyclerView recyclerView, HolderFactory<M> holderFactory) {
        this.recyclerView = recyclerView;
        adapter.recyclerView = recyclerView;
        adapter.holderFactory = holderFactory;
    }

    public PaginatedModelAdapter<M> getAdapter() {
        return adapter;
    }

    public AdapterFactory<M> setHeaderCreator(HeaderCreator<M> headerCreator) {
        adapter.setHeaderCreator(headerCreator);
        return this;
    }

    /** The book page's name for {@link #setHeaderCreator}: the list's header is its slider row. */
    public AdapterFactory<M> setSliderFactory(HeaderCreator<M> sliderCreator) {
        return setHeaderCreator(sliderCreator);
    }

    /**
     * The rows shown while the first page loads: the layout repeated, each row itemHeight high.
     * A layout of -1 is the post preview.
     */
    public AdapterFactory<M> setPreviewLayout(int layoutId, int itemHeight, boolean dimensionRes) {
        LoaderViewHolder.SkeletonConfig config = new LoaderViewHolder.SkeletonConfig(10, layoutId);
        config.itemHeight = itemHeight;
        config.dimensionRes = dimensionRes;
        adapter.setLoaderConfig(config);
        return this;
    }

    /** The chapters sheet's name for {@link #setPreviewLayout}. */
    public AdapterFactory<M> configure(int layoutId, int itemHeight, boolean dimensionRes) {
        return setPreviewLayout(layoutId, itemHeight, dimensionRes);
    }

    /**
     * The items list is used as the adapter's own, so the view model that holds it keeps what the
     * list shows across a new view.
     */
    public PaginatedModelAdapter<M> build(List<M> items, LifecycleOwner owner, Class<M> modelClass,
                                          PaginatedModelAdapter.ErrorListener listener) {
        adapter.items = items;
        config.apply();
        adapter.modelClass = modelClass;
        adapter.eventListener = listener;
        adapter.viewCache = owner;
        adapter.scroller = new RecyclerScroller(recyclerView);
        adapter.setHasStableIds(true);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    // The settings the list screens set through config, and the builder steps under their names.
    public final Config config = new Config();
    /** The same settings under the name the related-content lists use. */
    public final Config options = config;

    public AdapterFactory<M> setHeaderFactory(HeaderCreator<M> headerCreator) {
        return setHeaderCreator(headerCreator);
    }

    public AdapterFactory<M> setPlaceholder(int layoutId, int itemHeight, boolean dimensionRes) {
        return setPreviewLayout(layoutId, itemHeight, dimensionRes);
    }

    public PaginatedModelAdapter<M> create(List<M> items, LifecycleOwner owner, Class<M> modelClass,
                                           PaginatedModelAdapter.ErrorListener listener) {
        return build(items, owner, modelClass, listener);
    }

    public PaginatedModelAdapter<M> createAdapter(List<M> items, LifecycleOwner owner, Class<M> modelClass,
                                                  PaginatedModelAdapter.ErrorListener listener) {
        return build(items, owner, modelClass, listener);
    }

    /**
     * Ads on or off, the view type of each row, and the empty state (under either name); the
     * empty state is handed to the adapter when it is built.
     */
    public class Config {
        public EmptyStateInfo emptyState;
        public EmptyStateInfo emptyStateInfo;

        public void setAdsEnabled(boolean adsEnabled) {
            adapter.setAdsEnabled(adsEnabled);
        }

        public void setResolver(ItemResolver<M> resolver) {
            adapter.setViewTypeProvider(resolver);
        }

        public void setViewTypeResolver(ItemResolver<M> resolver) {
            setResolver(resolver);
        }

        public void registerHolderResolver(ItemResolver<M> resolver) {
            setResolver(resolver);
        }

        public void setShowAds(boolean showAds) {
            setAdsEnabled(showAds);
        }

        public void apply() {
            if (emptyState != null) adapter.emptyStateHelper = emptyState;
            else if (emptyStateInfo != null) adapter.emptyStateHelper = emptyStateInfo;
        }
    }
}
