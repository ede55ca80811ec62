/*
 * Drives page navigation on top of a FragmentPagerAdapterUtil, where each page is a BaseFragment
 * class paired with a FragmentCallbacks presenter. pushPage inserts the page if its class is
 * missing, scrolls to it and tells listeners; then, at once or after 400 ms, it trims later pages
 * of other classes and calls popPage. Push requests that arrive while one is in progress are
 * queued at the head of the history deque, and popPage replays them oldest first. Presenters and
 * saved states live in maps owned by the adapter's view model. The setup listener installed here
 * hands each fragment to its presenter once its view exists and releases that presenter when the
 * pager destroys the page.
 */
package com.evrovan.erudirereader.adapters.viewpager.utils;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import unnamed.AppLog;
import unnamed.BaseFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.FragmentCallbacks;
import unnamed.NetworkUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.TabInfo;

@SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
public class PagerUtils {
    // Shared with the view model: presenters keyed by page class, filled by pushPage and the setup
    // listener and cleared of a class when its page is destroyed.
    public final Map<Class<?>, FragmentCallbacks> presenters;
    // Saved state per page class, written by saveState and handed to PageFactory.createPresenter.
    public final Map<Class<?>, Object> savedStates;
    public FragmentPagerAdapterUtil adapter;
    public PageFactory pageFactory;
    // The start page given to the constructor; it can differ from getRootPage, which reads the
    // view model, where pushPage reassigns the root to the page being left.
    public Class<? extends BaseFragment> rootPage;
    // Push requests with the newest at the head; while a push is in progress the deque is
    // non-empty and that push's entry sits at the tail.
    public Deque<PendingEntry> history;
    // Null unless the pager's context implements PageChangeListener.
    public List<PageChangeListener> listeners;

    // When true, pushPage waits 400 ms, trims pages and then completes; when false it completes at
    // once with no trimming.
    public boolean smoothScroll = true;

    public PagerUtils(FragmentPagerAdapterUtil adapterUtil, Class<? extends BaseFragment> startPage, PageFactory factory) {
        // Needs the adapter's lifecycleOwner, so the adapter must already have run
        // attachToLifecycle. The observer reads the fields only when it fires, after this
        // constructor has assigned them.
        adapterUtil.lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                presenters.clear();
                history.clear();
                ((LifecycleRegistry) owner.getLifecycle()).removeObserver(this);
            }
        });
        this.adapter = adapterUtil;
        this.rootPage = startPage;
        this.pageFactory = factory;
        // A root class already stored in the view model, for example after recreation, is kept.
        if (getRootPage() == null) {
            this.adapter.viewModel.setRootClass(startPage);
        }
        this.history = new ArrayDeque<>();
        this.presenters = adapter.viewModel.getPresenters();
        this.savedStates = adapter.viewModel.getSavedStates();

        // Keeps up to three pages on each side of the current one alive in the pager.
        this.adapter.viewPager.setOffscreenPageLimit(3);

        adapterUtil.listener = new FragmentPagerAdapterUtil.PageSetupListener() {
            @Override
            public void setup(BaseFragment fragment, int position) {
                // Waits for the fragment's view: the observer is tied to the adapter's lifecycle
                // owner and skips the null it receives when the view is destroyed.
                fragment.getViewLifecycleOwnerLiveData().observe(adapter.lifecycleOwner, lifecycleOwner -> {
                    if(lifecycleOwner != null) {
                        BaseFragment frag = adapter.getFragment(position);
                        setFragmentVisibility(frag ,View.VISIBLE);
                        FragmentCallbacks page = presenters.get(frag.getClass());
                        // With no presenter stored for the class, the factory is first asked to
                        // release the class and then to build a presenter from the class's saved
                        // state.
                        if (page == null) {
                            factory.releasePresenter(frag.getClass());
                            page = factory.createPresenter(frag.getClass(), savedStates.get(frag.getClass()));
                        }
                        if (page != null) {
                            page.onFragmentReady(frag);
                        }
                    }
                });
            }

            @Override
            public void onItemDestroyed(BaseFragment fragment) {
                // Because the presenter is released and removed, the next time this class's view
                // appears the setup listener creates a fresh one from saved state.
                FragmentCallbacks presenter = presenters.get(fragment.getClass());
                if(presenter != null)
                    presenter.onRelease();
                presenters.remove(fragment.getClass());
            }
        };

        // A host activity that implements PageChangeListener is registered automatically.
        if(this.adapter.viewPager.getContext() instanceof PageChangeListener ) {
            PageChangeListener cl = (PageChangeListener) adapter.viewPager.getContext();
            if(listeners == null)
                listeners = new ArrayList<>();
            listeners.add(cl);
        }
    }

    // A null presenter is ignored. The presenter is stored before the queue check, so even a
    // queued request replaces the class's presenter.
    public void pushPage(FragmentCallbacks page, int callerPosition, Class<? extends BaseFragment> pageClass) {
        if (page == null) return;
        presenters.put(pageClass, page);
        // Proceeds when nothing is pending or when the newest pending request is for the same
        // class; otherwise the request is only queued.
        if (history.isEmpty() || history.getFirst().pageClass.equals(pageClass)) {

            history.addFirst(new PendingEntry(page, callerPosition, pageClass));
            pageFactory.releasePresenter(pageClass);
            // When the push comes from a position other than the page on screen, the current
            // page's presenter (created from saved state if needed) is told its fragment is
            // detached. That page's class then becomes the view model's root. Pushing the shown
            // class itself skips this.
            if(adapter.getCount() > 0 && callerPosition != adapter.viewPager.getCurrentItem()) {
                int currentPosition = adapter.viewPager.getCurrentItem();
                Class sourceClass = adapter.getFragmentClass(currentPosition);
                if (!sourceClass.equals(pageClass)) {
                    if (!presenters.containsKey(sourceClass) || presenters.get(sourceClass) == null) {
                        presenters.put(sourceClass, pageFactory.createPresenter(sourceClass, savedStates.get(sourceClass)));
                    }
                    FragmentCallbacks callbacks = presenters.get(sourceClass);
                    if (callbacks != null) {
                        callbacks.onFragmentDetached(adapter.getFragment(currentPosition));
                    }

                    adapter.viewModel.setRootClass(sourceClass);
                }
            }

            page.onStart();

            // The fragment from createFragment is used only for its arguments, because the pager
            // later builds its own instance through getItem; the tab title is the class's simple
            // name.
            if(!adapter.viewModel.getEntries().contains(new TabInfo(pageClass, null, null))) {
                Fragment fragment = page.createFragment(pageClass);
                adapter.insertPage(callerPosition, pageClass, fragment.getArguments(), pageClass.getSimpleName());
            }
            // adapter.positionOf finds the first entry of the class through TabInfo equality;
            // bindFragment runs only if the pager already holds that fragment.
            int position = adapter.positionOf(pageClass);
            BaseFragment fragment = adapter.getFragment(position);
            if (fragment != null) {
                page.bindFragment(fragment);
            }
            // Exceptions from setCurrentItem are swallowed, so the listeners and completion still
            // run.
            try {
                adapter.viewPager.setCurrentItem(position);
            } catch (Exception ignored) {}
            if(listeners != null)
                for(PageChangeListener cl : listeners) {
                    cl.onPageChanged(adapter.rootClass, rootPage, pageClass);
                }

            setFragmentVisibility(getPreviousFragment(), View.GONE);
            setFragmentVisibility(getCurrentFragment(), View.VISIBLE);

            if(smoothScroll) {
                // after the page switch, drop the pages behind the new one that belong to other classes
                new Handler().postDelayed(() -> {
                    // Trace: with entries [Root, A, B, C] and A pushed at 1, B at index 2 is
                    // removed and later entries shift down to [Root, A, C]. Because of i--, index
                    // 2 is examined again and C goes too. Entries of A or of rootPage are kept.
                    int pos = position;
                    if (adapter != null) {
                        Class clazz = adapter.getFragmentClass(pos);
                        if (clazz != null) {
                            for (int i = pos; i < adapter.getCount(); i++) {
                                Class existingClazz;
                                existingClazz = adapter.getFragmentClass(i);
                                if (existingClazz != null && !existingClazz.equals(clazz) && !existingClazz.equals(rootPage)) {
                                    adapter.removeFragment(i);
                                    String message = "position " + i + " : aka " + existingClazz.getSimpleName() + " cleared from adapter";
                                    AppLog.log();
                                    i--;
                                }
                            }
                        }
                    }
                    // Completion, and the popPage that starts the next queued push, run only after
                    // the trim.
                    page.onComplete();
                    popPage();
                }, 400);
            } else {
                page.onComplete();
                popPage();
            }
        }
        else {
            history.addFirst(new PendingEntry(page, callerPosition, pageClass));
        }
    }

    public final void setFragmentVisibility(BaseFragment fragment, int visibility) {
        if(fragment != null && fragment.getView() != null) {
            fragment.getView().setVisibility(visibility);
            // A page shown is told so as the connectivity broadcast tells the pages shown when the
            // activity resumes: a page pushed later loads then (CreateBookFragment, FindFriendsFragment).
            if (visibility == View.VISIBLE) fragment.propagateVisibility(NetworkUtil.isConnected(fragment.requireContext()));
        }
    }

    public final void popPage() {
        if(!history.isEmpty()) {
            // The finished entry is dropped and the queued ones are replayed oldest first, so
            // requests queued between are handled in the order they were made.
            history.removeLast();
            if (!history.isEmpty()) {
                // Because the newest entry is at the head, walking the copy from its end replays
                // oldest first. The deque is emptied beforehand so the first replay passes
                // pushPage's empty check, while later requests of another class queue again behind
                // it.
                List<PendingEntry> queued = new ArrayList<>(history);
                history.clear();
                for (int i = queued.size() - 1; i >= 0; i--) {
                    PendingEntry entry = queued.get(i);
                    pushPage(entry.presenter, entry.position, entry.pageClass);
                }
            }
        }
    }

    public int positionOf(Class<? extends BaseFragment> pageClass) {
        // Not an index: the root page maps to 0 and any other class to one past the last page,
        // which insertPage treats as an append; with 3 pages that gives 4.
        return (pageClass.equals(rootPage)) ? 0 : adapter.getCount() + 1;
    }

    public BaseFragment getCurrentFragment() {
        return adapter.getFragment(adapter.viewPager.getCurrentItem());
    }

    public BaseFragment getPreviousFragment() {
        // Position 0, a missing current fragment or a root page has no previous page.
        return (adapter.viewPager.getCurrentItem() == 0 || getCurrentFragment() == null
                || getCurrentFragment().getClass().equals(rootPage))
                ?
                null
                :
                adapter.getFragment(
                        Math.max(adapter.viewPager.getCurrentItem()-1, 0)
                );
    }

    public Class<? extends BaseFragment> getRootPage() {
        // Reads the view model, so after pushPage moves the root it can differ from the rootPage
        // field.
        return adapter.viewModel.getRootClass();
    }

    public Object getSavedState(Class<? extends BaseFragment> fragmentClass) {
        if (fragmentClass != null) {
            return savedStates.get(fragmentClass);
        }
        return null;
    }

    // Returns true when the back press was consumed, trying the fragment's own handleBack first,
    // then callback.onBackPressed, then page selection. Past position 1, the page before the
    // current one is selected with its saved state. Otherwise a non-root page goes to rootPage,
    // and on the root page false lets the caller handle back. With no current fragment, onCancel
    // runs and false is returned.
    public boolean handleBack(PageSwitchCallback callback) {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (!fragment.handleBack()) {
                if(callback.onBackPressed(fragment)) {
                    return true;
                }
                BaseFragment previous = getPreviousFragment();
                if (adapter.viewPager.getCurrentItem() > 1 && previous != null) {
                    Class<? extends BaseFragment> currentPage = previous.getClass();
                    callback.onPageSelected(currentPage, getSavedState(currentPage));
                } else if (!fragment.getClass().equals(rootPage)) {
                    callback.onPageSelected(rootPage, getSavedState(rootPage));
                } else {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } else {
            callback.onCancel();
            return false;
        }
    }

    public void saveState(Class<? extends BaseFragment> pageClass, Object data) {
        // Null class or data is ignored; a later save for the same class replaces the earlier one.
        if (pageClass != null && data != null) {
            savedStates.put(pageClass, data);
        }
    }

    // A push request as passed to pushPage; position is the caller's position, used as the insert
    // index when the page is missing.
    public static class PendingEntry {
        public FragmentCallbacks presenter;
        public int position;
        public Class<? extends BaseFragment> pageClass;

        public PendingEntry(FragmentCallbacks presenter, int callerPosition, Class<? extends BaseFragment> pageClass) {
            this.presenter = presenter;
            this.position = callerPosition;
            this.pageClass = pageClass;
        }
    }

    public interface PageFactory {
        /**
         * Receives the class's saved state, or null if none was saved; a null result is stored by
         * pushPage's source branch and skipped by the setup listener.
         */
        FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState);

        /**
         * Called by the setup listener before it creates a presenter and by pushPage for each
         * pushed class that proceeds; does nothing by default.
         */
        default void releasePresenter(Class<? extends BaseFragment> pageClass) {
        }
    }

    public interface PageChangeListener {
        /**
         * sourceClass is the adapter's host class, rootClass the start page and newPageClass the
         * page just pushed.
         */
        void onPageChanged(Class<?> sourceClass, Class<? extends BaseFragment> rootClass, Class<? extends BaseFragment> newPageClass);
    }

    public abstract static class PageSwitchCallback {
        /**
         * Returning true ends handleBack with the press consumed; the default lets handleBack go
         * on to page selection.
         */
        public boolean onBackPressed(BaseFragment currentFragment) {
            // Default implementation does nothing
            return false;
        }

        public abstract void onPageSelected(Class<? extends BaseFragment> pageClass, Object state);

        /**
         * Called by handleBack when the pager shows no fragment.
         */
        public void onCancel() {
        }
    }
}
