/*
 * Data binding base for a wallet layout with an app bar, a frame container, a linear content area
 * and an included binding, all stored in final fields. The constructor runs the standard
 * ViewDataBinding setup before assigning them.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WalletFragmentBinding extends ViewDataBinding {
	public final AppBarLayout appBar;

	public final FrameLayout container;

	public final LinearLayout content;

	/**
	 * May be null; in that case no contained binding is registered.
	 */
	public final BookEditBindingImpl includedBinding;

	public WalletFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, FrameLayout container, LinearLayout content, BookEditBindingImpl includedBinding) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.container = container;
		this.content = content;
		this.includedBinding = includedBinding;
		// Register this binding as the container of the included one
		if (includedBinding != null) {
			setContainedBinding(includedBinding);
		}
	}
}
