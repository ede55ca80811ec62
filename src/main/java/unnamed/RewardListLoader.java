package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.RewardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Deals a new set of reward cards off the main thread. The set becomes the view model's
 * original rewards, which hiding every card brings back, and goes to the callback when there is
 * one.
 */
public class RewardListLoader extends BackgroundTaskCallback<Void, List<RewardModel>> {
    public final RewardViewModel viewModel;
    public final Callback callback;

    public RewardListLoader(RewardViewModel viewModel, Callback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public List<RewardModel> onBackgroundTask(Void[] params, CallbackAsyncTask<Void, List<RewardModel>> task) {
        return RewardViewModel.buildRewards(viewModel);
    }

    @Override
    public void taskComplete(List<RewardModel> rewards) {
        viewModel.originalRewards = new ArrayList<>(rewards);
        if (callback != null) callback.onResult(rewards);
    }
}
