/*
 * Holds the observable state for a row of chips, plus an optional spinner and an optional primary
 * chip. The four-argument constructor turns a list of names into ChipItemModel objects. It selects
 * only the first chip when defaultSelectable is true, sets each chip's enable flag from
 * menuEnabled, and fills counts from a ChipCounterInfo. ChipCounterInfo gets its counts from a
 * cached Categories entry looked up through AppContainer. Some setters (primary chip text and
 * icon, enable, spinner title and spinner enable) call notifyPropertyChanged with a numeric id;
 * the others only store the value.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import android.text.TextUtils;

import com.evrovan.erudirereader.model.categories.remote.Categories;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContainer;
import unnamed.BookUtils;
import unnamed.InsightCategories;
import unnamed.ObservableModel;
import unnamed.StringUtils2;

public class ChipInfo extends ObservableModel {

    public List<ChipItemModel> chipValues;
    public boolean defaultSelectable, lockAll;
    public String primaryChipText;
    /**
     * When hasMore is true, chipValues holds a null entry, so any code that walks the list must
     * accept null elements.
     */
    public boolean enable = true, enableSpinner = true, disableQuickMenu = true,roundCorner = true,hasMore;
    public ArrayList<String> spinnerItem;
    public int spinnerIndex = 0, primaryChipIcon;
    public String spinnerTitle;
    public ArrayList<Integer> lockedSpinnerItem;
    public ChipCounterInfo counterInfo;

    /**
     * Delegates with selectable and menuEnabled both true and no counter info, so the first chip
     * starts selected and every count is 0.
     */
    public ChipInfo(List<String> chipNames){
        this(chipNames,true,true);
    }

    public ChipInfo(List<String> chipNames,boolean selectable,boolean menuEnabled){
        this(chipNames,selectable,null,menuEnabled);
    }

    /**
     * @param selectable If true then auto select first item in the list
     * */
    public ChipInfo(List<String> chipNames,boolean selectable, ChipCounterInfo counterInfo,boolean menuEnabled){
        this.defaultSelectable = selectable;
        this.counterInfo = counterInfo;
        this.chipValues = convertToChips(menuEnabled,chipNames);
    }

    /**
     * Every chip gets the same selected flag, and each index equals the chip's list position. An
     * empty list gives an empty result.
     */
    public static List<ChipItemModel> convertToChips(List<String> chipNames,boolean selectable){
        List<ChipItemModel> chips = new ArrayList<>();
        for(int i = 0,l = chipNames.size();i < l;i++){
            String title = chipNames.get(i);
            ChipItemModel m = new ChipItemModel(title,selectable,i);
            chips.add(m);
        }
        return chips;
    }

    /**
     * Selects only index 0, and only when defaultSelectable is true; enable and count keep their
     * defaults.
     */
    private List<ChipItemModel> convertToChips(List<String> chipNames){
        List<ChipItemModel> chips = new ArrayList<>();
        for(int i = 0,l = chipNames.size();i < l;i++){
            String title = chipNames.get(i);
            ChipItemModel m = new ChipItemModel(title,isDefaultSelectable() && i == 0,i);
            chips.add(m);
        }
        return chips;
    }

    /**
     * Example: names [A, B, C] with defaultSelectable true give A selected at index 0, and B and C
     * unselected at indices 1 and 2, each with enable set to menuEnabled.
     */
    private List<ChipItemModel> convertToChips(boolean menuEnabled,List<String> chipNames){
        List<ChipItemModel> chips = new ArrayList<>();
        for(int i = 0,l = chipNames.size();i < l;i++){
            String title = chipNames.get(i);
            ChipItemModel m = new ChipItemModel(title,isDefaultSelectable() && i == 0,i);
            m.setEnable(menuEnabled);
            if(getCounterInfo() != null) {
                // The map gives null for a name with no stored count. A Long argument picks the
                // setCount(Long) overload, which turns null into 0 and does not notify.
                Long counter = getCounterInfo().getCounter().get(m.getTitle());
                m.setCount(counter);
            }
            chips.add(m);
        }
        return chips;
    }

    public ChipCounterInfo getCounterInfo() {
        return counterInfo;
    }

    public boolean isLockAll() {
        return lockAll;
    }

    public void setLockAll(boolean lockAll) {
        this.lockAll = lockAll;
        // Placeholder null entries added by setHasMore are skipped, so only real chips receive the
        // lock state.
        for(ChipItemModel m: chipValues){
            if(m != null) {
                m.setLock(lockAll);
            }
        }
    }

    public void setRoundCorner(boolean roundCorner) {
        this.roundCorner = roundCorner;
    }

    public boolean isRoundCorner() {
        return roundCorner;
    }

    public List<ChipItemModel> getChipValues(){
        return chipValues;
    }

    public boolean isDefaultSelectable() {
        return defaultSelectable;
    }

    public void setDefaultSelectable(boolean defaultSelectable){
        this.defaultSelectable = defaultSelectable;
    }

    public boolean hasPrimaryChip(){
        // True only when primaryChipText is non-null and non-empty.
        return !TextUtils.isEmpty(primaryChipText);
    }

    public void setPrimaryChipText(String primaryChipText) {
        this.primaryChipText = primaryChipText;
        notifyPropertyChanged(37);
    }

    public String getPrimaryChipText() {
        return primaryChipText;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyPropertyChanged(7);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Each true call appends another null. Each false call removes only the first null found,
        // because ArrayList.remove(Object) stops at the first match.
        if(isHasMore()){
            chipValues.add(null);
        }else {
            chipValues.remove(null);
        }
    }

    public ArrayList<String> getSpinnerItem() {
        return spinnerItem;
    }

    public void setSpinnerItem(ArrayList<String> spinnerItem) {
        this.spinnerItem = spinnerItem;
        // A null or empty list is stored without changing the spinner's enable state or its title.
        // Otherwise the spinner is enabled and its title becomes the first item. spinnerIndex is
        // not reset in either case.
        if(spinnerItem != null && !spinnerItem.isEmpty()){
            setEnableSpinner(true);
            setSpinnerTitle(spinnerItem.get(0).toString());
        }
    }

    public int getSpinnerIndex() {
        return spinnerIndex;
    }

    public void setSpinnerIndex(int spinnerIndex) {
        this.spinnerIndex = spinnerIndex;
    }

    public String getSpinnerTitle() {
        return spinnerTitle;
    }

    public void setSpinnerTitle(String spinnerTitle) {
        this.spinnerTitle = spinnerTitle;
        notifyPropertyChanged(90);
    }

    public boolean isEnableSpinner() {
        return enableSpinner;
    }

    public void setEnableSpinner(boolean enableSpinner) {
        this.enableSpinner = enableSpinner;
        notifyPropertyChanged(28);
    }

    public void lockSpinnerItemPosition(Integer... position){
        // Positions are appended as given, so duplicates are kept.
        getLockedSpinnerItem().addAll(Arrays.asList(position));
    }

    public ArrayList<Integer> getLockedSpinnerItem() {
        // The list is created lazily, so callers never get null from this getter.
        if(lockedSpinnerItem == null){
            lockedSpinnerItem = new ArrayList<>();
        }
        return lockedSpinnerItem;
    }

    public boolean isDisableQuickMenu() {
        return disableQuickMenu;
    }

    public void setDisableQuickMenu(boolean disableQuickMenu) {
        this.disableQuickMenu = disableQuickMenu;
    }

    public void disableQuickMenu(){
        this.disableQuickMenu = true;
    }

    public int getPrimaryChipIcon() {
        return primaryChipIcon;
    }

    public void setPrimaryChipIcon(int primaryChipIcon) {
        this.primaryChipIcon = primaryChipIcon;
        notifyPropertyChanged(83);
    }

    public static class ChipCounterInfo {
        public Map<String,Long> counter = new HashMap<>();

        public ChipCounterInfo(String uid,String type){
            Categories categories = AppContainer.getInstance().getCategoriesCacheManager()
                    .getCacheModel(uid);
            // With no cached Categories for the uid, the map stays empty and every chip built with
            // this info gets a count of 0.
            if(categories == null){
                return;
            }

            // The type "Insights" chooses the insight category names, and any other type chooses
            // the book category names. A null type throws NullPointerException.
            List<String> chipValues = type.equals("Insights")?
                    InsightCategories.getCategoryNames():BookUtils.getCategoryNames();
            for(String value: chipValues){
                // The data key is type + "_" + toSlug(name), for example "Insights_" followed by
                // the slug of a name.
                String key = StringUtils2.builderOf(type,"_").append(
                        HelperMethodUtil.toSlug(value)).toString();
                // Only names whose key exists are added. The cast requires the stored value to be
                // a Long or null; any other type throws ClassCastException.
                if(categories.getData().containsKey(key)){
                    counter.put(value,(Long) categories.getData().get(key));
                }
            }
        }

        public Map<String, Long> getCounter() {
            return counter;
        }
    }
}
