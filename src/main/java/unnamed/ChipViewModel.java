/*
 * Keeps one chip row's data and selection for the screens that observe it. The chip list comes
 * from a ChipInfo that a provider builds lazily; it is dropped when the provider changes or
 * refreshChips runs. Clicks and commands become LiveData values, mostly Event wrappers that a
 * consumer marks handled, and many getters are aliases that return the same LiveData. The pick is
 * tracked twice: by reference in pickedChip and by each chip's selected flag, which hasSelection
 * and clearSelection use. LiveData.setValue must run on the main thread, so these methods are
 * meant for that thread.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a row of chips (filters, sort orders, tags): the chips a screen supplies, which one
 * is picked, and the one-shot events the chip list and its screen exchange.
 */
public class ChipViewModel extends ApplicationHolder {

    /**
     * Builds the chips when the row first needs them.
     */
    public interface ChipInfoProvider {
        ChipInfo getChipInfo();
    }

    /**
     * Setting it through setChipInfoProvider also drops the cached chipInfo, so the next read
     * builds from the new provider.
     */
    public ChipInfoProvider chipInfoProvider;
    public ChipInfo chipInfo;
    /**
     * Stored as given, starting at -1; nothing here checks the range.
     */
    public int selectedPosition = -1;
    public boolean primaryChipVisible;

    /**
     * Plain LiveData rather than Event, so a late observer still gets the last enabled state.
     */
    public MutableLiveData<Boolean> chipsEnabled = new MutableLiveData<>();
    public MutableLiveData<Event<ChipItemModel>> addChipEvent = new MutableLiveData<>();
    public MutableLiveData<Event<ChipItemModel>> selectChipEvent = new MutableLiveData<>();
    public MutableLiveData<Event<ChipItemModel>> selectedChip = new MutableLiveData<>();
    /** The picked chip, and whether it was the one already picked (nothing new to load). */
    public MutableLiveData<kotlin.Pair<ChipItemModel, Boolean>> selectedLive = new MutableLiveData<>();
    /** The chip picked now, or null once the selection is cleared. */
    private ChipItemModel pickedChip;
    public MutableLiveData<Event<ChipItemModel>> chipRemovedEvent = new MutableLiveData<>();
    public MutableLiveData<Event<ChipItemModel>> payAlertEvent = new MutableLiveData<>();
    public MutableLiveData<Event<ChipItemModel>> itemClickEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> selectFirstChipEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> primaryChipEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> hidePrimaryChipEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> scrollToStartEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> clearSelectionEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> quickAccessEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> openSheetEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> resetEvent = new MutableLiveData<>();

    public ChipViewModel(Application application) {
        super(application);
    }

    public void setChipInfoProvider(ChipInfoProvider provider) {
        this.chipInfoProvider = provider;
        // Dropping the cache here makes getChipInfo ask the new provider instead of returning
        // chips built by the old one.
        this.chipInfo = null;
    }

    public void loadChips(ChipInfoProvider provider) {
        setChipInfoProvider(provider);
    }

    /**
     * The chips, built by the provider on first use (none without a provider).
     */
    public ChipInfo getChipInfo() {
        if (chipInfo == null) {
            // Without a provider an empty ChipInfo is built and cached, and it stays empty until
            // setChipInfoProvider or refreshChips clears it.
            chipInfo = chipInfoProvider != null ? chipInfoProvider.getChipInfo() : new ChipInfo(new ArrayList<>());
        }
        return chipInfo;
    }

    public List<ChipItemModel> getChips() {
        return getChipInfo().getChipValues();
    }

    public List<ChipItemModel> getChipItems() {
        return getChips();
    }

    public ThemeUtils getSettings() {
        return ThemeUtils.getInstance(getApplication());
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public boolean isPrimaryChipVisible() {
        return primaryChipVisible;
    }

    public void setEnabled(boolean enabled) {
        chipsEnabled.setValue(enabled);
    }

    /**
     * Picks the chip: the list deselects the others and scrolls to it, and the screen hears it.
     */
    public void onChipSelected(ChipItemModel chip) {
        // Compared by reference: picking the same chip object twice in a row gives false and then
        // true, while an equal but distinct object counts as new.
        boolean again = pickedChip == chip;
        pickedChip = chip;
        chip.setSelected(true);
        // Three observables carry the pick: selectChipEvent and selectedChip as one-shot events,
        // and selectedLive with the repeat flag.
        selectChipEvent.setValue(new Event<>(chip));
        selectedChip.setValue(new Event<>(chip));
        selectedLive.setValue(new kotlin.Pair<>(chip, again));
    }

    public void selectChip(ChipItemModel chip) {
        onChipSelected(chip);
    }

    /**
     * Unpicks the chip; the screen hears it as removed and the selection as cleared.
     */
    public void deselectChip(ChipItemModel chip) {
        // Only the chip that is currently picked clears pickedChip; unpicking any other chip
        // leaves it in place.
        if (pickedChip == chip) pickedChip = null;
        chip.setSelected(false);
        // The removed event goes out before the cleared event.
        chipRemovedEvent.setValue(new Event<>(chip));
        clearSelectionEvent.setValue(new Event<>(true));
    }

    public void onSelectedChipClicked(ChipItemModel chip) {
        deselectChip(chip);
    }

    public void onLockedChipClicked(ChipItemModel chip) {
        // A locked chip is not picked. The screen hears it through payAlertEvent, which
        // getLockedSortEvent also returns.
        payAlertEvent.setValue(new Event<>(chip));
    }

    public void onChipLongClicked(ChipItemModel chip) {
        // A long press goes to itemClickEvent, which getOpenGenreEvent and getNavigateEvents also
        // return; onItemClicked marks it handled.
        itemClickEvent.setValue(new Event<>(chip));
    }

    public void onQuickMenuClicked() {
        quickAccessEvent.setValue(new Event<>(true));
    }

    public void onMoreClicked() {
        openSheetEvent.setValue(new Event<>(true));
    }

    /**
     * The primary chip ("all") drops the picked chip.
     */
    public void onPrimaryChipClicked() {
        // Clears every chip's flag and sends clearSelectionEvent, then sends resetEvent, in that
        // order.
        clearSelection();
        resetEvent.setValue(new Event<>(true));
    }

    public boolean hasSelection() {
        for (ChipItemModel chip : getChips()) {
            // Reads the chips' own flags, not pickedChip, so a chip flagged selected outside
            // onChipSelected also counts.
            if (chip != null && chip.isSelected()) return true;
        }
        return false;
    }

    public void clearSelection() {
        // Resets both records of the pick, then sends one clear event for the whole row.
        pickedChip = null;
        for (ChipItemModel chip : getChips()) {
            if (chip != null) chip.setSelected(false);
        }
        clearSelectionEvent.setValue(new Event<>(true));
    }

    public void addChip(String title, boolean selected) {
        // The new chip's position is the current count, so 3 existing chips give index 3. The list
        // itself is not changed here; only the event is sent.
        addChipEvent.setValue(new Event<>(new ChipItemModel(title, selected, getChips().size())));
    }

    public void addChipWithIcon(String title, int icon) {
        // Uses the same position rule as addChip; the chip starts unselected, with the given icon
        // as its placeholder.
        ChipItemModel chip = new ChipItemModel(title, false, getChips().size());
        chip.setDefaultImagePlaceholder(icon);
        addChipEvent.setValue(new Event<>(chip));
    }

    public LiveData<Boolean> getChipsEnabled() {
        return chipsEnabled;
    }

    public LiveData<Event<ChipItemModel>> getAddChipEvent() {
        return addChipEvent;
    }

    public LiveData<kotlin.Pair<ChipItemModel, Boolean>> getSelectedLive() {
        return selectedLive;
    }

    public LiveData<Event<ChipItemModel>> getSelectChipEvent() {
        return selectChipEvent;
    }

    public LiveData<Event<ChipItemModel>> getSelectedChip() {
        return selectedChip;
    }

    public LiveData<Event<ChipItemModel>> getChipEvents() {
        // Alias of selectedChip. Observers of getSelectedChip, getChipSelectionEvents and
        // getChipSelectedEvent receive the same Event object, so they share its handled flag.
        return selectedChip;
    }

    public LiveData<Event<ChipItemModel>> getChipSelectionEvents() {
        return selectedChip;
    }

    public LiveData<Event<ChipItemModel>> getChipRemovedEvents() {
        return chipRemovedEvent;
    }

    public LiveData<Event<ChipItemModel>> getPayAlertEvents() {
        return payAlertEvent;
    }

    public LiveData<Event<ChipItemModel>> getItemClickEvents() {
        return itemClickEvent;
    }

    public LiveData<Event<Boolean>> getSelectFirstChipEvent() {
        return selectFirstChipEvent;
    }

    public LiveData<Event<Boolean>> getPrimaryChipEvent() {
        return primaryChipEvent;
    }

    public LiveData<Event<Boolean>> getHidePrimaryChipEvent() {
        return hidePrimaryChipEvent;
    }

    public LiveData<Event<Boolean>> getScrollToStartEvent() {
        return scrollToStartEvent;
    }

    public LiveData<Event<Boolean>> getClearSelectionEvent() {
        return clearSelectionEvent;
    }

    public LiveData<Event<Boolean>> getQuickAccessEvent() {
        return quickAccessEvent;
    }

    public LiveData<Event<Boolean>> getOpenSheetEvents() {
        return openSheetEvent;
    }

    public LiveData<Event<Boolean>> getResetEvents() {
        return resetEvent;
    }

    // The same state under the names other chip screens (books, insights) use.
    public MutableLiveData<Event<Boolean>> refreshEvent = new MutableLiveData<>();

    public boolean isFiltered() {
        return hasSelection();
    }

    public void clearFilter() {
        clearSelection();
    }

    /**
     * Builds the chips again from the provider and tells the screens.
     */
    public void refreshChips() {
        chipInfo = null;
        // The chips are not rebuilt here; the next getChipInfo call asks the provider again.
        refreshEvent.setValue(new Event<>(true));
    }

    public LiveData<Event<Boolean>> getRefreshEvent() {
        return refreshEvent;
    }

    public LiveData<Event<Boolean>> getRefreshEvents() {
        return refreshEvent;
    }

    public LiveData<Event<ChipItemModel>> getChipSelectedEvent() {
        return selectedChip;
    }

    public LiveData<Event<Boolean>> getChipClearedEvent() {
        return clearSelectionEvent;
    }

    public LiveData<Event<Boolean>> getResetEvent() {
        return resetEvent;
    }

    public LiveData<Event<Boolean>> getShowMoreEvent() {
        return openSheetEvent;
    }

    public LiveData<Event<ChipItemModel>> getLockedSortEvent() {
        return payAlertEvent;
    }

    /** A long-pressed chip opens its genre or category page. */
    public LiveData<Event<ChipItemModel>> getOpenGenreEvent() {
        return itemClickEvent;
    }

    public LiveData<Event<ChipItemModel>> getNavigateEvents() {
        return itemClickEvent;
    }
    public MutableLiveData<Event<Boolean>> sortChangedEvent = new MutableLiveData<>();

    /** The sort spinner picked an entry: the screen reloads in that order. */
    public void onSortSelected(int index) {
        // getChipInfo builds the chips first if none are cached.
        getChipInfo().setSpinnerIndex(index);
        sortChangedEvent.setValue(new Event<>(true));
    }

    public LiveData<Event<Boolean>> getSortChangedEvent() {
        return sortChangedEvent;
    }

    /** The primary chip shows the open section: its title and icon. */
    public void showHeader(String title, int icon) {
        // Title and icon are stored on the cached ChipInfo, not in this model.
        getChipInfo().primaryChipText = title;
        getChipInfo().primaryChipIcon = icon;
        // The flag is set before the event, so an observer that reads isPrimaryChipVisible sees
        // true.
        primaryChipVisible = true;
        primaryChipEvent.setValue(new Event<>(true));
    }

    public void hideHeader() {
        primaryChipVisible = false;
        hidePrimaryChipEvent.setValue(new Event<>(true));
    }

    public void setSortVisible(boolean visible) {
        // Stored on the cached ChipInfo, like the header values.
        getChipInfo().enableSpinner = visible;
    }

    public void setChipsVisible(boolean visible) {
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        chipsVisible.setValue(visible);
    }

    public void setLoading(boolean loading) {
        chipsLoading.setValue(loading);
    }

    public void clearChips() {
        // Clears only the selection; the chip list is kept.
        clearSelection();
    }

    // The chip row's state as G's screens (insights, discussions) observe it.
    public MutableLiveData<Boolean> chipsVisible = new MutableLiveData<>();
    /**
     * Field initializers run in declaration order before the constructor body, so these fields
     * exist even though they are declared below the methods that use them.
     */
    public MutableLiveData<Boolean> chipsLoading = new MutableLiveData<>();

    public LiveData<Boolean> getChipsVisible() {
        return chipsVisible;
    }

    public LiveData<Boolean> getChipsLoading() {
        return chipsLoading;
    }

    /** The screen took the last item click (a long-pressed chip): it is not delivered again. */
    public void onItemClicked() {
        Event<ChipItemModel> click = itemClickEvent.getValue();
        // Marks the current event handled in place; when no click has been recorded yet, there is
        // nothing to mark.
        if (click != null) click.handled = true;
    }
}
