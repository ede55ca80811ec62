package unnamed;

import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * Reads one page of the ecoins history kept on the device, for when remote fetching is off, and
 * hands it to the waiting source.
 */
public class PurchaseHistoryTask extends BackgroundTaskCallback<Void, List<EcoinsHistory>> {
    public final PublicationRepository repository;
    public final int chunkSize;
    public final int page;
    public final TaskCompletionSource<List<EcoinsHistory>> completionSource;

    public PurchaseHistoryTask(PublicationRepository repository, int chunkSize, int page,
                               TaskCompletionSource<List<EcoinsHistory>> completionSource) {
        this.repository = repository;
        this.chunkSize = chunkSize;
        this.page = page;
        this.completionSource = completionSource;
    }

    @Override
    public List<EcoinsHistory> onBackgroundTask(Void[] params, CallbackAsyncTask<Void, List<EcoinsHistory>> task) {
        return AppContainer.getInstance().getEcoinsCacheManager().getModels(chunkSize, page * chunkSize);
    }

    @Override
    public void taskComplete(List<EcoinsHistory> history) {
        completionSource.trySetResult(history);
    }
}
