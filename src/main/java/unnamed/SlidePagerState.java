/*
 * ViewModel that keeps the list of pager pages, the selected index and per-class caches across
 * configuration changes. initialize builds the page list once; later calls return at once while
 * pageItems is set. The page mutators all act on that list through getPageItems, so they need
 * initialize to have run first, because pageItems is null until then. The two cache maps are
 * created lazily on first access.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A class that is meant to hold paged state
 */
public class SlidePagerState extends ViewModel {

    public List<TabInfo> pageItems;
    public Class<? extends BaseFragment> fragmentClass;
    public HashMap<Class<?>, Object> cachedInstances;
    public HashMap<Class<?>, FragmentCallbacks> cachedProviders;
    public int currentIndex;

    public void initialize(ModelTransformer listTransformer, FragmentManager adapter, int defaultIndex) {
        if (pageItems != null) {
            return;
        }
        // The index is set before the list is built and is not checked against the list's size.
        setCurrentIndex(defaultIndex);

        // Remove all leftover fragments
        adapter.getFragments();
        // Every fragment still held by the manager is removed, each in its own committed
        // transaction, before the page list is rebuilt.
        if (!adapter.getFragments().isEmpty()) {
            for (Fragment fragment : adapter.getFragments()) {
                FragmentTransaction transaction = adapter.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
        // The transformer fills an empty TabList and its tabs become the pages; without a
        // transformer the pager starts empty.
        if (listTransformer != null) {
            pageItems = listTransformer.transform(
                    new TabList()).tabs;
        } else {
            pageItems = new ArrayList<>();
        }
    }

    public void removeItem(int index) {
        getPageItems().remove(index);
    }

    public List<TabInfo> getPageItems() {
        return pageItems;
    }

    public HashMap<Class<?>, Object> getCachedInstances() {
        if (cachedInstances == null) {
            cachedInstances = new HashMap<>();
        }
        return cachedInstances;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    public HashMap<Class<?>, FragmentCallbacks> getCachedProviders() {
        if (cachedProviders == null) {
            cachedProviders = new HashMap<>();
        }
        return cachedProviders;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void addPage(Class<? extends BaseFragment> fragmentClass, Bundle args, String title) {
        getPageItems().add(new TabInfo(fragmentClass, args, title));
    }

    public void addPageAt(int index, Class<? extends BaseFragment> fragmentClass, Bundle args, String title) {
        getPageItems().add(index, new TabInfo(fragmentClass, args, title));
    }

    public void addPagesAt(int index, List<TabInfo> pages) {
        getPageItems().addAll(index, pages);
    }

    public void addPages(List<TabInfo> pages) {
        getPageItems().addAll(pages);
    }

    /**
     * Returns the uniqueId stored on the page itself, so the id follows its page when pages are
     * inserted or removed before it.
     */
    public long getPageId(int index) {
        return getPageItems().get(index).uniqueId;
    }

    public void setFragmentClass(Class<? extends BaseFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }


}
