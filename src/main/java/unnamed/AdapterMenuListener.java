package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;

/**
 * What a dashboard row's Edit/Delete menu asks of the screen's view model (DashboardViewModel):
 * open an item for editing, delete it, report the result.
 */
public interface AdapterMenuListener {
    void setSelectedPost(FeedDashBoardModel dashboard);

    void deleteDashboard(FeedDashBoardModel model);

    void postMessage(String message);
}
