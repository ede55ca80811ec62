/*
 * Data-binding glue for a layout that holds a coordinator layout and a recycler view and binds no
 * variables. A single dirty flag tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

public class RecyclerDataBinding extends RecyclerDataBindingBase
{
	public long mDirtyFlags;
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final android.util.SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// Maps the recycler view's id to slot 1 of the bindings array that mapBindings fills.
		sViewsWithIds.put(R.id.recycler, 1);
	}

	public RecyclerDataBinding(DataBindingComponent bindingComponent, View root)
	{
		// 2 is the size of the bindings array, one slot for the coordinator layout and one for the
		// recycler view.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	// bindings[0] is the coordinator layout, bindings[1] the recycler view
	private RecyclerDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (RecyclerView) bindings[1], (CoordinatorLayout) bindings[0]);
		// All bits set marks every binding dirty until the first invalidateAll() narrows it to 1.
		mDirtyFlags = -1;
		this.coordinatorLayout.setTag(null);
		root.setTag(BindingTags.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings()
	{
		synchronized (this)
		{
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
	{
		// No observable fields are bound, so a field change never triggers a rebind.
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			mDirtyFlags = 1L;
		}
		requestRebind();
	}
}
