package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * One unlock of paid content at a time (AppUtils.handleUnlock): with a free pass or with ecoins.
 * It reports loading, errors and the unlocked model as events to the host screen.
 */
public class UnlockViewModel extends ViewModel {
    public BaseActivity hostActivity;
    private boolean busy;
    private final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errors = new MutableLiveData<>();
    private final MutableLiveData<Event<BaseFirestoreModel>> unlocked = new MutableLiveData<>();

    public BaseActivity getHostActivity() {
        return hostActivity;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy() {
        busy = true;
        loading.setValue(new Event<>(true));
    }

    private void done() {
        busy = false;
        loading.setValue(new Event<>(false));
    }

    public MutableLiveData<Event<Boolean>> getLoading() {
        return loading;
    }

    public MutableLiveData<Event<String>> getErrors() {
        return errors;
    }

    public MutableLiveData<Event<BaseFirestoreModel>> getUnlocked() {
        return unlocked;
    }

    public void showMessage(String message) {
        errors.setValue(new Event<>(message));
    }

    /** The step before an unlock: nothing to wait for. */
    public static Task<Void> prepareUnlock(Task<Void> previous) {
        return previous;
    }

    /** Records a view of the model that used one of the user's free passes. */
    public static Task<Void> useFreePass(BaseFirestoreModel model, Task<Void> previous) {
        UserViewsModel view = new UserViewsModel(model, null, true);
        return FirebaseFirestore.getInstance().collection("Views").document(view.getUid()).set(view);
    }

    public void onFreePassUsed(BaseFirestoreModel model, Void ignored) {
        done();
        unlocked.setValue(new Event<>(model));
    }

    public void onFreePassFailed(Exception e) {
        done();
        errors.setValue(new Event<>(e.getMessage()));
    }

    public void onEcoinUnlocked(BaseFirestoreModel model, Void ignored) {
        done();
        unlocked.setValue(new Event<>(model));
    }

    public void onEcoinUnlockFailed(Exception e) {
        done();
        errors.setValue(new Event<>(e.getMessage()));
    }
}
