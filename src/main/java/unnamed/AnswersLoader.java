package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.android.gms.tasks.Tasks;

/**
 * Loads, off the main thread, the content items of the model the preview shows (the items that
 * PreviewLoader had fetched for it) and hands the list to the callback; a failed load is reported
 * as the view model's error and through the callback's onFailure.
 */
public class AnswersLoader extends BackgroundTaskCallback<BaseFirestoreModel, Object> {
    public final UserProfileViewModel viewModel;
    public final Callback<Object> callback;
    public Exception error;

    public AnswersLoader(UserProfileViewModel viewModel, Callback<Object> callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public Object onBackgroundTask(BaseFirestoreModel[] params, CallbackAsyncTask<BaseFirestoreModel, Object> task) {
        try {
            return Tasks.await(EditorItemOperations.getInstance().loadItems(params[0].getUid()));
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    public void taskComplete(Object items) {
        if (error != null) {
            viewModel.handleError(error);
            callback.onFailure();
        } else {
            callback.onResult(items);
        }
    }
}
