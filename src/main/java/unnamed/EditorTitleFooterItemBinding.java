package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.EditorLayout;
import com.evrovan.erudirereader.editor.SpanTouchTextView;

public abstract class EditorTitleFooterItemBinding extends ViewDataBinding {

	public final SpanTouchTextView titleView;
	public final EditorLayout editorLayout;
	public final View footerView;

	public EditorTitleFooterItemBinding(Object _bindingComponent, View _root,
			int _localFieldCount, Barrier barrier, LinearLayout titleLayout,
			SpanTouchTextView titleView, EditorLayout editorLayout, View footerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.editorLayout = editorLayout;
		this.footerView = footerView;
	}

	public static EditorTitleFooterItemBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return (EditorTitleFooterItemBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.editor_title_footer_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
