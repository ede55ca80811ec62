/*
 * Holds the pager's page list and selection in a ViewModel so they outlive the fragment or
 * activity being recreated. The presenter and saved-state maps are handed out as live maps for
 * PagerUtils to read and write.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a pager keeps across recreation: its pages, the selected position, the root page class,
 * and the page presenters and saved page states of PagerUtils.
 */
public class PagerViewModel extends ViewModel {
    /**
     * List order is the pager order; itemId reads each entry's uniqueId.
     */
    private final List<TabInfo> entries = new ArrayList<>();
    private final Map<Class<?>, FragmentCallbacks> presenters = new HashMap<>();
    private final Map<Class<?>, Object> savedStates = new HashMap<>();
    private int currentPosition;
    private Class<? extends BaseFragment> rootClass;

    /** Fills the pages from the transformer once; a recreated pager keeps its pages. */
    public void init(ModelTransformer transformer, FragmentManager fragmentManager, int currentPosition) {
        // Fills the list only when it is empty, so pages added or removed before recreation
        // survive a later init; a null transformer leaves the list as it is.
        if (entries.isEmpty() && transformer != null) {
            entries.addAll(transformer.transform(new TabList()).tabs);
        }
        // Unlike the pages, the position is overwritten on every call.
        this.currentPosition = currentPosition;
    }

    public List<TabInfo> getEntries() {
        return entries;
    }

    public long itemId(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return entries.get(position).uniqueId;
    }

    public void add(Class<? extends BaseFragment> pageClass, Bundle arguments, CharSequence title) {
        entries.add(new TabInfo(pageClass, arguments, title));
    }

    public void insert(int position, Class<? extends BaseFragment> pageClass, Bundle arguments, CharSequence title) {
        // Later pages shift one place to the right.
        entries.add(position, new TabInfo(pageClass, arguments, title));
    }

    public void remove(int position) {
        entries.remove(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Class<? extends BaseFragment> getRootClass() {
        return rootClass;
    }

    public void setRootClass(Class<? extends BaseFragment> rootClass) {
        this.rootClass = rootClass;
    }

    public Map<Class<?>, FragmentCallbacks> getPresenters() {
        // Returns the map itself, so changes made by callers are kept in this ViewModel.
        return presenters;
    }

    public Map<Class<?>, Object> getSavedStates() {
        return savedStates;
    }
}
