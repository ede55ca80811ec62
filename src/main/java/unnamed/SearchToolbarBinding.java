/*
 * Data binding for a search toolbar layout with a navigation icon, title, two image buttons and a
 * search view. A static table maps view ids to slots 1 to 5, and mapBindings fills those slots
 * with slot 0 as the root layout. No variables are bound, so the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

public class SearchToolbarBinding extends BookEditBindingImpl {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	/**
	 * Starts at -1, so bindings stay pending until the first executeBindings.
	 */
	public long mDirtyFlags = -1;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		sViewsWithIds = sparseIntArray;
		// Each view id maps to a slot in the bindings array; slot 0 is the root, so mapBindings
		// gets 6 slots.
		sparseIntArray.put(R.id.navigation_icon, 1);
		sparseIntArray.put(com.agog.mathdisplay.R.id.title, 2);
		sparseIntArray.put(R.id.imageButton, 3);
		sparseIntArray.put(R.id.imageButton2, 4);
		sparseIntArray.put(R.id.searchView, 5);
	}

	public SearchToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go to the superclass in its parameter order: 3, 4, 1, 5, 2, then the root at 0.
		super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1],
				(SearchView) bindings[5], (TextView) bindings[2], (LinearLayout) bindings[0]);

		this.tabLayoutHolder.setTag(null);

		// Tags the root with this binding so the binding can be looked up from the view.
		root.setTag(BindingTags.dataBinding, this);

		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Nothing is bound, so executing only clears the dirty flags.
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are watched, so every change reports false.
		switch (localFieldId) {
			default:
				return false;
		}
	}
}
