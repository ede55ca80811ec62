package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Places the view model's ads among a page of list items, one after every AD_INTERVAL items, and
 * hands the mixed list to the task source; each ad shows at most once in a page.
 */
public class AdSortTask extends BackgroundTaskCallback<List, List> {
    public static final int AD_INTERVAL = 5;

    public final BaseViewModel viewModel;
    public final TaskCompletionSource<List> source;

    public AdSortTask(BaseViewModel viewModel, TaskCompletionSource<List> source) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List onBackgroundTask(List[] params, CallbackAsyncTask<List, List> task) {
        List<Object> items = new ArrayList<>(params[0]);
        List<NativeAdModel> ads;
        synchronized (viewModel) {
            ads = new ArrayList<>(viewModel.getAdModels());
        }
        Iterator<NativeAdModel> next = ads.iterator();
        for (int position = AD_INTERVAL; position <= items.size() && next.hasNext(); position += AD_INTERVAL + 1) {
            items.add(position, next.next());
        }
        return items;
    }

    @Override
    public void taskComplete(List items) {
        source.trySetResult(items);
    }
}
