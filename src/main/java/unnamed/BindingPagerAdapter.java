/*
 * A PagerAdapter that inflates one data-binding layout for each entry in layoutIds and keeps the
 * live bindings in a list. An optional ItemListener is told when a page's binding is added or
 * removed. Each page root is tagged with a random long when it is created. getItemPosition uses
 * that tag to report a page as unchanged only while its binding is still in the list.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BindingPagerAdapter<DataBinding extends ViewDataBinding> extends PagerAdapter {

    public interface ItemListener<Binding> {
        public void onBindingAdded(int position, Binding binding);
        public void onBindingRemoved(int position, Binding binding);
    }

    /**
     * This starts empty, so getCount is 0 and no page is created until layoutIds is replaced.
     */
    public int[] layoutIds = new int[0];
    public ItemListener<DataBinding> listener;
    /**
     * The initial capacity comes from layoutIds at construction time, which is 0.
     */
    public List<DataBinding> bindings = new ArrayList<>(layoutIds.length);

    @Override
    public int getItemPosition(Object object) {
        View v = (View) object;
        for (DataBinding binding : bindings) {
            // Tags are compared with equals, so a boxed long tag matches only the same value. A
            // page whose binding has been removed gets POSITION_NONE.
            if (binding.getRoot().getTag(R.id.tag).equals(v.getTag(R.id.tag))) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        View view = (View) object;
        DataBinding binding = DataBindingUtil.getBinding(view);
        if (listener != null) {
            listener.onBindingRemoved(position, binding);
        }
        // The binding leaves the list before its view is removed, so any later getItemPosition
        // call for this view returns POSITION_NONE.
        bindings.remove(binding);
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflation uses the host activity's inflater and does not attach to the container; the
        // root is added explicitly below.
        DataBinding binding =
                DataBindingUtil.inflate(
                        HelperMethodUtil.findHostActivity(container.getContext()).getLayoutInflater()
                        , layoutIds[position]
                        , container
                        , false);
        bindings.add(binding);
        if (listener != null) {
            listener.onBindingAdded(position, binding);
        }
        container.addView(binding.getRoot());
        // The tag is written after the listener has already seen the binding, so onBindingAdded
        // cannot read it yet.
        binding.getRoot().setTag(R.id.tag, UUID.randomUUID().getMostSignificantBits());
        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
