/*
 * Adapts a ViewPager to a list of TabInfo entries held in a PagerViewModel, which outlives the
 * host, so the entries, titles and current position survive recreation. The pager asks for pages
 * through getItem, which builds each BaseFragment from its entry's class and arguments.
 * getFragment finds an already added fragment by the tag the FragmentPagerAdapter base gives it,
 * which is built from the pager id and getItemId. insertPage and removePage change the entries,
 * renumber the live fragments through refreshFragmentsFrom and call notifyDataSetChanged.
 * getItemPosition then compares each fragment's recorded and assigned positions to decide whether
 * the page stays, moves or is dropped.
 */
package com.evrovan.erudirereader.adapters.viewpager;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.ModelTransformer;
import unnamed.TabInfo;
import unnamed.PagerViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FragmentPagerAdapterUtil extends FragmentPagerAdapter {

    /**
     * Holds the entries, the current position and the item ids; it comes from ViewModelProvider,
     * so the same instance is returned for as long as the activity or fragment scope lives.
     */
    public PagerViewModel viewModel;
    /**
     * Told after each page is instantiated and destroyed; null until set from outside, and set
     * back to null when the owner is destroyed.
     */
    public PageSetupListener listener;
    public FragmentManager fragmentManager;
    /**
     * Set by attachToLifecycle; PagerUtils registers its own destroy observer on it, so it must be
     * set before a PagerUtils is built.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * The class of the hosting activity or fragment, passed on to PageChangeListener.onPageChanged
     * as the source class.
     */
    public Class<?> rootClass;
    public ViewPager viewPager;

    public FragmentPagerAdapterUtil(androidx.fragment.app.FragmentActivity activity, ViewPager viewPager, ModelTransformer transformer)  {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = activity.getSupportFragmentManager();
        this.viewModel = new ViewModelProvider(activity).get(PagerViewModel.class);
        this.viewPager = viewPager;
        // The position the view model already holds is passed back into init.
        viewModel.init(transformer, fragmentManager,  viewModel.getCurrentPosition());
        this.rootClass = activity.getClass();
        // Must come last: it calls setAdapter and setCurrentItem, which read the entries and the
        // position through the view model initialised above.
        this.attachToLifecycle(activity);
    }

    public FragmentPagerAdapterUtil(Fragment fragment, ViewPager viewPager, ModelTransformer transformer)  {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragment.getChildFragmentManager();
        this.viewModel = new ViewModelProvider(fragment).get(PagerViewModel.class);
        this.listener = null;
        this.viewPager = viewPager;
        viewModel.init(transformer, fragmentManager,  viewModel.getCurrentPosition());
        this.setRootClass(fragment.getClass());
        // Uses the view lifecycle owner, so this constructor can only run while the fragment has a
        // view; getViewLifecycleOwner throws otherwise.
        this.attachToLifecycle(fragment.getViewLifecycleOwner());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses the fragment already held by the fragment manager under this
        // item's tag, or creates one through getItem; the cast assumes every page is a
        // BaseFragment.
        BaseFragment item = (BaseFragment) super.instantiateItem(container, position);
        item.setPosition(position, true);
        // The listener runs for reused and new fragments alike, each time the pager instantiates
        // the item.
        if(listener != null) {
            listener.setup(item, position);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BaseFragment fragment = (BaseFragment)object;
        // The base call detaches the fragment, which stays in the fragment manager for later
        // reuse.
        super.destroyItem(container, position, object);
        if(listener != null) {
            listener.onItemDestroyed(fragment);
        }
        // A position at or past the new count means the entry was removed, so the fragment is
        // removed outright instead of staying detached; after the last of 4 pages is removed, the
        // count is 3 and position 3 qualifies.
        if(position >= getCount()) {
            // commit throws IllegalStateException once the host has saved its state; the removal
            // is then skipped.
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // getCurrentPosition is where the fragment was last reported and getPosition is where it
        // is assigned now; the assigned value is copied over before deciding, so the next call
        // starts from it.
        BaseFragment fragment1 = (BaseFragment) object;
        int currentPosition = fragment1.getCurrentPosition();
        int position = fragment1.getPosition();
        fragment1.setCurrentPosition(position);

        // A negative recorded position is returned as is, so -1 reaches the pager as
        // POSITION_UNCHANGED and -2 as POSITION_NONE.
        if (currentPosition >= 0 ) {
            // Trace: recorded 3 and assigned 4 after an insert before it. If the fragment found
            // under position 3's tag is this one, its assigned 4 differs from 3, so 4 is returned
            // and the page moves. Only matching positions give POSITION_UNCHANGED, and a recorded
            // position past the last entry yields the assigned one.
            if( (getCount() - 1) >= currentPosition) {
                BaseFragment fragment2 = getFragment(currentPosition);
                if(fragment2 != null) {
                    if (fragment2.equals(fragment1)) {
                        if (fragment2.getPosition() == currentPosition) {
                            return POSITION_UNCHANGED;
                        } else return position;
                    }
                }
            } return position;
        }
        return currentPosition;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the base class only when no fragment exists yet under the item's tag; it
        // throws if the position lies outside the entries.
        TabInfo entry = viewModel.getEntries().get(position);
        return BaseFragment.newInstance(entry.fragmentClass, entry.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return viewModel.getEntries().get(position).title;
    }

    public void setPageTitle(CharSequence pageTitle, int position) {
        // Out-of-range positions are ignored; notifyDataSetChanged lets the pager and its
        // observers reread the titles.
        if (position >= 0 && position <= Math.max(getCount() - 1, 0)) {
            viewModel.getEntries().get(position).title = pageTitle;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return viewModel.getEntries().size();
    }

    /**
     * The base class tags fragments with this id and getFragment rebuilds the same tag from it, so
     * both depend on viewModel.itemId staying the same for a page.
     */
    public long getItemId(int position) {
        return viewModel.itemId(position);
    }

    /**
     * Each call sets the adapter again and registers another page-change listener and another
     * destroy observer.
     */
    public final synchronized void attachToLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        viewPager.setAdapter(this);

        if (viewPager instanceof MyVerticalViewPager ) {
            ((MyVerticalViewPager) viewPager).setScrollDuration(300);
        }

        // page selected: remember the position and reload the shown fragment
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The stored position is what the constructors and the setCurrentItem call below
                // restore after recreation.
                viewModel.setCurrentPosition(i);
                BaseFragment fragment = getFragment(i);
                if(fragment != null)
                    fragment.onReload();
            }
        });

        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
                // Releases the pager, listener and fragment manager; afterwards getFragment
                // returns null, because its fragmentManager check also keeps it from touching the
                // nulled viewPager.
                viewPager.setAdapter(null);
                viewPager.clearOnPageChangeListeners();
                viewPager = null;
                listener = null;
                fragmentManager = null;
                ((LifecycleRegistry) lifecycleOwner.getLifecycle()).removeObserver(this);
            }
        });

        // Restores the saved page; the reload is posted so it runs after the pager has processed
        // the adapter and current item and can find the fragment by its tag.
        viewPager.setCurrentItem(viewModel.getCurrentPosition());
        viewPager.post(() -> {
            BaseFragment fragment = getFragment(viewModel.getCurrentPosition());
            if(fragment != null)
                fragment.onReload();
        });
    }

    public void setRootClass(Class<?> startFragment) {
        this.rootClass = startFragment;
    }

    /**
     * Returns null when there are no entries, after the owner is destroyed, or when the pager has
     * not yet created the fragment.
     */
    public BaseFragment getFragment(int position) {
        if(viewModel.getEntries().isEmpty())
            return null;

        BaseFragment result = null;
        // the adapter tags its fragments with the pager id and the item id
        if(fragmentManager != null)
            result = (BaseFragment) fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + getItemId(position));

        return result;
    }

    public final void refreshFragmentsFrom(int position) {
        // Only the size of this list is used: it fixes the entry count before the loop starts.
        List<Class<? extends BaseFragment>> cachedfragments = new ArrayList<>();
        for (TabInfo entry : viewModel.getEntries()) {
            cachedfragments.add(entry.fragmentClass);
        }
        // Each live fragment from position onward is told its index in the current entries, which
        // getItemPosition later compares with the recorded one; a failure on one page is
        // swallowed, so the rest are still updated.
        for (int i = position; i < cachedfragments.size(); i++) {
            try {
                BaseFragment fragment = getFragment(i);
                if (fragment != null) {
                    fragment.setPosition(i, false);
                }
            } catch (Exception ignored) { }
        }
    }

    public Class<? extends BaseFragment> getFragmentClass(int position) {
        // Positions past the end map to the last entry and negative ones to the first: with 5
        // entries, 7 gives index 4 and -1 gives index 0.
        if(position > viewModel.getEntries().size() - 1)
            return viewModel.getEntries().get(viewModel.getEntries().size() - 1).fragmentClass;

        if(position <= Math.max(viewModel.getEntries().size() - 1, 0))
            return viewModel.getEntries().get(Math.max(position,0)).fragmentClass;

        return null;
    }

    public int indexOf(Class<? extends BaseFragment> pageClass) {
        return indexOfClass(pageClass);
    }

    public int indexOfClass(Class<? extends BaseFragment> pageClass) {
        // A linear scan that returns the first entry of that class, or -1; later entries of the
        // same class are never reached.
        for (int i = 0; i < viewModel.getEntries().size(); i++) {
            Class clazz = viewModel.getEntries().get(i).fragmentClass;
            if (clazz.equals(pageClass))
                return i;
        }
        return -1;
    }

    public int positionOf(Class<? extends BaseFragment> pageClass) {
        // Relies on TabInfo equality ignoring the arguments and title, since those are passed as
        // null.
        return viewModel.getEntries().indexOf(new TabInfo(pageClass, null, null));
    }

    public void insertPage(int position, Class<? extends BaseFragment> pageClass, Bundle arguments, String title) {
        // A null class is ignored. A position past the last index appends, so with 3 pages a
        // position of 5 appends. Otherwise the entry is inserted and the fragments from there on
        // are renumbered before notifyDataSetChanged, so getItemPosition sees the shifted indices.
        // With no pages, position 0 takes the insert path.
        if (pageClass != null) {
            if (position > Math.max(getCount()-1, 0)) {
                viewModel.add(pageClass, arguments, title);
                notifyDataSetChanged();
            } else {
                viewModel.insert(position, pageClass, arguments, title);
                refreshFragmentsFrom(position);
                notifyDataSetChanged();
            }
        }
    }

    public final void removePage(int position, boolean refresh) {
        // Nothing happens unless a fragment already exists at the position, so an entry whose page
        // the pager has not created is kept.
        if (position >= 0 && position <= Math.max(getCount()-1, 0)) {
            BaseFragment fragment = getFragment(position);
            if(fragment != null) {
                // -2 is PagerAdapter.POSITION_NONE. All fragments are renumbered from 0 because
                // every later index shifts down by one, and a refresh of false leaves
                // notifyDataSetChanged to the caller.
                fragment.setPosition(-2, true);
                viewModel.remove(position);
                refreshFragmentsFrom(0);
                if (refresh)
                    notifyDataSetChanged();
            }
        }
    }

    public void removeFragment(int position) {
        removePage(position, true);
    }

    /**
     * Fired from instantiateItem once the fragment is obtained, and from destroyItem after the
     * base class has detached it.
     */
    public interface PageSetupListener {
        void setup(BaseFragment fragment, int position);

        void onItemDestroyed(BaseFragment fragment);
    }
}
