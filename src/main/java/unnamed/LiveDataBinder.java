package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.List;

/**
 * Joins a paged view model to the adapter that shows its list: the first page replaces the
 * adapter's items, later pages are appended, and the load, paging, empty and failure states show
 * as the adapter's loading, empty and error rows. The screen's callback is told when a load ends.
 */
public class LiveDataBinder {

    public static <M extends BaseFirestoreModel> void bind(BaseViewModel viewModel, LifecycleOwner owner,
                                                           PaginatedModelAdapter<M> adapter, LoadListener callback) {
        viewModel.getLoadingLive().observe(owner, event -> {
            if (event != null && !event.handled && Boolean.TRUE.equals(event.content)) {
                event.handled = true;
                adapter.showLoading();
            }
        });
        boolean[] pageAtEnd = {false};  // the running load is the next page the list's end asked for
        viewModel.getPagingLive().observe(owner, event -> {
            if (event == null || event.handled) return;
            event.handled = true;
            if (Boolean.TRUE.equals(event.content)) {
                pageAtEnd[0] = adapter.loadTriggered;
                adapter.showLoading();
            } else adapter.removeLoadingItem();
        });
        // The first page of a load replaces what the list shows; later pages are added to its end.
        viewModel.getAdsListLive().observe(owner, event -> {
            if (event != null && !event.handled) {
                event.handled = true;
                adapter.setItems((List<M>) event.content, callback);
            }
        });
        viewModel.getAdsList().observe(owner, event -> {
            if (event != null && !event.handled) {
                event.handled = true;
                adapter.appendItems((List<M>) event.content);
                if (callback != null) callback.onComplete();
            }
        });
        // A page shorter than the page size is the last one, so reaching the end of the list
        // stops asking for more.
        viewModel.getLoadedLive().observe(owner, event -> {
            if (event != null && !event.handled) {
                event.handled = true;
                adapter.loadTriggered = false;
                adapter.pagingEnabled = event.extra instanceof Integer && (Integer) event.extra >= viewModel.getPageSize();
            }
        });
        // An empty next page (asked for at the end of the list) adds nothing; the rows stay.
        viewModel.getEmptyLive().observe(owner, event -> {
            if (event != null && !event.handled && Boolean.TRUE.equals(event.content)) {
                event.handled = true;
                if (!pageAtEnd[0] || viewModel.isFirstLoad() || adapter.isInitialLoad()) adapter.showEmptyState();
                if (callback != null) callback.onComplete();
            }
        });
        viewModel.getFailedLive().observe(owner, event -> {
            if (event != null && !event.handled && Boolean.TRUE.equals(event.content)) {
                event.handled = true;
                adapter.showNetworkError();
            }
        });
        viewModel.getRefreshingLive().observe(owner, event -> {
            if (event != null && Boolean.FALSE.equals(event.content) && callback != null) callback.onComplete();
        });
    }

    /**
     * A list that sets up its own paging and refresh spinner (the chapters sheet): it is handed the
     * adapter and the listener through which the adapter asks for more and retries.
     */
    public interface PagingSetup<M extends BaseFirestoreModel> {
        void setUp(PaginatedModelAdapter<M> adapter, PaginatedModelAdapter.ErrorListener pageListener);
    }

    /**
     * Binds the chapters as above; the listener handed to the setup asks the view model for more
     * (its ads), posts its messages and reloads the chapters on a retry. A list with no chapters yet
     * asks for its first page.
     */
    public static <M extends BaseFirestoreModel> void bind(DraftChaptersViewModel viewModel, LifecycleOwner owner,
                                                           PaginatedModelAdapter<M> adapter, PagingSetup<M> setup) {
        bind((BaseViewModel) viewModel, owner, adapter, (LoadListener) null);
        setup.setUp(adapter, new PaginatedModelAdapter.ErrorListener() {
            @Override
            public void onRetry() {
                viewModel.loadMore();
            }

            @Override
            public void onMessage(String message) {
                viewModel.postMessage(message);
            }

            @Override
            public void onStateChanged(boolean enableProgress) {
                viewModel.refreshChapters(enableProgress, true);
            }
        });
        if (viewModel.getChapterList().isEmpty()) viewModel.refreshChapters(true, false);
    }

    /**
     * Hands the callback the index of the item whose uid is the given one, or -1.
     */
    public static <M extends BaseFirestoreModel> void bindPosition(String uid, List<M> items, BaseViewHolder<Integer> callback) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            M item = items.get(i);
            if (item != null && uid != null && uid.equals(item.getUid())) {
                position = i;
                break;
            }
        }
        callback.onResult(position);
    }

    public static <M extends BaseFirestoreModel> void search(String uid, List<M> items, BaseViewHolder<Integer> callback) {
        bindPosition(uid, items, callback);
    }
}
