package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public class CardInputBinding extends CardInputLayoutBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		sViewsWithIds.put(R.id.input_layout, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(com.agog.mathdisplay.R.id.actions, 4);
		sViewsWithIds.put(R.id.action_two, 5);
		sViewsWithIds.put(R.id.action_one, 6);
		sViewsWithIds.put(R.id.loader, 7);
	}

	public long mDirtyFlags = -1L;

	public CardInputBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private CardInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView) bindings[6], (MaterialButton)
				bindings[5], (LinearLayout)
				bindings[4], (MaterialCardView)
				bindings[1], (TextInputEditText)
				bindings[3], (LinearLayout)
				bindings[2], (FrameLayout)
				bindings[7], (ConstraintLayout)
				bindings[0]);

		this.container.setTag(null);
		root.setTag(BindingIds.dataBinding, this);

		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
