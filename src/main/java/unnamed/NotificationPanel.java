package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;

/**
 * The main screen's end panel: the user's notifications in two tabs (activity and mentions) over
 * NotificationViewModel. MainActivity inflates its layout the first time the panel opens and wires
 * it; until then {@link #binding} is null.
 */
public class NotificationPanel {
    public final MainActivity activity;
    public final NotificationViewModel viewModel;
    public NotificationLayoutBinding binding;

    public NotificationPanel(MainActivity activity) {
        this.activity = activity;
        this.viewModel = new ViewModelProvider(activity).get(NotificationViewModel.class);
        // the bell's count and the settings listener run from the main screen's start (clearing the
        // view model removes them)
        viewModel.initialize();
    }

    public Context getContext() {
        return activity;
    }

    public NotificationLayoutBinding getBinding() {
        return binding;
    }

    public NotificationViewModel getNotificationViewModel() {
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    public PaginatedModelAdapter<NotificationPayload> getAdapter() {
        return (PaginatedModelAdapter<NotificationPayload>) binding.recyclerView.getAdapter();
    }

    /** The row holder of the notification list. */
    public BaseBindingHolder<?> onItemClick(ViewGroup parent, int viewType, PaginatedModelAdapter<?> adapter) {
        NotificationItemLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.notification_item_layout, parent, false);
        return new NotificationViewHolder(itemBinding, viewModel);
    }

    public void refresh() {
        viewModel.refresh();
    }

    public void onLoadResult(Event<Boolean> result) {
        if (binding != null) binding.swipeRefresh.setRefreshing(false);
    }

    public void onRefreshChanged(Event<Boolean> refreshing) {
        if (binding != null) binding.swipeRefresh.setRefreshing(Boolean.TRUE.equals(refreshing.getContent()));
    }

    public void onEmptyStateChanged(Event<Boolean> empty) {
        if (binding != null && Boolean.TRUE.equals(empty.getContent())) getAdapter().showEmptyState();
    }

    public void onLoadingChanged(Event<Boolean> loading) {
        if (binding != null && Boolean.TRUE.equals(loading.getContent())) getAdapter().showLoading();
    }

    /** The panel's action button marks every notification read. */
    public void onActionClick(View view) {
        viewModel.markAllRead();
    }
}
