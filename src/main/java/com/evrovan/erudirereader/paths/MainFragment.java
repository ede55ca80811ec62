/*
 * Hosts a ViewPager of child fragments whose list is stored in the fragment arguments under
 * "payload" as parcelable DataInfo entries. createArguments builds that bundle, and onViewCreated
 * reads it back, adding one tab per entry through FragmentPagerAdapterUtil. Each page selection
 * forwards onPreload to the child that is now current. A fragment with no parent also preloads
 * once after the pager's first pass. The arguments must hold the "payload" list before the tab
 * builder runs, because it requires the list to be non-null.
 */
package com.evrovan.erudirereader.paths;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

import unnamed.BaseFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.SimpleViewpagerFragmentBinding;

public class MainFragment extends BaseFragment {


    public SimpleViewpagerFragmentBinding binding;
    public FragmentPagerAdapterUtil pagerAdapter;

    /**
     * Stores the entries under the "payload" key, which is the only key onViewCreated reads when
     * building tabs.
     */
    public static Bundle createArguments(DataInfo... dataInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payload", HelperMethodUtil.toArrayList(dataInfo));
        return bundle;
    }

    /**
     * This fragment preloads nothing itself; it only delegates to the current child. Before
     * onViewCreated the adapter is null, so the call does nothing.
     */
    @Override
    public void onPreload() {
        if (pagerAdapter != null) {
            BaseFragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onPreload();
            }
        }
    }

    /**
     * Returns null until onViewCreated has created the adapter, and also whenever the adapter has
     * no fragment for the current index.
     */
    public BaseFragment getCurrentFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Only valid after onCreateView has assigned binding.
     */
    public ViewPager getViewPager() {
        return binding.viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.simple_viewpager_fragment,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the page-change listener added in onViewCreated, which holds a reference to this
        // fragment.
        binding.viewPager.clearOnPageChangeListeners();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda receives the adapter's tab collection, adds one tab per DataInfo in the order
        // of the stored list, and must return the same collection.
        pagerAdapter = new FragmentPagerAdapterUtil(this,binding.viewPager,
                tabs -> {
                    for (DataInfo info : Objects.requireNonNull(requireArguments().<DataInfo>getParcelableArrayList("payload"))) {
                        tabs.addTab(info.getFragmentClass(), info.getArgs(), info.getTag());
                    }
                    return tabs;
                });

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Selecting a page preloads the child that has just become current.
                onPreload();
            }
        });

        // Only a top-level instance preloads itself; a nested one is reached when its parent
        // forwards onPreload. Posting waits until the pager has run, so the adapter can supply the
        // current child.
        if (getParentFragment() == null)
            binding.viewPager.post(this::onPreload);
    }

    /**
     * Describes one tab: the fragment class to create, its argument bundle and its tag. It is
     * Parcelable so a list of them can be stored in the arguments bundle.
     */
    public static class DataInfo implements Parcelable {

        public Class<? extends BaseFragment> fragmentClass;
        public Bundle args;
        public String tag;

        public DataInfo(Class<? extends BaseFragment> fragmentClass, Bundle args, String tag) {
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.tag = tag;
        }

        public Bundle getArgs() {
            return args;
        }

        public Class<? extends BaseFragment> getFragmentClass() {
            return fragmentClass;
        }

        public String getTag() {
            return tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as class, bundle, tag, and DataInfo(Parcel) must read them back
            // in that same order.
            dest.writeSerializable(fragmentClass);
            dest.writeBundle(args);
            dest.writeString(tag);
        }

        public DataInfo(Parcel in) {
            fragmentClass = (Class<? extends BaseFragment>) in.readSerializable();
            // Uses this class's loader so that parcelables inside args can be resolved.
            args = in.readBundle(DataInfo.class.getClassLoader());
            tag = in.readString();
        }

        public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
            @Override
            public DataInfo createFromParcel(Parcel in) {
                return new DataInfo(in);
            }

            @Override
            public DataInfo[] newArray(int size) {
                return new DataInfo[size];
            }
        };
    }
}
