/*
 * Maps the UnlockHost callbacks of the unlock flow onto a paywall's own prompt methods. Each
 * overridden default forwards to one abstract method, so an implementer writes only the show,
 * refresh and submit methods, and the flow drives them through UnlockHost. Energy changes are
 * ignored.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * A screen's paywall (BookLockPresenter on a book's page): the host of the unlock flow
 * (AppUtils.handleUnlock, UnlockHost), under the names the paywall gives its prompts.
 */
public interface PaywallCallback extends UnlockHost {
    void setButtonFaded(boolean faded);

    void showUnlockPrompt(long price, Runnable unlock);

    void showPremiumPrompt();

    void showUnlockedState();

    void showFastpassPrompt(long freePasses, Runnable unlock);

    void showEnergyPrompt(Runnable unlock);

    void refresh(BaseFirestoreModel model);

    void submitText(Context context, String text);

    @Override
    default void setLoading(boolean loading) {
        // Loading is shown only by fading the button, and false un-fades it.
        setButtonFaded(loading);
    }

    @Override
    default void showEcoinPrompt(long ecoins, Runnable unlock) {
        showUnlockPrompt(ecoins, unlock);
    }

    @Override
    default void showNoFreePasses() {
        // Running out of free passes leads to the premium prompt.
        showPremiumPrompt();
    }

    @Override
    default void proceed() {
        showUnlockedState();
    }

    @Override
    default void showFreePassPrompt(long freePasses, Runnable unlock) {
        showFastpassPrompt(freePasses, unlock);
    }

    @Override
    default void setOnReady(Runnable onReady) {
        // The ready callback is handed to the energy prompt as its unlock action.
        showEnergyPrompt(onReady);
    }

    @Override
    default void open(BaseFirestoreModel model) {
        refresh(model);
    }

    @Override
    default void onUnlocked(Object unlocked) {
        // The unlocked object must be a BaseFirestoreModel or null; anything else throws
        // ClassCastException here.
        refresh((BaseFirestoreModel) unlocked);
    }

    @Override
    default void showError(BaseActivity activity, Object error) {
        // String.valueOf turns a null error into the text "null", and the activity serves as the
        // Context.
        submitText(activity, String.valueOf(error));
    }

    /** The energy prompt follows the energy countdown itself (showEnergyPrompt). */
    @Override
    default void onEnergyChanged(Object energy) {
    }
}
