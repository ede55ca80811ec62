package unnamed;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * A screen that opens paid content through AppUtils.handleUnlock: it shows the prompts and the
 * unlock's progress, and opens the content once it may.
 */
public interface UnlockHost {
    BaseFirestoreModel getModel();

    BaseActivity getActivity();

    /** The content may be opened now. */
    void proceed();

    void open(BaseFirestoreModel model);

    void setOnReady(Runnable onReady);

    void onEnergyChanged(Object energy);

    void showError(BaseActivity activity, Object error);

    void showFreePassPrompt(long freePasses, Runnable unlock);

    void showNoFreePasses();

    void showEcoinPrompt(long ecoins, Runnable unlock);

    void setLoading(boolean loading);

    void onUnlocked(Object unlocked);
}
